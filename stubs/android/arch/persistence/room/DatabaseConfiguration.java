/* Stand-in for android.arch.persistence.room (Room, Android Architecture Components): the members this app calls. */
package android.arch.persistence.room;

import android.content.Context;

import java.util.List;

/** What Room's builder hands to a generated database. */
public class DatabaseConfiguration {
    public final Context context;
    public final String name;
    public final List<RoomDatabase.Callback> callbacks;

    DatabaseConfiguration(Context context, String name, List<RoomDatabase.Callback> callbacks) {
        this.context = context;
        this.name = name;
        this.callbacks = callbacks;
    }
}
