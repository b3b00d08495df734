/* Stand-in for the SDK's sign-in service (com.common.android.auth.AuthHelper): logs the request; anonymous sign-in needs no account, so it succeeds. */
package com.common.android.auth;

import android.util.Log;

public class AuthHelper {
    private static final String TAG = "AuthHelper";
    private static AuthHelper instance;

    public interface AuthListener {
        void onSignInSuccess();

        void onSignInFailed();
    }

    public static AuthHelper getInstance() {
        if (instance == null) instance = new AuthHelper();
        return instance;
    }

    public void signInAnonymously(AuthListener listener) {
        Log.d(TAG, "signInAnonymously");
        listener.onSignInSuccess();
    }

    public static void destroy() {
        instance = null;
    }
}
