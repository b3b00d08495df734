/* Stand-in for android.arch.persistence.db (SupportSQLite, Android Architecture Components): the members Room and this app call. */
package android.arch.persistence.db;

public interface SupportSQLiteStatement extends SupportSQLiteProgram {
    long executeInsert();

    int executeUpdateDelete();
}
