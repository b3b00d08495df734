/*
 * Gives the rest of the app one StoryRepository that forwards story reads and writes to StoryDao
 * unchanged. Stories can be read all at once or filtered by a line ID, both as LiveData, or singly
 * by name as a plain Story.
 */
package com.lorretec.video.repository

import android.arch.lifecycle.LiveData
import com.lorretec.video.dao.StoryDao
import com.lorretec.video.data.Story

/**
 *
 * @property storyDao StoryDao
 */
class StoryRepository(
    private val storyDao: StoryDao
) {

    /**
     *
     * @return LiveData<List<Story>>
     */
    fun getAllStories(): LiveData<List<Story>> = storyDao.getAllStories()

    /**
     *
     * @param lineId String
     * @return LiveData<List<Story>>
     */
    fun getStoriesByProductLine(lineId: String): LiveData<List<Story>> =
        storyDao.getStoriesByLineID(lineId)

    /**
     *
     * @return Story
     */
    fun getStory(name: String): Story = storyDao.getStory(name)

    /**
     *
     * @param story Story
     */
    fun insert(story: Story) = storyDao.insert(story)


    /**
     *
     * @param list List<Story>
     */
    fun insertAll(list: List<Story>) = storyDao.insertAll(list)

    /**
     *
     * @param story Story
     */
    fun update(story: Story) = storyDao.update(story)

    /**
     *
     * @param list List<Story>
     */
    fun updateAll(list: List<Story>) = storyDao.updateAll(list)

    companion object {
        // Volatile, so a thread taking the unlocked fast path sees the instance written by another
        // thread.
        @Volatile
        private var instance: StoryRepository? = null

        fun getInstance(storyDao: StoryDao) =
            instance ?: synchronized(this) {
                // Rechecked under the lock, so only the first caller's storyDao is used.
                instance ?: StoryRepository(storyDao).also {
                    instance = it
                }
            }
    }

}
