/* Stand-in for the SDK's more-games service (com.common.android.moregame.MoreGames): logs what it is asked. */
package com.common.android.moregame;

import android.content.Context;
import android.util.Log;

import com.common.android.analyticscenter.listener.UnityMessageListener;

public class MoreGames {
    private static final String TAG = "MoreGames";
    private static MoreGames instance;

    public static MoreGames getInstance() {
        return instance;
    }

    public static MoreGames getInstance(Context context) {
        if (instance == null) instance = new MoreGames();
        return instance;
    }

    public static MoreGames getInstance(Context context, int storeCode) {
        Log.d(TAG, "getInstance store " + storeCode);
        return getInstance(context);
    }

    public void show(int animation, Object listener) {
        Log.d(TAG, "show animation " + animation);
    }

    public void setUnityMessageListener(UnityMessageListener listener) {
        Log.d(TAG, "setUnityMessageListener");
    }

    public void destroy() {
        instance = null;
    }
}
