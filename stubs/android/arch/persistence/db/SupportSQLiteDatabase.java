/* Stand-in for android.arch.persistence.db (SupportSQLite, Android Architecture Components): the members Room and this app call. */
package android.arch.persistence.db;

import android.database.Cursor;

public interface SupportSQLiteDatabase {
    SupportSQLiteStatement compileStatement(String sql);

    void execSQL(String sql);

    Cursor query(String sql);

    Cursor query(SupportSQLiteQuery query);

    void beginTransaction();

    void setTransactionSuccessful();

    void endTransaction();

    boolean inTransaction();
}
