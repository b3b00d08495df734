/*
 * Room entity for the User table: a row of two strings keyed by id.
 */
package com.lorretec.video.data

import android.arch.persistence.room.ColumnInfo
import android.arch.persistence.room.Entity
import android.arch.persistence.room.PrimaryKey

@Entity(tableName = "User")
data class User(
        @PrimaryKey
        @ColumnInfo
        val id: String,
        @ColumnInfo
        val name: String)
