/*
 * Reads and writes story lines in the storyline table, keyed by ProductLine. Both write adapters
 * fill their statements through bindStoryLine, and both queries build objects through
 * readStoryLine, so a column change must be made in both helpers and in every SQL string. Each
 * write runs inside its own transaction on db. getAllStoryLines hands back LiveData that reruns
 * its query on a background pass whenever Room reports a change to storyline, while getStoryLine
 * is a one-shot lookup that returns at once.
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
import android.database.Cursor;
import android.support.annotation.NonNull;

import com.lorretec.video.data.StoryLine;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Room DAO for the storyline table. The LiveData query recomputes whenever the storyline table
 * changes.
 */
@SuppressWarnings("unchecked")
public class StoryLineDao_Impl implements StoryLineDao {
  private final RoomDatabase db;

  private final EntityInsertionAdapter insertionAdapterOfStoryLine;

  private final EntityDeletionOrUpdateAdapter updateAdapterOfStoryLine;

  public StoryLineDao_Impl(RoomDatabase __db) {
    this.db = __db;
    // OR REPLACE means inserting a ProductLine that already exists overwrites that row: inserting
    // "A" twice leaves one row holding the second object's fields.
    this.insertionAdapterOfStoryLine = new EntityInsertionAdapter<StoryLine>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `storyline`(`ProductLine`,`CoverUrl`,`BannerUrl`,`StoryIntroduction`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StoryLine value) {
        bindStoryLine(stmt, value);
      }
    };
    // Indices 1 and 5 both receive the object's own ProductLine, so the key column is rewritten to
    // the same value and an update never renames a row; an object with no matching row changes
    // nothing.
    this.updateAdapterOfStoryLine = new EntityDeletionOrUpdateAdapter<StoryLine>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `storyline` SET `ProductLine` = ?,`CoverUrl` = ?,`BannerUrl` = ?,`StoryIntroduction` = ? WHERE `ProductLine` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StoryLine value) {
        bindStoryLine(stmt, value);
        // Index 5 feeds the WHERE clause: the row is matched by its current ProductLine.
        if (value.getProductLine() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getProductLine());
        }
      }
    };
  }

  /**
   * Positions 1 to 4 follow the column order of both SQL strings. All four columns are declared
   * NOT NULL, so SQLite rejects a row with any null field and the surrounding transaction is
   * rolled back.
   */
  private static void bindStoryLine(SupportSQLiteStatement stmt, StoryLine value) {
    if (value.getProductLine() == null) {
      stmt.bindNull(1);
    } else {
      stmt.bindString(1, value.getProductLine());
    }
    if (value.getCoverUrl() == null) {
      stmt.bindNull(2);
    } else {
      stmt.bindString(2, value.getCoverUrl());
    }
    if (value.getBannerUrl() == null) {
      stmt.bindNull(3);
    } else {
      stmt.bindString(3, value.getBannerUrl());
    }
    if (value.getStoryIntroduction() == null) {
      stmt.bindNull(4);
    } else {
      stmt.bindString(4, value.getStoryIntroduction());
    }
  }

  @Override
  public void insert(StoryLine storyLine) {
    // setTransactionSuccessful is reached only if the write did not throw; otherwise
    // endTransaction in finally rolls the write back.
    db.beginTransaction();
    try {
      insertionAdapterOfStoryLine.insert(storyLine);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void insertAll(List<StoryLine> storyList) {
    db.beginTransaction();
    try {
      // The whole list shares one transaction, so one failing row leaves none of the list stored;
      // an empty list commits nothing.
      insertionAdapterOfStoryLine.insert(storyList);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void update(StoryLine storyLine) {
    db.beginTransaction();
    try {
      updateAdapterOfStoryLine.handle(storyLine);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void updateAll(List<StoryLine> storyList) {
    db.beginTransaction();
    try {
      updateAdapterOfStoryLine.handleMultiple(storyList);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public LiveData<List<StoryLine>> getAllStoryLines() {
    final String _sql = "SELECT * FROM storyline";
    // This pooled statement has no arguments and is kept for every recompute of the LiveData; it
    // is returned to the pool in finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new ComputableLiveData<List<StoryLine>>() {
      private Observer _observer;

      @Override
      protected List<StoryLine> compute() {
        // The observer is registered on the first compute, not earlier. The tracker holds it only
        // weakly, and this field keeps it alive for as long as the LiveData lives.
        if (_observer == null) {
          _observer = new Observer("storyline") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              // Marks the value stale so compute runs again while the LiveData has active
              // observers.
              invalidate();
            }
          };
          db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = db.query(_statement);
        try {
          // Sized from the cursor's row count so the list does not grow while it is filled.
          final List<StoryLine> _result = new ArrayList<StoryLine>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            _result.add(readStoryLine(_cursor));
          }
          return _result;
        } finally {
          // Only the cursor is closed here, because the statement is reused on the next recompute.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public StoryLine getStoryLine(String name) {
    // Returns null when no story line has this name.
    final String _sql = "SELECT * FROM storyline WHERE ProductLine = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // With a null name the WHERE clause compares against NULL, which never matches in SQL, so the
    // method returns null.
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    final Cursor _cursor = db.query(_statement);
    try {
      // ProductLine is the primary key, so at most one row can match.
      return _cursor.moveToFirst() ? readStoryLine(_cursor) : null;
    } finally {
      _cursor.close();
      // Unlike the LiveData query, this statement is used once and goes back to the pool straight
      // after the read.
      _statement.release();
    }
  }

  /**
   * Columns are found by name, so the column order of SELECT * does not matter; a missing column
   * makes getColumnIndexOrThrow throw.
   */
  private static StoryLine readStoryLine(Cursor _cursor) {
    final String _tmpProductLine = _cursor.getString(_cursor.getColumnIndexOrThrow("ProductLine"));
    final String _tmpCoverUrl = _cursor.getString(_cursor.getColumnIndexOrThrow("CoverUrl"));
    final String _tmpBannerUrl = _cursor.getString(_cursor.getColumnIndexOrThrow("BannerUrl"));
    final String _tmpStoryIntroduction = _cursor.getString(_cursor.getColumnIndexOrThrow("StoryIntroduction"));
    return new StoryLine(_tmpProductLine,_tmpCoverUrl,_tmpBannerUrl,_tmpStoryIntroduction);
  }
}
