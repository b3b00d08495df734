/* Stand-in for android.arch.persistence.room (Room, Android Architecture Components): the members this app calls. */
package android.arch.persistence.room;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
public @interface Database {
    Class<?>[] entities();

    int version();

    boolean exportSchema() default true;
}
