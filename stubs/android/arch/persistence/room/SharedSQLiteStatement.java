/* Stand-in for android.arch.persistence.room (Room, Android Architecture Components): the members this app calls. */
package android.arch.persistence.room;

import android.arch.persistence.db.SupportSQLiteStatement;

import java.io.IOException;

/** A statement compiled from createQuery() for each use and closed after it. */
public abstract class SharedSQLiteStatement {
    private final RoomDatabase mDatabase;

    public SharedSQLiteStatement(RoomDatabase database) {
        mDatabase = database;
    }

    protected abstract String createQuery();

    /**
     * The library reuses one compiled statement while it is free; this compiles on every acquire.
     */
    public SupportSQLiteStatement acquire() {
        return mDatabase.compileStatement(createQuery());
    }

    public void release(SupportSQLiteStatement statement) {
        try {
            statement.close();
        } catch (IOException ignored) {
            // a framework statement does not throw on close
        }
    }
}
