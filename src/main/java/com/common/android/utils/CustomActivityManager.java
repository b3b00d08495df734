/*
 * Tracks app activities for the rest of the app through one eagerly created instance. It holds the
 * top and main activities as weak references, so it never keeps a finished Activity alive. It
 * records the class name of the last paused activity. It tells whether a resumed activity came
 * back from another activity declared in this package's manifest. The manifest list is read lazily
 * on first use and is cleared by destroy.
 */
package com.common.android.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CustomActivityManager {
    private static final String TAG = "CustomActivityManager";
    /**
     * Created when the class loads and returned by getInstance; destroy sets it to null, so
     * getInstance returns null afterwards and callers must not use it after destroy.
     */
    private static CustomActivityManager customActivityManager = new CustomActivityManager();
    private WeakReference<Activity> topActivity;
    private WeakReference<Activity> mainActivity;
    /**
     * Fully qualified class names of manifest activities, filled on the first
     * resumeFromInAppActivity call. If the lookup finds nothing, the list stays empty and the
     * lookup is repeated on every call.
     */
    private List<String> inAppActivities = new ArrayList<String>();
    /**
     * Set by setPausedActivity and compared against the manifest list in resumeFromInAppActivity.
     */
    private String lastActivityName;
    private Application mApplication;

    private CustomActivityManager() {

    }

    public static CustomActivityManager getInstance() {
        return customActivityManager;
    }


    /*
    Get the activity which is currently at the top
     */
    public Activity getTopActivity() {
        // The reference itself may be null if nothing was ever set, and get() may return null once
        // the activity has been collected.
        if (topActivity != null)
            return topActivity.get();
        return null;
    }

    public void setPausedActivity(Activity activity) {
        // Stores the fully qualified class name, the same form that the manifest lookup returns.
        lastActivityName = activity.getComponentName().getClassName();
        Log.d(TAG, "current activity was changed,pre-activity name = " + lastActivityName);
    }

    /*
    Set the activity which is at the top
     */
    public void setTopActivity(Activity topActivity) {
        Log.d(TAG, "current activity  name =====> " + topActivity.getLocalClassName());
        this.topActivity = new WeakReference<>(topActivity);
    }

    public void setMainActivity(Activity mainActivity) {
        this.mainActivity = new WeakReference<>(mainActivity);
    }

    public Activity getMainActivity() {
        if (mainActivity != null)
            return mainActivity.get();
        return null;
    }

    public boolean isMainActivity(Activity activity) {
        if (mainActivity != null) {
            // Compares by identity, so a recreated instance of the same activity class is not the
            // main activity.
            return mainActivity.get() == activity;
        } else
            return false;
    }

    public boolean resumeFromInAppActivity(Activity activity) {
        if (inAppActivities.isEmpty()) {
            inAppActivities = getActivitiesClass(activity, activity.getPackageName());
        }
        // Works on a copy so that removing the current activity does not shrink the cached
        // manifest list.
        List<String> list = new ArrayList<String>();
        if (!inAppActivities.isEmpty() && activity != null) {
            for (String className : inAppActivities) {
                list.add(className);
            }
            List<String> activityNames = new ArrayList<>();
            activityNames.add(activity.getComponentName().getClassName());
            // Example: manifest [A, B], resuming A with last paused B gives list [B], so the
            // result is true; with last paused A the result is false.
            list.removeAll(activityNames);
            // Manifest names and lastActivityName are both fully qualified class names.
            return !TextUtils.isEmpty(lastActivityName) && list.contains(lastActivityName);
        }
        return false;
    }

    public String getLastActivityName() {
        return lastActivityName;
    }


    /**
     * Asks PackageManager for the package's activities. It keeps only entries whose class loads in
     * this process and extends Activity. Entries whose class is not found are logged and skipped.
     * An unknown package logs the exception and gives an empty list.
     */
    public static final List<String> getActivitiesClass(Context cxt, String packName) {
        List<String> list = new ArrayList<String>();
        PackageInfo pinfo = null;
        try {
            pinfo = cxt.getPackageManager().getPackageInfo(packName, PackageManager.GET_ACTIVITIES);
            if (pinfo.activities != null) {
                Log.d(TAG, "Found " + pinfo.activities.length + " activity in the AndroidManifest.xml");
                for (ActivityInfo info : pinfo.activities) {
                    try {
                        if (Activity.class.isAssignableFrom(Class.forName(info.name))) {
                            list.add(info.name);
                            Log.d(TAG, info.name + "...OK");
                        }
                    } catch (ClassNotFoundException e) {
                        Log.d(TAG, "Class Not Found:" + info.name);
                    }
                }
                Log.d(TAG, "Filter out, left " + list.size() + " activity," +
                        Arrays.toString(list.toArray()));
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return list;
    }


    public Application getApplication() {
        return mApplication;
    }

    public void setApplication(Application mApplication) {
        this.mApplication = mApplication;
    }

    public static void destroy()
    {
        // Clears the cached names before dropping the instance.
        if( customActivityManager != null )
        {
            customActivityManager.inAppActivities.clear();
        }
        customActivityManager = null;

    }
}
