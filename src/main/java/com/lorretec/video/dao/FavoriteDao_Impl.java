/*
 * Stores and reads pairs of user id and favorite id in the `favorite` table through a Room
 * database. The constructor builds two reusable statement adapters, one for insert-or-replace and
 * one for delete, and both bind userId to parameter 1 and favoriteId to parameter 2. insert and
 * delete each run their adapter inside its own transaction. The lookup returns the favorite ids
 * stored for one user.
 */
package com.lorretec.video.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import com.lorretec.video.data.Favorite;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public class FavoriteDao_Impl implements FavoriteDao {
  /**
   * Shared by every method; each write opens and ends its own transaction on it.
   */
  private final RoomDatabase db;

  private final EntityInsertionAdapter insertionAdapterOfFavorite;

  private final EntityDeletionOrUpdateAdapter deletionAdapterOfFavorite;

  public FavoriteDao_Impl(RoomDatabase __db) {
    this.db = __db;
    // INSERT OR REPLACE makes a row that collides with an existing unique key overwrite the old
    // row instead of aborting the insert.
    this.insertionAdapterOfFavorite = new EntityInsertionAdapter<Favorite>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `favorite`(`userId`,`favoriteId`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Favorite value) {
        // A null field binds SQL NULL instead of throwing; parameter positions must follow the
        // column order in the query above.
        if (value.getUserId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUserId());
        }
        if (value.getFavoriteId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getFavoriteId());
        }
      }
    };
    this.deletionAdapterOfFavorite = new EntityDeletionOrUpdateAdapter<Favorite>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `favorite` WHERE `userId` = ? AND `favoriteId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Favorite value) {
        // The WHERE clause compares with `=`, so a null userId or favoriteId binds NULL, which
        // never compares equal, and such a Favorite deletes nothing.
        if (value.getUserId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUserId());
        }
        if (value.getFavoriteId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getFavoriteId());
        }
      }
    };
  }

  @Override
  public void insert(Favorite favorite) {
    // setTransactionSuccessful is reached only if the insert did not throw; endTransaction in
    // finally then commits, or rolls back after an exception.
    db.beginTransaction();
    try {
      insertionAdapterOfFavorite.insert(favorite);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void delete(Favorite favorite) {
    db.beginTransaction();
    try {
      // handle deletes rows matching both ids; finding no match is not an error.
      deletionAdapterOfFavorite.handle(favorite);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public List<String> getCurrentUserFavoritesProductID(String userID) {
    final String _sql = "SELECT favoriteId FROM favorite WHERE userId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null userID binds NULL, which matches no row, so the result is an empty list rather than
    // null.
    if (userID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userID);
    }
    final Cursor _cursor = db.query(_statement);
    try {
      // getCount only sizes the list; column 0 is favoriteId, the sole selected column.
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item;
        _item = _cursor.getString(0);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the pooled statement goes back to Room; neither may be used
      // afterwards.
      _cursor.close();
      _statement.release();
    }
  }
}
