/*
 * Hands ViewModelProvider a StoriesListViewModel built on the given StoryRepository.
 */
package com.lorretec.video.viewmodels.factory

import android.arch.lifecycle.ViewModel
import android.arch.lifecycle.ViewModelProvider
import com.lorretec.video.repository.StoryRepository
import com.lorretec.video.viewmodels.StoriesListViewModel

/**
 * Makes StoriesListViewModel from the repositories that InjectorUtils passes in.
 */
class StoriesListViewModelFactory(private val storyRepository: StoryRepository) : ViewModelProvider.Factory {

    /**
     * modelClass is not checked, so a StoriesListViewModel is returned for any request.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = StoriesListViewModel(storyRepository) as T
}
