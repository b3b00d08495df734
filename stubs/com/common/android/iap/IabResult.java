/* Stand-in for the SDK's billing result (com.common.android.iap.IabResult). */
package com.common.android.iap;

public class IabResult {
    /** Billing response code; 0 is OK. */
    private final int response;
    private final String message;

    public IabResult(int response, String message) {
        this.response = response;
        this.message = message;
    }

    public boolean isSuccess() {
        return response == 0;
    }

    @Override
    public String toString() {
        return "IabResult: " + message + " (response " + response + ")";
    }
}
