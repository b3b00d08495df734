/*
 * Writes Story rows into the `story` table and reads them back, either once or as LiveData that
 * refreshes whenever the table changes. The constructor prepares an insert-or-replace adapter and
 * an update adapter keyed on ProjectID, and each write method wraps its adapter call in a
 * transaction. The three LiveData queries bind their arguments up front, then register a weak
 * observer on the `story` table on first compute and rebuild the whole Story list on every
 * recomputation. getStory instead reads one row synchronously and releases its statement at once.
 */
package com.lorretec.video.dao;

import android.arch.lifecycle.ComputableLiveData;
import android.arch.lifecycle.LiveData;
import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.InvalidationTracker.Observer;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.util.StringUtil;
import android.database.Cursor;
import android.support.annotation.NonNull;

import com.lorretec.video.data.Story;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

@SuppressWarnings("unchecked")
public class StoryDao_Impl implements StoryDao {
  private final RoomDatabase db;

  /**
   * Prepared once in the constructor and reused by insert and insertAll.
   */
  private final EntityInsertionAdapter insertionAdapterOfStory;

  /**
   * This adapter runs the UPDATE statement below and serves update and updateAll.
   */
  private final EntityDeletionOrUpdateAdapter updateAdapterOfStory;

  public StoryDao_Impl(RoomDatabase __db) {
    this.db = __db;
    // INSERT OR REPLACE lets a story whose key already exists overwrite the stored row instead of
    // aborting.
    this.insertionAdapterOfStory = new EntityInsertionAdapter<Story>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `story`(`ProjectID`,`ProductLine`,`AppName`,`CoverUrl`,`BannerUrl`,`VideoUrl`,`VideoTime`,`isRemoved`,`Note`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Story value) {
        // Bind positions follow the nine columns named in createQuery; isRemoved is bound as a
        // string like every other field, and any null field binds NULL.
        if (value.getProjectID() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getProjectID());
        }
        if (value.getProductLine() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getProductLine());
        }
        if (value.getAppName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAppName());
        }
        if (value.getCoverUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCoverUrl());
        }
        if (value.getBannerUrl() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getBannerUrl());
        }
        if (value.getVideoUrl() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getVideoUrl());
        }
        if (value.getVideoTime() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getVideoTime());
        }
        if (value.isRemoved() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.isRemoved());
        }
        if (value.getNote() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getNote());
        }
      }
    };
    this.updateAdapterOfStory = new EntityDeletionOrUpdateAdapter<Story>(__db) {
      @Override
      public String createQuery() {
        // UPDATE OR ABORT throws on a constraint conflict instead of overwriting, and the target
        // row is found by the ProjectID bound as the tenth parameter.
        return "UPDATE OR ABORT `story` SET `ProjectID` = ?,`ProductLine` = ?,`AppName` = ?,`CoverUrl` = ?,`BannerUrl` = ?,`VideoUrl` = ?,`VideoTime` = ?,`isRemoved` = ?,`Note` = ? WHERE `ProjectID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Story value) {
        if (value.getProjectID() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getProjectID());
        }
        if (value.getProductLine() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getProductLine());
        }
        if (value.getAppName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAppName());
        }
        if (value.getCoverUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCoverUrl());
        }
        if (value.getBannerUrl() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getBannerUrl());
        }
        if (value.getVideoUrl() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getVideoUrl());
        }
        if (value.getVideoTime() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getVideoTime());
        }
        if (value.isRemoved() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.isRemoved());
        }
        if (value.getNote() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getNote());
        }
        // Parameter 10 fills the WHERE clause from the same getter as parameter 1, so an update
        // cannot change a story's ProjectID, and a null ProjectID matches no row.
        if (value.getProjectID() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getProjectID());
        }
      }
    };
  }

  @Override
  public void insert(Story story) {
    // The transaction commits only if insert returns normally; endTransaction in finally rolls it
    // back otherwise.
    db.beginTransaction();
    try {
      insertionAdapterOfStory.insert(story);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void insertAll(List<Story> storyList) {
    // The whole list is inserted in one transaction, so if any insert throws, none of the list is
    // kept.
    db.beginTransaction();
    try {
      insertionAdapterOfStory.insert(storyList);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void update(Story story) {
    db.beginTransaction();
    try {
      // A story whose ProjectID has no row updates nothing and raises no error.
      updateAdapterOfStory.handle(story);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void updateAll(List<Story> storyList) {
    db.beginTransaction();
    try {
      // handleMultiple runs the update once per story inside this one transaction, so a conflict
      // on any story rolls back the whole batch.
      updateAdapterOfStory.handleMultiple(storyList);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public LiveData<List<Story>> getAllStories() {
    final String _sql = "SELECT * FROM story";
    // The statement takes no arguments and is kept for the LiveData's whole life, because compute
    // reruns it on every invalidation; it returns to the pool only in finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new ComputableLiveData<List<Story>>() {
      private Observer _observer;

      @Override
      protected List<Story> compute() {
        // The observer is created on the first compute, which runs when the LiveData becomes
        // active rather than when this method returns. The tracker holds it weakly, so this field
        // is what keeps it reachable; any change to `story` calls invalidate(), which schedules a
        // fresh compute.
        if (_observer == null) {
          _observer = new Observer("story") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = db.query(_statement);
        try {
          // Columns are looked up by name, so the order SELECT * returns them in does not matter;
          // a missing column makes getColumnIndexOrThrow throw IllegalArgumentException.
          final int _cursorIndexOfProjectID = _cursor.getColumnIndexOrThrow("ProjectID");
          final int _cursorIndexOfProductLine = _cursor.getColumnIndexOrThrow("ProductLine");
          final int _cursorIndexOfAppName = _cursor.getColumnIndexOrThrow("AppName");
          final int _cursorIndexOfCoverUrl = _cursor.getColumnIndexOrThrow("CoverUrl");
          final int _cursorIndexOfBannerUrl = _cursor.getColumnIndexOrThrow("BannerUrl");
          final int _cursorIndexOfVideoUrl = _cursor.getColumnIndexOrThrow("VideoUrl");
          final int _cursorIndexOfVideoTime = _cursor.getColumnIndexOrThrow("VideoTime");
          final int _cursorIndexOfIsRemoved = _cursor.getColumnIndexOrThrow("isRemoved");
          final int _cursorIndexOfNote = _cursor.getColumnIndexOrThrow("Note");
          final List<Story> _result = new ArrayList<Story>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Story _item;
            final String _tmpProjectID;
            _tmpProjectID = _cursor.getString(_cursorIndexOfProjectID);
            final String _tmpProductLine;
            _tmpProductLine = _cursor.getString(_cursorIndexOfProductLine);
            final String _tmpAppName;
            _tmpAppName = _cursor.getString(_cursorIndexOfAppName);
            final String _tmpCoverUrl;
            _tmpCoverUrl = _cursor.getString(_cursorIndexOfCoverUrl);
            final String _tmpBannerUrl;
            _tmpBannerUrl = _cursor.getString(_cursorIndexOfBannerUrl);
            final String _tmpVideoUrl;
            _tmpVideoUrl = _cursor.getString(_cursorIndexOfVideoUrl);
            final String _tmpVideoTime;
            _tmpVideoTime = _cursor.getString(_cursorIndexOfVideoTime);
            final String _tmpIsRemoved;
            _tmpIsRemoved = _cursor.getString(_cursorIndexOfIsRemoved);
            final String _tmpNote;
            _tmpNote = _cursor.getString(_cursorIndexOfNote);
            // Argument order must match the Story constructor: ProjectID, ProductLine, AppName,
            // CoverUrl, BannerUrl, VideoUrl, VideoTime, isRemoved, Note.
            _item = new Story(_tmpProjectID,_tmpProductLine,_tmpAppName,_tmpCoverUrl,_tmpBannerUrl,_tmpVideoUrl,_tmpVideoTime,_tmpIsRemoved,_tmpNote);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed here; the statement stays bound for the next recomputation.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Release is tied to garbage collection of this object, so the pooled statement is given
        // back only once the LiveData wrapper is collected.
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public LiveData<List<Story>> getFavoriteStories(List<String> IDList) {
    // The SQL is built per call because the IN list needs one placeholder per id; for IDList [a,
    // b, c] it becomes SELECT * FROM story WHERE ProjectID IN (?,?,?) with three arguments.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM story WHERE ProjectID IN (");
    final int _inputSize = IDList.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The list entries are the only parameters, so the argument count equals the list size.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Ids bind to positions 1 through n in list order, and a null id binds NULL, which matches no
    // row. The values are bound now, so later changes to IDList do not alter this query.
    for (String _item : IDList) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    return new ComputableLiveData<List<Story>>() {
      private Observer _observer;

      @Override
      protected List<Story> compute() {
        // Same lazy, weakly held registration as in getAllStories; the bound id list is reused
        // unchanged on every recomputation.
        if (_observer == null) {
          _observer = new Observer("story") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = db.query(_statement);
        try {
          final int _cursorIndexOfProjectID = _cursor.getColumnIndexOrThrow("ProjectID");
          final int _cursorIndexOfProductLine = _cursor.getColumnIndexOrThrow("ProductLine");
          final int _cursorIndexOfAppName = _cursor.getColumnIndexOrThrow("AppName");
          final int _cursorIndexOfCoverUrl = _cursor.getColumnIndexOrThrow("CoverUrl");
          final int _cursorIndexOfBannerUrl = _cursor.getColumnIndexOrThrow("BannerUrl");
          final int _cursorIndexOfVideoUrl = _cursor.getColumnIndexOrThrow("VideoUrl");
          final int _cursorIndexOfVideoTime = _cursor.getColumnIndexOrThrow("VideoTime");
          final int _cursorIndexOfIsRemoved = _cursor.getColumnIndexOrThrow("isRemoved");
          final int _cursorIndexOfNote = _cursor.getColumnIndexOrThrow("Note");
          final List<Story> _result = new ArrayList<Story>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Story _item_1;
            final String _tmpProjectID;
            _tmpProjectID = _cursor.getString(_cursorIndexOfProjectID);
            final String _tmpProductLine;
            _tmpProductLine = _cursor.getString(_cursorIndexOfProductLine);
            final String _tmpAppName;
            _tmpAppName = _cursor.getString(_cursorIndexOfAppName);
            final String _tmpCoverUrl;
            _tmpCoverUrl = _cursor.getString(_cursorIndexOfCoverUrl);
            final String _tmpBannerUrl;
            _tmpBannerUrl = _cursor.getString(_cursorIndexOfBannerUrl);
            final String _tmpVideoUrl;
            _tmpVideoUrl = _cursor.getString(_cursorIndexOfVideoUrl);
            final String _tmpVideoTime;
            _tmpVideoTime = _cursor.getString(_cursorIndexOfVideoTime);
            final String _tmpIsRemoved;
            _tmpIsRemoved = _cursor.getString(_cursorIndexOfIsRemoved);
            final String _tmpNote;
            _tmpNote = _cursor.getString(_cursorIndexOfNote);
            // The story is built with the same constructor argument order as in getAllStories.
            _item_1 = new Story(_tmpProjectID,_tmpProductLine,_tmpAppName,_tmpCoverUrl,_tmpBannerUrl,_tmpVideoUrl,_tmpVideoTime,_tmpIsRemoved,_tmpNote);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          // The statement is kept so the next invalidation can run it again.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // As in getAllStories, the pooled statement is returned only when this object is
        // collected.
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public Story getStory(String storyName) {
    // Matches AppName exactly; a null storyName binds NULL, matches nothing and yields a null
    // result.
    final String _sql = "SELECT * FROM story WHERE AppName = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (storyName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, storyName);
    }
    final Cursor _cursor = db.query(_statement);
    try {
      final int _cursorIndexOfProjectID = _cursor.getColumnIndexOrThrow("ProjectID");
      final int _cursorIndexOfProductLine = _cursor.getColumnIndexOrThrow("ProductLine");
      final int _cursorIndexOfAppName = _cursor.getColumnIndexOrThrow("AppName");
      final int _cursorIndexOfCoverUrl = _cursor.getColumnIndexOrThrow("CoverUrl");
      final int _cursorIndexOfBannerUrl = _cursor.getColumnIndexOrThrow("BannerUrl");
      final int _cursorIndexOfVideoUrl = _cursor.getColumnIndexOrThrow("VideoUrl");
      final int _cursorIndexOfVideoTime = _cursor.getColumnIndexOrThrow("VideoTime");
      final int _cursorIndexOfIsRemoved = _cursor.getColumnIndexOrThrow("isRemoved");
      final int _cursorIndexOfNote = _cursor.getColumnIndexOrThrow("Note");
      final Story _result;
      // Only the first matching row is read: if several stories share an AppName, which one is
      // returned depends on the order SQLite yields the rows, and no match gives null.
      if(_cursor.moveToFirst()) {
        final String _tmpProjectID;
        _tmpProjectID = _cursor.getString(_cursorIndexOfProjectID);
        final String _tmpProductLine;
        _tmpProductLine = _cursor.getString(_cursorIndexOfProductLine);
        final String _tmpAppName;
        _tmpAppName = _cursor.getString(_cursorIndexOfAppName);
        final String _tmpCoverUrl;
        _tmpCoverUrl = _cursor.getString(_cursorIndexOfCoverUrl);
        final String _tmpBannerUrl;
        _tmpBannerUrl = _cursor.getString(_cursorIndexOfBannerUrl);
        final String _tmpVideoUrl;
        _tmpVideoUrl = _cursor.getString(_cursorIndexOfVideoUrl);
        final String _tmpVideoTime;
        _tmpVideoTime = _cursor.getString(_cursorIndexOfVideoTime);
        final String _tmpIsRemoved;
        _tmpIsRemoved = _cursor.getString(_cursorIndexOfIsRemoved);
        final String _tmpNote;
        _tmpNote = _cursor.getString(_cursorIndexOfNote);
        _result = new Story(_tmpProjectID,_tmpProductLine,_tmpAppName,_tmpCoverUrl,_tmpBannerUrl,_tmpVideoUrl,_tmpVideoTime,_tmpIsRemoved,_tmpNote);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Unlike the LiveData queries, this statement is used once, so it is released right after
      // the cursor closes.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<Story>> getStoriesByLineID(String productLine) {
    // LIKE treats productLine as a pattern, so any % or _ it contains act as wildcards, and
    // without them SQLite still matches ASCII letters case-insensitively rather than exactly.
    final String _sql = "SELECT * FROM story WHERE ProductLine LIKE ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The argument is bound once here and reused by every recomputation below.
    if (productLine == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, productLine);
    }
    return new ComputableLiveData<List<Story>>() {
      private Observer _observer;

      @Override
      protected List<Story> compute() {
        // Same lazy, weakly held observer as the other LiveData queries; any write to `story`
        // recomputes this filtered list.
        if (_observer == null) {
          _observer = new Observer("story") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = db.query(_statement);
        try {
          final int _cursorIndexOfProjectID = _cursor.getColumnIndexOrThrow("ProjectID");
          final int _cursorIndexOfProductLine = _cursor.getColumnIndexOrThrow("ProductLine");
          final int _cursorIndexOfAppName = _cursor.getColumnIndexOrThrow("AppName");
          final int _cursorIndexOfCoverUrl = _cursor.getColumnIndexOrThrow("CoverUrl");
          final int _cursorIndexOfBannerUrl = _cursor.getColumnIndexOrThrow("BannerUrl");
          final int _cursorIndexOfVideoUrl = _cursor.getColumnIndexOrThrow("VideoUrl");
          final int _cursorIndexOfVideoTime = _cursor.getColumnIndexOrThrow("VideoTime");
          final int _cursorIndexOfIsRemoved = _cursor.getColumnIndexOrThrow("isRemoved");
          final int _cursorIndexOfNote = _cursor.getColumnIndexOrThrow("Note");
          final List<Story> _result = new ArrayList<Story>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Story _item;
            final String _tmpProjectID;
            _tmpProjectID = _cursor.getString(_cursorIndexOfProjectID);
            final String _tmpProductLine;
            _tmpProductLine = _cursor.getString(_cursorIndexOfProductLine);
            final String _tmpAppName;
            _tmpAppName = _cursor.getString(_cursorIndexOfAppName);
            final String _tmpCoverUrl;
            _tmpCoverUrl = _cursor.getString(_cursorIndexOfCoverUrl);
            final String _tmpBannerUrl;
            _tmpBannerUrl = _cursor.getString(_cursorIndexOfBannerUrl);
            final String _tmpVideoUrl;
            _tmpVideoUrl = _cursor.getString(_cursorIndexOfVideoUrl);
            final String _tmpVideoTime;
            _tmpVideoTime = _cursor.getString(_cursorIndexOfVideoTime);
            final String _tmpIsRemoved;
            _tmpIsRemoved = _cursor.getString(_cursorIndexOfIsRemoved);
            final String _tmpNote;
            _tmpNote = _cursor.getString(_cursorIndexOfNote);
            // Rows are mapped with the same constructor argument order as in getAllStories.
            _item = new Story(_tmpProjectID,_tmpProductLine,_tmpAppName,_tmpCoverUrl,_tmpBannerUrl,_tmpVideoUrl,_tmpVideoTime,_tmpIsRemoved,_tmpNote);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor closes after each computation while the bound statement stays alive for the
          // next one.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled statement is released only when this object is garbage collected.
        _statement.release();
      }
    }.getLiveData();
  }
}
