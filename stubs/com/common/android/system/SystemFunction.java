/*
 * Stand-in for the SDK's system functions (com.common.android.system.SystemFunction): dialogs over
 * the top activity, intents, device facts. It follows the resumed activity as the top one.
 */
package com.common.android.system;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Log;
import android.widget.Toast;

import com.common.android.ads.tools.AdsTools;
import com.common.android.analyticscenter.utils.BaseApplication;
import com.common.android.utils.CustomActivityManager;
import com.common.android.utils.MkSDK;
import com.common.android.utils.NetworkUtil;
import com.common.android.view.LockMask;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLConnection;
import java.util.function.Consumer;

public class SystemFunction {
    private static final String TAG = "SystemFunction";
    private static final int LOADING_VIEW_ID = -1001;
    private static SystemFunction instance;
    private final Context context;
    private final SharedPreferences prefs;
    private boolean needRateUsDlg;
    private boolean networkIsReady;
    private AlertDialog rateUsDialog;

    private final Application.ActivityLifecycleCallbacks tracker = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityResumed(Activity activity) {
            if (CustomActivityManager.getInstance() != null) CustomActivityManager.getInstance().setTopActivity(activity);
        }

        @Override
        public void onActivityPaused(Activity activity) {
            if (CustomActivityManager.getInstance() != null) CustomActivityManager.getInstance().setPausedActivity(activity);
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle state) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle state) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    };

    private SystemFunction(Context context) {
        this.context = context.getApplicationContext();
        prefs = context.getSharedPreferences(TAG, Context.MODE_PRIVATE);
        if (this.context instanceof Application) ((Application) this.context).registerActivityLifecycleCallbacks(tracker);
    }

    public static SystemFunction setup(Context context, int storeCode) {
        if (instance != null) instance.destroy();
        instance = new SystemFunction(context);
        instance.needRateUsDlg = MkSDK.getInstance().isNeedRateUsDlg();
        return instance;
    }

    public static SystemFunction getInstance() {
        return instance;
    }

    public void destroy() {
        if (context instanceof Application) ((Application) context).unregisterActivityLifecycleCallbacks(tracker);
        if (instance == this) instance = null;
    }

    /** The Cocos2d-x engine's side is native; nothing of it runs here. */
    public void initNativeEnv() {
        Log.d(TAG, "initNativeEnv");
    }

    public void notifyNetworkIsReady() {
        Log.d(TAG, "notifyNetworkIsReady");
    }

    public void newsBlast() {
        Log.d(TAG, "newsBlast");
    }

    public void endSession() {
        Log.d(TAG, "endSession");
    }

    private static Activity top() {
        return CustomActivityManager.getInstance() == null ? null : CustomActivityManager.getInstance().getTopActivity();
    }

    /** Runs the task with the top activity on the UI thread; without one it does nothing. */
    private void onTop(Consumer<Activity> task) {
        Activity top = top();
        if (top != null) top.runOnUiThread(() -> task.accept(top));
    }

    private boolean start(Intent intent) {
        try {
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            return true;
        } catch (ActivityNotFoundException e) {
            Log.w(TAG, "no activity for " + intent);
            return false;
        }
    }

    public void popAlertDialog(String content) {
        onTop(top -> new AlertDialog.Builder(top).setMessage(content).setPositiveButton(android.R.string.ok, null).show());
    }

    public void makeToast(String content) {
        BaseApplication.runOnUiThread(() -> Toast.makeText(context, content, Toast.LENGTH_SHORT).show());
    }

    public void openUrl(String url) {
        start(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /** The store app's page, or the store's web page when no store app is there. */
    public void go2MarketDetail(String packageName) {
        if (!start(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)))) {
            start(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    public void setNeedRateUsDlg(boolean need) {
        needRateUsDlg = need;
    }

    /** With the rate-us dialog on, asks first; otherwise goes to the store page at once. */
    public void rateUs() {
        if (!needRateUsDlg) {
            rated();
            return;
        }
        onTop(top -> rateUsDialog = new AlertDialog.Builder(top).setTitle("Rate us")
                .setMessage("Enjoying the app? Please rate it in the store.")
                .setPositiveButton("Rate", (dialog, which) -> rated())
                .setNegativeButton("Later", null).show());
    }

    private void rated() {
        prefs.edit().putBoolean("rated", true).apply();
        go2MarketDetail(context.getPackageName());
    }

    public void dismissRateUs() {
        BaseApplication.runOnUiThread(() -> {
            if (rateUsDialog != null) rateUsDialog.dismiss();
            rateUsDialog = null;
        });
    }

    public boolean isRate() {
        return prefs.getBoolean("rated", false);
    }

    public void sendMailByIntent(String subject, String content) {
        start(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
                .putExtra(Intent.EXTRA_SUBJECT, subject).putExtra(Intent.EXTRA_TEXT, content));
    }

    /** Mails the picture at the given path in the app's assets. */
    public void sendEmailAndAssetPic(String address, String subject, String assetPath) {
        try {
            mailPicture(address, subject, assetPath, context.getAssets().open(assetPath));
        } catch (IOException e) {
            Log.w(TAG, "no asset " + assetPath, e);
        }
    }

    /** Mails the picture at the given file path. */
    public void sendEmailAndFilePic(String address, String subject, String path) {
        try {
            mailPicture(address, subject, path, new FileInputStream(path));
        } catch (IOException e) {
            Log.w(TAG, "no file " + path, e);
        }
    }

    private void mailPicture(String address, String subject, String name, InputStream in) throws IOException {
        String mime = URLConnection.guessContentTypeFromName(name);
        if (mime == null) mime = "image/png";
        Uri picture = Share.save(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, mime, new File(name).getName(), in);
        start(new Intent(Intent.ACTION_SEND).setType(mime).putExtra(Intent.EXTRA_EMAIL, new String[]{address})
                .putExtra(Intent.EXTRA_SUBJECT, subject).putExtra(Intent.EXTRA_STREAM, picture)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION));
    }

    public boolean checkNetworkAvailable() {
        return NetworkUtil.isConnected(context);
    }

    public boolean isTablet() {
        return AdsTools.isTablet(context);
    }

    public float densityScale() {
        return context.getResources().getDisplayMetrics().density;
    }

    public String getSdCardPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    public int listAssetFiles(String assetFolderPath) {
        try {
            String[] files = context.getAssets().list(assetFolderPath);
            return files == null ? 0 : files.length;
        } catch (IOException e) {
            return 0;
        }
    }

    /** Has the media scanner read the file, or each file of the folder. */
    public void refreshDCIM(String path) {
        File file = new File(path);
        File[] files = file.isDirectory() ? file.listFiles() : new File[]{file};
        if (files == null) return;
        String[] paths = new String[files.length];
        for (int i = 0; i < files.length; i++) paths[i] = files[i].getAbsolutePath();
        MediaScannerConnection.scanFile(context, paths, null, null);
    }

    public void showLoadingView() {
        onTop(top -> LockMask.getInstance().showMask(top, LOADING_VIEW_ID, 153));
    }

    public void closeLoadingView() {
        BaseApplication.runOnUiThread(() -> LockMask.getInstance().closeMask());
    }

    public void showNetworkAlertDialog() {
        onTop(top -> new AlertDialog.Builder(top).setMessage("No network connection.")
                .setPositiveButton("Settings", (dialog, which) -> goNetworkSettingDirectly())
                .setNegativeButton(android.R.string.cancel, null).show());
    }

    public void goNetworkSettingDirectly() {
        start(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
    }

    public void setNetworkIsReady(boolean ready) {
        networkIsReady = ready;
    }

    public boolean isNetworkIsReady() {
        return networkIsReady;
    }

    public boolean isResumedFromInAppActivity() {
        Activity top = top();
        return top != null && CustomActivityManager.getInstance().resumeFromInAppActivity(top);
    }
}
