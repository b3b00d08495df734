/*
 * Publishes one user's favorite stories to observers: queryByUserID asks the repository for that
 * user's favorites on the IO helper and connects the returned LiveData to stories.
 */
package com.lorretec.video.viewmodels

import android.arch.lifecycle.MediatorLiveData
import android.arch.lifecycle.ViewModel
import com.lorretec.video.data.Story
import com.lorretec.video.repository.FavoriteRepository
import com.lorretec.video.utils.runOnIoThread

//==================================================================================================

class FavoriteStoriesViewModel(private val favoriteStoriesRepository : FavoriteRepository) : ViewModel()
{
    val stories = MediatorLiveData<List<Story>>()

    fun queryByUserID(usrID: String)
    {
        runOnIoThread {
            stories.addSource(favoriteStoriesRepository.getFavorites(usrID))
            {
                // Each value the repository source emits replaces the whole list that observers
                // see.
                stories.value = it
            }
        }
    }
}

//==================================================================================================
