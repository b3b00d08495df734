/*
 * Room accessor for the favorite table, which links user ids to favorite ids.
 */
package com.lorretec.video.dao

import android.arch.persistence.room.Dao
import android.arch.persistence.room.Delete
import android.arch.persistence.room.Insert
import android.arch.persistence.room.OnConflictStrategy
import android.arch.persistence.room.Query
import com.lorretec.video.data.Favorite

@Dao
interface FavoriteDao {
    /**
     * With REPLACE, inserting an existing user and favorite pair overwrites the row instead of
     * failing on the composite key.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(favorite: Favorite)

    /**
     * Returns only the favoriteId column for the user, or an empty list if the user has none.
     */
    @Query("SELECT favoriteId FROM favorite WHERE userId = :userid")
    fun getCurrentUserFavoritesProductID(userid:String):List<String>

    @Delete
    fun delete(favorite: Favorite)
}
