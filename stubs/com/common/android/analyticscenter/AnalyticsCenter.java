/* Stand-in for the SDK's analytics service (com.common.android.analyticscenter.AnalyticsCenter): logs each event. */
package com.common.android.analyticscenter;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public class AnalyticsCenter {
    private static final String TAG = "AnalyticsCenter";
    private static AnalyticsCenter instance;

    public static AnalyticsCenter getInstace() {
        if (instance == null) instance = new AnalyticsCenter();
        return instance;
    }

    public void setDebugMode(boolean debug) {
        Log.d(TAG, "setDebugMode " + debug);
    }

    public void setPlateform(int storeCode) {
        Log.d(TAG, "setPlateform " + storeCode);
    }

    public void startSession(Context context, int analyticsTypes) {
        Log.d(TAG, "startSession " + analyticsTypes);
    }

    public void sendEvent(String category, String action) {
        Log.d(TAG, "sendEvent " + category + " " + action);
    }

    public void sendEvent(String category, String action, String label, long value) {
        Log.d(TAG, "sendEvent " + category + " " + action + " " + label + " " + value);
    }

    public void sendEvent2Firebase(String name, Bundle params) {
        Log.d(TAG, "sendEvent2Firebase " + name + " " + params);
    }

    public static void destroy() {
        Log.d(TAG, "destroy");
        instance = null;
    }
}
