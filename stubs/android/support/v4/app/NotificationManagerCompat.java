/* Stand-in for the support library's NotificationManagerCompat (android.support.v4.app): the members the SDK calls, on the framework's NotificationManager. */
package android.support.v4.app;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

public class NotificationManagerCompat {
    private final Context context;

    private NotificationManagerCompat(Context context) {
        this.context = context;
    }

    public static NotificationManagerCompat from(Context context) {
        return new NotificationManagerCompat(context);
    }

    /** Before API 24 there is no switch to read; notifications count as enabled. */
    public boolean areNotificationsEnabled() {
        // The library checks app ops below 24.
        return Build.VERSION.SDK_INT < 24 || context.getSystemService(NotificationManager.class).areNotificationsEnabled();
    }
}
