/* Stand-in for the SDK's news blast service (com.common.android.newsblast.NewsBlast): logs what it is asked. */
package com.common.android.newsblast;

import android.content.Context;
import android.util.Log;

import com.common.android.listener.AnalyticsListener;

public class NewsBlast {
    private static final String TAG = "NewsBlast";
    private static NewsBlast instance;

    public static NewsBlast setup(Context context, int storeCode) {
        Log.d(TAG, "setup store " + storeCode);
        instance = new NewsBlast();
        return instance;
    }

    public static NewsBlast getInstance() {
        return instance;
    }

    public void initNativeEnv() {
        Log.d(TAG, "initNativeEnv");
    }

    public void setAnalyticsLitener(AnalyticsListener listener) {
        Log.d(TAG, "setAnalyticsLitener");
    }

    public void destroy() {
        instance = null;
    }
}
