/* Stand-in for the SDK's restore callback (com.common.android.datasync). */
package com.common.android.datasync;

public interface RestoreListener {
    void onRestoreSuccess();

    void onRestoreFailed(String result);
}
