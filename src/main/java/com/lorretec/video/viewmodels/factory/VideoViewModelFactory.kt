/*
 * Hands ViewModelProvider a VideoViewModel built on the given StoryRepository.
 */
package com.lorretec.video.viewmodels.factory

import android.arch.lifecycle.ViewModel
import android.arch.lifecycle.ViewModelProvider
import com.lorretec.video.repository.StoryRepository
import com.lorretec.video.viewmodels.VideoViewModel

/**
 * Makes VideoViewModel from the repositories that InjectorUtils passes in.
 */
class VideoViewModelFactory(private val storyRepository: StoryRepository) : ViewModelProvider.Factory {

    /**
     * Returns a VideoViewModel whatever modelClass names, and the cast is unchecked.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = VideoViewModel(storyRepository) as T
}
