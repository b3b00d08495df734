/*
 * Reads and writes a user's favorites by passing each call on to FavoriteDao or StoryDao. The
 * favorites list is built in two steps: the user's favorite IDs come from FavoriteDao, then
 * StoryDao turns them into stories as LiveData. One shared instance lives in the companion object.
 */
package com.lorretec.video.repository

import android.arch.lifecycle.LiveData
import com.lorretec.video.dao.FavoriteDao
import com.lorretec.video.dao.StoryDao
import com.lorretec.video.data.Favorite
import com.lorretec.video.data.Story

/**
 *
 * @property favoriteDao FavoriteDao
 * @property storyDao StoryDao
 */
class FavoriteRepository(
    private val favoriteDao: FavoriteDao,
    private val storyDao: StoryDao
) {

    /**
     *
     * @return LiveData<List<Story>>
     */
    fun getFavorites(usrID: String): LiveData<List<Story>> {
        val favIds = favoriteDao.getCurrentUserFavoritesProductID(usrID)
        return storyDao.getFavoriteStories(favIds)
    }

    /**
     *
     * @param favorite Favorite
     */
    fun insert(favorite: Favorite) = favoriteDao.insert(favorite)

    /**
     *
     * @param favorite Favorite
     */
    fun delete(favorite: Favorite) {
        favoriteDao.delete(favorite)
    }

    companion object {
        @Volatile
        private var instance: FavoriteRepository? = null
        /**
         *
         * @param favoriteDao FavoriteDao
         * @param storyDao StoryDao
         * @return FavoriteRepository
         */
        fun getInstance(favoriteDao: FavoriteDao, storyDao: StoryDao) =
            instance ?: synchronized(this) {
                // Checked again under the lock so that two threads that both saw null build only
                // one repository; later calls keep the first DAOs passed in.
                instance ?: FavoriteRepository(
                    favoriteDao,
                    storyDao
                ).also { instance = it }
            }

    }

}
