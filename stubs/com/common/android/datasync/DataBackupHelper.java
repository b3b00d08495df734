/*
 * Stand-in for the SDK's cloud backup (com.common.android.datasync.DataBackupHelper): there is no
 * cloud here, so the user's data stays in the device's SharedPreferences; calls are logged.
 */
package com.common.android.datasync;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.UUID;

public class DataBackupHelper {
    private static final String TAG = "DataBackupHelper";
    private static DataBackupHelper instance;
    private final SharedPreferences prefs;
    private DataBackupSyncListener syncListener;
    private RestoreListener restoreListener;
    private boolean synced;

    private DataBackupHelper(Context context) {
        prefs = context.getSharedPreferences(TAG, Context.MODE_PRIVATE);
    }

    public static DataBackupHelper getInstance(Context context) {
        if (instance == null) instance = new DataBackupHelper(context);
        return instance;
    }

    public static void destroy() {
        instance = null;
    }

    public void setSyncListener(DataBackupSyncListener listener) {
        syncListener = listener;
    }

    public RestoreListener getRestoreListener() {
        return restoreListener;
    }

    public void setRestoreListener(RestoreListener listener) {
        restoreListener = listener;
    }

    public void dataSync() {
        Log.d(TAG, "dataSync");
        synced = true;
        if (syncListener != null) syncListener.onSyncFinished();
    }

    public boolean isSynced() {
        return synced;
    }

    public String getContentValues() {
        return prefs.getString("content", null);
    }

    public void updateContent(String content) {
        Log.d(TAG, "updateContent " + content);
        prefs.edit().putString("content", content).apply();
    }

    /** No account is used: the data belongs to this device. */
    public String getCurrentAccount() {
        return null;
    }

    public boolean isAccountLoggedin() {
        return false;
    }

    public void goAccountSetting() {
        Log.d(TAG, "goAccountSetting");
    }

    /** An id made once for this device. */
    public String getUserID() {
        if (!prefs.contains("uid")) prefs.edit().putString("uid", UUID.randomUUID().toString()).apply();
        return prefs.getString("uid", null);
    }

    /** The data never left the device, so a restore finds it where it is. */
    public void dataManualRestore(String gameObject) {
        Log.d(TAG, "dataManualRestore " + gameObject);
        if (restoreListener != null) restoreListener.onRestoreSuccess();
    }
}
