/* Stand-in for the SDK's analytics manager (com.common.android.analyticscenter.AnalyticsManager): logs what it is asked. */
package com.common.android.analyticscenter;

import android.content.Context;
import android.util.Log;

public class AnalyticsManager {
    private static final String TAG = "AnalyticsManager";
    private static AnalyticsManager instance;

    public static AnalyticsManager getInstance(Context context) {
        if (instance == null) {
            Log.d(TAG, "getInstance");
            instance = new AnalyticsManager();
        }
        return instance;
    }

    public static void destroy() {
        Log.d(TAG, "destroy");
        instance = null;
    }
}
