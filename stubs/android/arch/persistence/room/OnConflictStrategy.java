/* Stand-in for android.arch.persistence.room (Room, Android Architecture Components): the members this app calls. */
package android.arch.persistence.room;

public @interface OnConflictStrategy {
    int REPLACE = 1;
    int ROLLBACK = 2;
    int ABORT = 3;
    int FAIL = 4;
    int IGNORE = 5;
}
