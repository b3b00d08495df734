/*
 * Gives the rest of the app one StoryLineRepository that forwards every read and write of story
 * lines to StoryLineDao unchanged. getAllStoryLines returns LiveData, while getStoryLine returns a
 * StoryLine directly.
 */
package com.lorretec.video.repository

import android.arch.lifecycle.LiveData
import com.lorretec.video.dao.StoryLineDao
import com.lorretec.video.data.StoryLine

/**
 *
 * @property storyLineDao StoryLineDao
 */
class StoryLineRepository(
    private val storyLineDao: StoryLineDao
) {

    /**
     *
     * @return LiveData<List<StoryLine>>
     */
    fun getAllStoryLines(): LiveData<List<StoryLine>> = storyLineDao.getAllStoryLines()

    /**
     *
     * @return StoryLine
     */
    fun getStoryLine(name: String): StoryLine = storyLineDao.getStoryLine(name)

    /**
     *
     * @param storyLine StoryLine
     */
    fun insert(storyLine: StoryLine) = storyLineDao.insert(storyLine)


    /**
     *
     * @param list List<StoryLine>
     */
    fun insertAll(list: List<StoryLine>) = storyLineDao.insertAll(list)

    /**
     *
     * @param storyLine StoryLine
     */
    fun update(storyLine: StoryLine) = storyLineDao.update(storyLine)

    /**
     *
     * @param list List<StoryLine>
     */
    fun updateAll(list: List<StoryLine>) = storyLineDao.updateAll(list)

    companion object {
        @Volatile
        private var instance: StoryLineRepository? = null

        // Lazily builds the shared instance; once it exists, the storyLineDao passed on later
        // calls is ignored.
        fun getInstance(storyLineDao: StoryLineDao) =
            instance ?: synchronized(this) {
                // The second null check inside the lock keeps two racing callers from creating two
                // repositories.
                instance ?: StoryLineRepository(storyLineDao).also {
                    instance = it
                }
            }
    }

}
