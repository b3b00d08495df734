/*
 * Room accessor for story rows. List queries return LiveData, so Room reruns them when the table
 * changes, while single-row reads and writes run synchronously on the calling thread.
 */
package com.lorretec.video.dao

import android.arch.lifecycle.LiveData
import android.arch.persistence.room.Dao
import android.arch.persistence.room.Insert
import android.arch.persistence.room.OnConflictStrategy
import android.arch.persistence.room.Query
import android.arch.persistence.room.Update
import com.lorretec.video.data.Story

@Dao
interface StoryDao {

    @Query("SELECT * FROM story")
    fun getAllStories(): LiveData<List<Story>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(storyList: List<Story>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(story:Story)

    @Update
    fun updateAll(storyList: List<Story>)

    @Update
    fun update(story: Story)

    /**
     * This is a blocking single-row query, so it must run off the main thread unless the database
     * allows main-thread queries.
     */
    @Query("SELECT * FROM story WHERE AppName = :name")
    fun getStory(name:String):Story

    /**
     * LIKE matches exactly unless the caller adds wildcards such as %, and SQLite compares ASCII
     * letters without regard to case.
     */
    @Query("SELECT * FROM story WHERE ProductLine LIKE :lineID ")
    fun getStoriesByLineID(lineID: String): LiveData<List<Story>>

    /**
     * Room expands the list into one bound parameter per id, and an empty list yields no stories.
     */
    @Query("SELECT * FROM story WHERE ProjectID IN (:ids)")
    fun getFavoriteStories(ids:List<String>):LiveData<List<Story>>
}
