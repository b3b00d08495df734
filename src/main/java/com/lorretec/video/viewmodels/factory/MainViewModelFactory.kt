/*
 * Hands ViewModelProvider a MainViewModel built on the story line and story repositories given to
 * the factory.
 */
package com.lorretec.video.viewmodels.factory

import android.arch.lifecycle.ViewModel
import android.arch.lifecycle.ViewModelProvider
import com.lorretec.video.repository.StoryLineRepository
import com.lorretec.video.repository.StoryRepository
import com.lorretec.video.viewmodels.MainViewModel

/**
 * Makes MainViewModel from the repositories that InjectorUtils passes in.
 */
class MainViewModelFactory(private val storyLineRepository: StoryLineRepository, private val storyRepository: StoryRepository) : ViewModelProvider.Factory {

    /**
     * Every request gets a MainViewModel, whatever modelClass asks for, and the unchecked cast
     * leaves any mismatch to the caller.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = MainViewModel(storyLineRepository, storyRepository) as T
}
