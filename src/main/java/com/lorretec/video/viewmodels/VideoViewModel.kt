/*
 * Keeps what the video screen shows: the stories of the playing story's line, relayed from the
 * repository through a MediatorLiveData, and the playing story itself, which changeCurrentStory
 * replaces.
 */
package com.lorretec.video.viewmodels

import android.arch.lifecycle.MediatorLiveData
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel
import com.lorretec.video.data.Story
import com.lorretec.video.repository.StoryRepository

//==================================================================================================

class VideoViewModel(private val storyRepository: StoryRepository) : ViewModel()
{
    val relevantStories = MediatorLiveData<List<Story>>()
    /**
     * Written through setValue, so changeCurrentStory must run on the main thread, and observers
     * see only the latest story.
     */
    val currentStory    = MutableLiveData<Story>()

    /**
     * Feeds relevantStories with the stored stories of the playing story's line.
     */
    fun queryRelevantStories(line: String)
    {
        relevantStories.addSource(storyRepository.getStoriesByProductLine(line)) { relevantStories.value = it }
    }

    //----------------------------------------------------------------------------------------------
    fun changeCurrentStory(story: Story)   { currentStory.value = story }
}

//==================================================================================================
