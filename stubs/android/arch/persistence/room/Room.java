/* Stand-in for android.arch.persistence.room (Room, Android Architecture Components): the members this app calls. */
package android.arch.persistence.room;

import android.content.Context;


public class Room {
    /**
     * A null or blank name passes here; the library throws for it.
     */
    public static <T extends RoomDatabase> RoomDatabase.Builder<T> databaseBuilder(Context context, Class<T> klass, String name) {
        return new RoomDatabase.Builder<>(context, klass, name);
    }


    /** Creates the class that Room's annotation processor generates beside the database class. */
    static <T> T getGeneratedImplementation(Class<T> klass, String suffix) {
        String name = klass.getName() + suffix;
        try {
            @SuppressWarnings("unchecked")
            Class<T> implementation = (Class<T>) Class.forName(name, true, klass.getClassLoader());
            return implementation.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("cannot find implementation for " + klass.getCanonicalName() + ". " + name + " does not exist", e);
        }
    }

}
