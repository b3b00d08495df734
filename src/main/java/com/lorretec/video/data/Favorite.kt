/*
 * Room row that links a user to a favorite id, with the pair as its composite key.
 */
package com.lorretec.video.data

import android.arch.persistence.room.ColumnInfo
import android.arch.persistence.room.Entity

@Entity(tableName = "favorite",primaryKeys = ["userId","favoriteId"])
data class Favorite(@ColumnInfo val userId:String,@ColumnInfo val favoriteId:String)
