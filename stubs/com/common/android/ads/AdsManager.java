/* Stand-in for the SDK's ads service (com.common.android.ads.AdsManager): logs what it is asked, shows no ads. */
package com.common.android.ads;

import android.content.Context;
import android.util.Log;

import com.common.android.analyticscenter.listener.UnityMessageListener;

import java.util.Set;
import java.util.TreeSet;

public class AdsManager {
    private static final String TAG = "AdsManager";
    private static AdsManager instance;
    /** The ad types that show now. */
    private final Set<Integer> shown = new TreeSet<>();

    public static AdsManager getInstance(Context context) {
        if (instance == null) instance = new AdsManager();
        return instance;
    }

    public void setup(int adTypes, boolean debug) {
        Log.d(TAG, "setup " + adTypes + " debug=" + debug);
    }

    public void preloadAll() {
        Log.d(TAG, "preloadAll");
    }

    public void showAd(int adType) {
        shown.add(adType);
        Log.d(TAG, "showAd " + adType + " shown=" + shown);
    }

    public void removeAd(int adType) {
        shown.remove(adType);
        Log.d(TAG, "removeAd " + adType + " shown=" + shown);
    }

    public void setUnityMsgLister(UnityMessageListener listener) {
        Log.d(TAG, "setUnityMsgLister");
    }

    public static void destroy() {
        Log.d(TAG, "destroy");
        instance = null;
    }
}
