/* Stand-in for android.arch.persistence.db (SupportSQLite, Android Architecture Components): the members Room and this app call. */
package android.arch.persistence.db;

public interface SupportSQLiteOpenHelper {
    SupportSQLiteDatabase getWritableDatabase();

    /** Told when the database is created, upgraded and opened. */
    abstract class Callback {
        public final int version;

        public Callback(int version) {
            this.version = version;
        }

        public abstract void onCreate(SupportSQLiteDatabase db);

        /**
         * Empty here; the library declares onUpgrade abstract.
         */
        public void onUpgrade(SupportSQLiteDatabase db, int oldVersion, int newVersion) {
        }

        public void onOpen(SupportSQLiteDatabase db) {
        }
    }
}
