package com.lorretec.video.viewmodels

import android.arch.lifecycle.MediatorLiveData
import android.arch.lifecycle.ViewModel
import com.lorretec.video.data.Story
import com.lorretec.video.repository.StoryRepository

//==================================================================================================

class StoriesListViewModel(private val storyRepository: StoryRepository) : ViewModel()
{
    /**
     * A mediator, so the repository's LiveData is followed only while relevantStories has an
     * active observer, and each delivered list replaces the value.
     */
    val relevantStories = MediatorLiveData<List<Story>>()

    /**
     * Feeds relevantStories with the stored stories of one story line; it follows the database
     * while observed.
     */
    fun queryStories(line: String)
    {
        relevantStories.addSource(storyRepository.getStoriesByProductLine(line)) { relevantStories.value = it }
    }
}

//==================================================================================================
