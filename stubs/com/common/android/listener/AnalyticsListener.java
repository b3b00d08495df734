/* Stand-in for the SDK's analytics and network callbacks (com.common.android.listener). */
package com.common.android.listener;

import com.common.android.utils.NetworkUtil;

public interface AnalyticsListener {
    void onAnalytics(String category, String action);

    void onAnalytics(String category, String action, String label, long value);

    /** Told before and after each connectivity check. */
    interface NetworkListener {
        void onPreCheck(NetworkUtil networkUtil);

        void onPostCheck(NetworkUtil networkUtil, boolean connected);
    }
}
