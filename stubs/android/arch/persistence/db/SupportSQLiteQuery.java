/* Stand-in for android.arch.persistence.db (SupportSQLite, Android Architecture Components): the members Room and this app call. */
package android.arch.persistence.db;

public interface SupportSQLiteQuery {
    String getSql();

    void bindTo(SupportSQLiteProgram statement);
}
