/* Stand-in for the SDK's application helper (com.common.android.analyticscenter.utils.BaseApplication). */
package com.common.android.analyticscenter.utils;

import android.os.Handler;
import android.os.Looper;

public class BaseApplication {
    public static void runOnUiThread(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }
}
