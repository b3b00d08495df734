/* Stand-in for the SDK's backup sync callback (com.common.android.datasync). */
package com.common.android.datasync;

public interface DataBackupSyncListener {
    void onSyncFinished();
}
