/* Stand-in for the SDK's utilities (com.common.android.utils.Utils): debug flag and the Google services check. */
package com.common.android.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.Log;

public class Utils {
    public static boolean isDebug(Context context) {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /** Google Play services are a service here: the check is logged and passes. */
    public static boolean checkPlayServices(Context context) {
        Log.d("Utils", "checkPlayServices");
        return true;
    }
}
