/*
 * Stores users in the User table and reads them back. insert writes one row inside a transaction.
 * getUsers returns LiveData that is refilled whenever Room reports a change to User. The two
 * single-row lookups share queryOne and readUser.
 */
package com.lorretec.video.dao;

import android.arch.lifecycle.ComputableLiveData;
import android.arch.lifecycle.LiveData;
import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.InvalidationTracker.Observer;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;
import android.support.annotation.NonNull;

import com.lorretec.video.data.User;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Room DAO for the User table. getUsers recomputes whenever the User table changes.
 */
@SuppressWarnings("unchecked")
public class UserDao_Impl implements UserDao {
  private final RoomDatabase db;

  private final EntityInsertionAdapter insertionAdapterOfUser;

  public UserDao_Impl(RoomDatabase __db) {
    this.db = __db;
    this.insertionAdapterOfUser = new EntityInsertionAdapter<User>(__db) {
      @Override
      public String createQuery() {
        // An insert with an existing id overwrites that row's name instead of failing.
        return "INSERT OR REPLACE INTO `User`(`id`,`name`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, User value) {
        // Both columns are NOT NULL, so a null id or name makes SQLite reject the insert.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
      }
    };
  }

  @Override
  public void insert(User user) {
    db.beginTransaction();
    try {
      insertionAdapterOfUser.insert(user);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public LiveData<List<User>> getUsers() {
    // SQLite table names ignore case, so "user" here reaches the table created as User.
    final String _sql = "SELECT * FROM user";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new ComputableLiveData<List<User>>() {
      private Observer _observer;

      @Override
      protected List<User> compute() {
        if (_observer == null) {
          // The observer uses the name the database registered with its tracker, "User".
          _observer = new Observer("User") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = db.query(_statement);
        try {
          final List<User> _result = new ArrayList<User>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            _result.add(readUser(_cursor));
          }
          return _result;
        } finally {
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
  public User getUserByName(String name) {
    // name is not a key, so several rows may match; without ORDER BY, which one is returned is up
    // to SQLite.
    return queryOne("SELECT * FROM user WHERE name = ?", name);
  }

  @Override
  public User getUserById(String id) {
    // id is the primary key, so at most one row matches.
    return queryOne("SELECT * FROM user WHERE id = ?", id);
  }

  // Returns the first matching row, or null when none matches.
  private User queryOne(String _sql, String _arg) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (_arg == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, _arg);
    }
    final Cursor _cursor = db.query(_statement);
    try {
      return _cursor.moveToFirst() ? readUser(_cursor) : null;
    } finally {
      _cursor.close();
      // The statement goes back to the pool after the single read.
      _statement.release();
    }
  }

  private static User readUser(Cursor _cursor) {
    final String _tmpId = _cursor.getString(_cursor.getColumnIndexOrThrow("id"));
    final String _tmpName = _cursor.getString(_cursor.getColumnIndexOrThrow("name"));
    return new User(_tmpId,_tmpName);
  }
}
