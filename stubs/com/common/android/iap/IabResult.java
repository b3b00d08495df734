/* Stand-in for the SDK's billing result (com.common.android.iap.IabResult). */
package com.common.android.iap;

public class IabResult {
    /** Billing response code; 0 is OK. */
    private final int response;

    public IabResult(int response) {
        this.response = response;
    }

    public boolean isSuccess() {
        return response == 0;
    }
}
