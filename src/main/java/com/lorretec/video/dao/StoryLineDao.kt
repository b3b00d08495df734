/*
 * Room accessor for storyline rows. The full list is observed through LiveData, while single
 * inserts, updates and lookups run synchronously.
 */
package com.lorretec.video.dao

import android.arch.lifecycle.LiveData
import android.arch.persistence.room.Dao
import android.arch.persistence.room.Insert
import android.arch.persistence.room.OnConflictStrategy
import android.arch.persistence.room.Query
import android.arch.persistence.room.Update
import com.lorretec.video.data.StoryLine

@Dao
interface StoryLineDao {
    @Query("SELECT * FROM storyline")
    fun getAllStoryLines(): LiveData<List<StoryLine>>

    /**
     * REPLACE overwrites rows whose primary key already exists, so reimporting the same lines
     * updates them in place.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(storyList: List<StoryLine>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(storyLine:StoryLine)

    @Update
    fun updateAll(storyList: List<StoryLine>)

    @Update
    fun update(storyLine: StoryLine)

    /**
     * Uses exact equality on ProductLine, unlike the LIKE match in the story queries.
     */
    @Query("SELECT * FROM storyline WHERE ProductLine = :name")
    fun getStoryLine(name:String):StoryLine
}
