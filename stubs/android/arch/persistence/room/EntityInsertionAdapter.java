/* Stand-in for android.arch.persistence.room (Room, Android Architecture Components): the members this app calls. */
package android.arch.persistence.room;

import android.arch.persistence.db.SupportSQLiteStatement;

public abstract class EntityInsertionAdapter<T> extends SharedSQLiteStatement {
    public EntityInsertionAdapter(RoomDatabase database) {
        super(database);
    }

    protected abstract void bind(SupportSQLiteStatement statement, T entity);

    public final void insert(T entity) {
        final SupportSQLiteStatement stmt = acquire();
        try {
            bind(stmt, entity);
            stmt.executeInsert();
        } finally {
            release(stmt);
        }
    }

    /**
     * Room binds every entity on one acquired statement; this stub acquires and closes one per
     * entity.
     */
    public final void insert(Iterable<T> entities) {
        for (T entity : entities) {
            insert(entity);
        }
    }
}
