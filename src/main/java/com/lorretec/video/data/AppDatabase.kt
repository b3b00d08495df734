/*
 * Declares the Room database over four entity tables and gives out one shared instance per
 * process. Callers obtain DAOs through getInstance, which builds the database on first use.
 */
package com.lorretec.video.data

import android.arch.persistence.db.SupportSQLiteDatabase
import android.arch.persistence.room.Database
import android.arch.persistence.room.Room
import android.arch.persistence.room.RoomDatabase
import android.content.Context
import com.lorretec.video.dao.FavoriteDao
import com.lorretec.video.dao.StoryDao
import com.lorretec.video.dao.StoryLineDao
import com.lorretec.video.dao.UserDao
import com.lorretec.video.utils.DB_NAME

@Database(entities = [Story::class,StoryLine::class,User::class,Favorite::class],version = 1,exportSchema = false)
abstract class AppDatabase :RoomDatabase(){
    abstract fun storyDao():StoryDao
    abstract fun storyLineDao():StoryLineDao
    abstract fun userDao():UserDao
    abstract fun favoriteDao():FavoriteDao

    companion object {
        /**
         * Volatile lets a thread that skips the lock see an instance that another thread has fully
         * assigned.
         */
        @Volatile private var instance:AppDatabase?=null

        fun getInstance(context: Context): AppDatabase{
            // Double-checked locking ensures that concurrent first calls build the database only
            // once, and that later calls return without taking the lock.
            return instance?: synchronized(this){
                instance?: buildDatabase(context).also { instance=it }
            }
        }

        private fun buildDatabase(context: Context): AppDatabase{
            return Room.databaseBuilder(context,AppDatabase::class.java,DB_NAME)
                    .addCallback(object : RoomDatabase.Callback() {
                        // Only calls the default handler, so a newly created database starts with
                        // empty tables.
                        override fun onCreate(db: SupportSQLiteDatabase) {
                            super.onCreate(db)
                        }
                    }).build()
        }
    }
}
