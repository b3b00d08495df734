/* Stand-in for the SDK's permission helper (com.common.android.permission.PermissionHelper), on the framework's runtime permissions. */
package com.common.android.permission;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import com.common.android.analyticscenter.listener.UnityMessageListener;

public class PermissionHelper {
    private static PermissionHelper instance;

    public static PermissionHelper getInstance() {
        if (instance == null) instance = new PermissionHelper();
        return instance;
    }

    public static void destroy() {
        instance = null;
    }

    /** Not needed: each request names its activity. */
    public void setContext(Context context) {
    }

    /** Not needed: each request's answer goes to its own PermissionListener. */
    public void setUnityMessageListener(UnityMessageListener listener) {
    }

    /** True when every permission is granted already. */
    public boolean isPermissionRationaleChecked(Activity activity, String[] permissions) {
        for (String permission : permissions) {
            if (activity.checkCallingOrSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) return false;
        }
        return true;
    }

    /** Shows the title and message first when both are given, then asks the system. */
    public void requestPermissionWithText(final Activity activity, String title, String msg,
                                          final PermissionListener listener, final String... permissions) {
        if (title == null || msg == null) {
            request(activity, listener, permissions);
            return;
        }
        new AlertDialog.Builder(activity).setTitle(title).setMessage(msg).setCancelable(false)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> request(activity, listener, permissions))
                .show();
    }

    private void request(Activity activity, PermissionListener listener, String... permissions) {
        if (Build.VERSION.SDK_INT < 23) {
            // granted at install time
            listener.onPermissionGranted(permissions);
            return;
        }
        Request request = new Request();
        request.listener = listener;
        request.permissions = permissions;
        activity.getFragmentManager().beginTransaction().add(request, "PermissionHelper").commit();
    }

    /** A view-less fragment that asks for the permissions and hears the answer. */
    public static class Request extends Fragment {
        PermissionListener listener;
        String[] permissions;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (listener == null) {
                // re-created by the system without its request
                getFragmentManager().beginTransaction().remove(this).commit();
            } else {
                requestPermissions(permissions, 1);
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] results) {
            getFragmentManager().beginTransaction().remove(this).commit();
            boolean granted = results.length > 0;
            for (int result : results) granted &= result == PackageManager.PERMISSION_GRANTED;
            if (granted) {
                listener.onPermissionGranted(permissions);
            } else {
                listener.onPermissionDenied();
            }
        }
    }
}
