/*
 * Builds the open helper that creates the four tables for schema version 1, runs any registered
 * callbacks and prepares change tracking each time the database opens. The tracker watches the
 * same four table names that the DAOs' LiveData observers use. Each DAO accessor creates its DAO
 * once under a lock and returns the same instance after that.
 */
package com.lorretec.video.data;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.db.framework.FrameworkSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;

import com.lorretec.video.dao.FavoriteDao;
import com.lorretec.video.dao.FavoriteDao_Impl;
import com.lorretec.video.dao.StoryDao;
import com.lorretec.video.dao.StoryDao_Impl;
import com.lorretec.video.dao.StoryLineDao;
import com.lorretec.video.dao.StoryLineDao_Impl;
import com.lorretec.video.dao.UserDao;
import com.lorretec.video.dao.UserDao_Impl;

/**
 * Room database for the four entities. The tables are created once, when the database file is
 * new, and each DAO is built on first use and kept.
 */
@SuppressWarnings("unchecked")
public class AppDatabase_Impl extends AppDatabase {
  /**
   * volatile lets the unlocked null check in the accessors see a fully built DAO that another
   * thread published.
   */
  private volatile StoryDao _storyDao;

  private volatile StoryLineDao _storyLineDao;

  private volatile UserDao _userDao;

  private volatile FavoriteDao _favoriteDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // 1 is the schema version that the open helper stores in the database file and checks against
    // on open.
    final SupportSQLiteOpenHelper.Callback _openCallback = new SupportSQLiteOpenHelper.Callback(1) {
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        // Every column is NOT NULL TEXT, so each DAO must supply all fields of a row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `story` (`ProjectID` TEXT NOT NULL, `ProductLine` TEXT NOT NULL, `AppName` TEXT NOT NULL, `CoverUrl` TEXT NOT NULL, `BannerUrl` TEXT NOT NULL, `VideoUrl` TEXT NOT NULL, `VideoTime` TEXT NOT NULL, `isRemoved` TEXT NOT NULL, `Note` TEXT NOT NULL, PRIMARY KEY(`ProjectID`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `storyline` (`ProductLine` TEXT NOT NULL, `CoverUrl` TEXT NOT NULL, `BannerUrl` TEXT NOT NULL, `StoryIntroduction` TEXT NOT NULL, PRIMARY KEY(`ProductLine`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `User` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // The composite key keeps one row per user and favorite pair.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `favorite` (`userId` TEXT NOT NULL, `favoriteId` TEXT NOT NULL, PRIMARY KEY(`userId`, `favoriteId`))");
        // Callbacks registered on the database run only after all four tables exist.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set before the tracker is set up, and the tracker is set up before any
        // callback's onOpen runs.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }
    };
    // configuration.name is the database file name; SQLiteOpenHelper treats a null name as an
    // in-memory database.
    return new FrameworkSQLiteOpenHelper(configuration.context, configuration.name, _openCallback);
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // These names must match the ones the DAOs pass to their observers, or their LiveData never
    // refreshes.
    return new InvalidationTracker(this, "story","storyline","User","favorite");
  }

  @Override
  public StoryDao storyDao() {
    // The common path returns without taking the lock once the DAO exists.
    if (_storyDao != null) {
      return _storyDao;
    } else {
      synchronized(this) {
        // Checked again under the lock so that two threads racing here still build only one DAO.
        if(_storyDao == null) {
          _storyDao = new StoryDao_Impl(this);
        }
        return _storyDao;
      }
    }
  }

  @Override
  public StoryLineDao storyLineDao() {
    if (_storyLineDao != null) {
      return _storyLineDao;
    } else {
      synchronized(this) {
        if(_storyLineDao == null) {
          _storyLineDao = new StoryLineDao_Impl(this);
        }
        return _storyLineDao;
      }
    }
  }

  @Override
  public UserDao userDao() {
    if (_userDao != null) {
      return _userDao;
    } else {
      synchronized(this) {
        if(_userDao == null) {
          _userDao = new UserDao_Impl(this);
        }
        return _userDao;
      }
    }
  }

  @Override
  public FavoriteDao favoriteDao() {
    if (_favoriteDao != null) {
      return _favoriteDao;
    } else {
      synchronized(this) {
        if(_favoriteDao == null) {
          _favoriteDao = new FavoriteDao_Impl(this);
        }
        return _favoriteDao;
      }
    }
  }
}
