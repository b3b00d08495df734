/* Stand-in for the SDK's permission Cocos2d-x bridge (com.common.android.permission.PermissionJNI): logs the set-up. */
package com.common.android.permission;

import android.util.Log;

public class PermissionJNI {
    public static void setup() {
        Log.d("PermissionJNI", "setup");
    }
}
