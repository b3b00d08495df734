/* Stand-in for the SDK's lock mask (com.common.android.view.LockMask): a view over an activity that takes every touch. */
package com.common.android.view;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class LockMask {
    private static LockMask instance;
    private View mask;

    public static LockMask getInstance() {
        if (instance == null) instance = new LockMask();
        return instance;
    }

    public static void destroy() {
        if (instance != null) instance.closeMask();
        instance = null;
    }

    /** Covers the activity with a view of the given id, black at the given alpha (0-255), a spinner in its middle. UI thread only. */
    public void showMask(Activity activity, int id, int alpha) {
        closeMask();
        FrameLayout view = new FrameLayout(activity);
        view.setId(id);
        view.setBackgroundColor(Color.argb(alpha, 0, 0, 0));
        view.setClickable(true);
        view.addView(new ProgressBar(activity), new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        activity.addContentView(view, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mask = view;
    }

    /** UI thread only. */
    public void closeMask() {
        if (mask != null && mask.getParent() != null) ((ViewGroup) mask.getParent()).removeView(mask);
        mask = null;
    }
}
