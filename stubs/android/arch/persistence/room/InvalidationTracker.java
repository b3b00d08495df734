/*
 * Stand-in for android.arch.persistence.room (Room, Android Architecture Components): the members
 * this app calls. Temporary triggers mark each tracked table in a log table when a row of it is
 * written; after each outermost transaction the marked tables' observers are told.
 */
package android.arch.persistence.room;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.database.Cursor;
import android.support.annotation.NonNull;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class InvalidationTracker {
    private static final String LOG_TABLE = "room_table_modification_log";
    private static final String[] TRIGGERS = {"INSERT", "UPDATE", "DELETE"};

    private final String[] tableNames;
    private final List<WeakReference<Observer>> observers = new ArrayList<>();

    /**
     * This stub ignores the database argument, which Room's tracker keeps in order to run its
     * refreshes.
     */
    public InvalidationTracker(RoomDatabase database, String... tableNames) {
        this.tableNames = tableNames;
    }

    void internalInit(SupportSQLiteDatabase db) {
        db.execSQL("CREATE TEMP TABLE IF NOT EXISTS " + LOG_TABLE
                + " (table_id INTEGER PRIMARY KEY, invalidated INTEGER NOT NULL DEFAULT 0)");
        // This stub creates the triggers for every table at once, while Room adds and drops a
        // table's triggers as observers of that table come and go.
        for (int id = 0; id < tableNames.length; id++) {
            db.execSQL("INSERT OR IGNORE INTO " + LOG_TABLE + " (table_id) VALUES (" + id + ")");
            for (String trigger : TRIGGERS) {
                db.execSQL("CREATE TEMP TRIGGER IF NOT EXISTS `room_table_modification_trigger_" + tableNames[id] + "_"
                        + trigger + "` AFTER " + trigger + " ON `" + tableNames[id] + "` BEGIN UPDATE " + LOG_TABLE
                        + " SET invalidated = 1 WHERE table_id = " + id + "; END");
            }
        }
    }

    /** Reads and clears the marks, then tells each observer of a marked table. */
    void refreshVersions(SupportSQLiteDatabase db) {
        Set<String> changed = new HashSet<>();
        db.beginTransaction();
        try {
            try (Cursor cursor = db.query("SELECT table_id FROM " + LOG_TABLE + " WHERE invalidated = 1")) {
                while (cursor.moveToNext()) {
                    changed.add(tableNames[cursor.getInt(0)].toLowerCase(Locale.US));
                }
            }
            if (!changed.isEmpty()) {
                db.execSQL("UPDATE " + LOG_TABLE + " SET invalidated = 0 WHERE invalidated = 1");
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        if (changed.isEmpty()) {
            return;
        }
        for (Observer observer : liveObservers()) {
            Set<String> observed = new HashSet<>();
            for (String table : observer.tables) {
                if (changed.contains(table.toLowerCase(Locale.US))) {
                    observed.add(table);
                }
            }
            if (!observed.isEmpty()) {
                observer.onInvalidated(observed);
            }
        }
    }

    private List<Observer> liveObservers() {
        List<Observer> live = new ArrayList<>();
        synchronized (observers) {
            for (Iterator<WeakReference<Observer>> it = observers.iterator(); it.hasNext(); ) {
                Observer observer = it.next().get();
                if (observer == null) {
                    it.remove();
                } else {
                    live.add(observer);
                }
            }
        }
        return live;
    }

    /** Keeps the observer only as long as something else holds it. */
    public void addWeakObserver(Observer observer) {
        // Room throws when an observer names a table the database does not have; this stub accepts
        // any name, and an unknown one is never reported.
        synchronized (observers) {
            observers.add(new WeakReference<>(observer));
        }
    }

    public abstract static class Observer {
        final String[] tables;

        protected Observer(@NonNull String firstTable, String... rest) {
            List<String> all = new ArrayList<>(Arrays.asList(rest));
            all.add(firstTable);
            tables = all.toArray(new String[0]);
        }

        public abstract void onInvalidated(@NonNull Set<String> tables);
    }
}
