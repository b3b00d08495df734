/* Stand-in for the SDK's permission callback (com.common.android.permission). */
package com.common.android.permission;

public interface PermissionListener {
    void onPermissionGranted(String... permissions);

    void onPermissionDenied();
}
