/*
 * Hands ViewModelProvider a FavoriteStoriesViewModel built on the one FavoriteRepository given to
 * the factory.
 */
package com.lorretec.video.viewmodels.factory

import android.arch.lifecycle.ViewModel
import android.arch.lifecycle.ViewModelProvider
import com.lorretec.video.repository.FavoriteRepository
import com.lorretec.video.viewmodels.FavoriteStoriesViewModel

/**
 * Makes FavoriteStoriesViewModel from the repositories that InjectorUtils passes in.
 */
class FavoriteStoriesViewModelFactory(private val favoriteRepository: FavoriteRepository) : ViewModelProvider.Factory {

    /**
     * modelClass is ignored, so every request returns a FavoriteStoriesViewModel, and a wrong
     * class fails only where the caller uses the result.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = FavoriteStoriesViewModel(favoriteRepository) as T
}
