/*
 * Room accessor for users. The full list is observable, while lookups by name or id block the
 * caller.
 */
package com.lorretec.video.dao

import android.arch.lifecycle.LiveData
import android.arch.persistence.room.Dao
import android.arch.persistence.room.Insert
import android.arch.persistence.room.OnConflictStrategy
import android.arch.persistence.room.Query
import com.lorretec.video.data.User

@Dao
interface UserDao {
    @Query("SELECT * FROM user")
    fun getUsers(): LiveData<List<User>>
    /**
     * Name is not shown to be a key, so if several users share a name Room returns only the first
     * matching row.
     */
    @Query("SELECT * FROM user WHERE name = :name")
    fun getUserByName(name: String): User
    @Query("SELECT * FROM user WHERE id = :id")
    fun getUserById(id: String): User
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(user:User)
}
