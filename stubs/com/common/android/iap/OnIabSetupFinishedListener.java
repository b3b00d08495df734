/* Stand-in for the SDK's billing set-up callback (com.common.android.iap). */
package com.common.android.iap;

public interface OnIabSetupFinishedListener {
    void onIabSetupFinished(IabResult result);
}
