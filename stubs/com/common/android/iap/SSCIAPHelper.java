/*
 * Stand-in for the SDK's billing service (com.common.android.iap.SSCIAPHelper): logs what it is
 * asked; set-up always reports billing unsupported and nothing is ever bought.
 */
package com.common.android.iap;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.common.android.analyticscenter.listener.UnityMessageListener;

public class SSCIAPHelper {
    private static final String TAG = "SSCIAPHelper";
    /** Billing response code for "billing unavailable". */
    private static final int BILLING_UNAVAILABLE = 3;
    public static int platformCode;
    private static SSCIAPHelper instance;
    private OnIabSetupFinishedListener setupListener;

    public SSCIAPHelper(Context context) {
        instance = this;
    }

    public static SSCIAPHelper getInstance() {
        return instance;
    }

    public void setDebugMode(boolean debug) {
        Log.d(TAG, "setDebugMode " + debug);
    }

    public void initIAP() {
        Log.d(TAG, "initIAP store " + platformCode);
    }

    public void setPublicKey(String key) {
        Log.d(TAG, "setPublicKey");
    }

    public void setAlphaTesting(boolean alphaTest) {
        Log.d(TAG, "setAlphaTesting " + alphaTest);
    }

    public void setSetupBillingListener(OnIabSetupFinishedListener listener) {
        setupListener = listener;
    }

    public void onStartSetupBilling() {
        Log.d(TAG, "onStartSetupBilling");
        if (setupListener != null) setupListener.onIabSetupFinished(new IabResult(BILLING_UNAVAILABLE));
    }

    public void initNativeEnv() {
        Log.d(TAG, "initNativeEnv");
    }

    public void setUnityMessageListener(UnityMessageListener listener) {
        Log.d(TAG, "setUnityMessageListener");
    }

    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "handleActivityResult " + requestCode + " " + resultCode);
    }

    public void destory() {
        Log.d(TAG, "destory");
        instance = null;
    }
}
