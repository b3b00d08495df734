/*
 * Builds repositories from the DAOs of AppDatabase.getInstance and wraps them in the view-model
 * factories the screens need. Each provide method first gets the repositories it needs through the
 * get methods here, then passes them to its factory's constructor. Repositories are obtained
 * through each class's getInstance, never constructed directly in this object, so any sharing
 * between calls is decided by those methods.
 */
package com.lorretec.video.utils

import android.content.Context
import com.lorretec.video.data.AppDatabase
import com.lorretec.video.repository.FavoriteRepository
import com.lorretec.video.repository.StoryLineRepository
import com.lorretec.video.repository.StoryRepository
import com.lorretec.video.repository.UserRepository
import com.lorretec.video.viewmodels.factory.FavoriteStoriesViewModelFactory
import com.lorretec.video.viewmodels.factory.MainViewModelFactory
import com.lorretec.video.viewmodels.factory.StoriesListViewModelFactory
import com.lorretec.video.viewmodels.factory.VideoViewModelFactory

object InjectorUtils{

    fun getStoryRepository(context: Context): StoryRepository  {
        return StoryRepository.getInstance(
                AppDatabase.getInstance(context).storyDao())
    }

    fun getStoryLineRepository(context: Context): StoryLineRepository  {
        return StoryLineRepository.getInstance(
                AppDatabase.getInstance(context).storyLineDao())
    }

    fun getUserRepository(context: Context): UserRepository  {
        return UserRepository.getInstance(
                AppDatabase.getInstance(context).userDao())
    }

    fun getFavoriteRepository(context: Context): FavoriteRepository  {
        // Unlike the others, this repository takes two DAOs, favourites and stories, both from the
        // same database accessor.
        return FavoriteRepository.getInstance(
                AppDatabase.getInstance(context).favoriteDao(), AppDatabase.getInstance(context).storyDao())
    }

    fun provideMainViewModelFactory(context: Context): MainViewModelFactory {
        val repository = getStoryRepository(context)
        val storyLineRepository = getStoryLineRepository(context)
        // The constructor takes the story-line repository first and the story repository second,
        // so the arguments must not be swapped.
        return MainViewModelFactory(storyLineRepository, repository)
    }

    fun provideVideoViewModelFactory(context: Context): VideoViewModelFactory {
        val repository = getStoryRepository(context)
        return VideoViewModelFactory(repository)
    }

    fun provideStoriesListViewModelFactory(context: Context): StoriesListViewModelFactory {
        val repository = getStoryRepository(context)
        return StoriesListViewModelFactory(repository)
    }

    fun provideFavoriteStoryViewModelFactory(context: Context): FavoriteStoriesViewModelFactory {
        val favoriteRepository = getFavoriteRepository(context)
        return FavoriteStoriesViewModelFactory(favoriteRepository)
    }
}
