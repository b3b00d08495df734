/*
 * Gives a game's native side one entry point to device functions: rating, sharing, mail, web
 * pages, picking an album image, notification settings, free storage, user-data backup and
 * restore, app-version checks and crash reporting. Most methods hand off to other singletons such
 * as SystemFunction, DataBackupHelper, Share, MoreGames and LockMask, and do nothing or return a
 * fallback when those or the context are missing. Results go back either through a Java listener
 * or as a Unity message sent to the object named by gameObjectName, with the route chosen by the
 * AppPlateform code. Call getInstance with a context first, then set the game object name and
 * listeners before any callbacks are wanted. The host activity must pass its activity results to
 * handleActivityResult for image picking and notification settings to report back, and destroy
 * tears down the helpers and clears the shared instance.
 */
package com.common.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v4.app.NotificationManagerCompat;
import android.text.TextUtils;
import android.util.Log;

import com.common.android.analyticscenter.listener.UnityMessageListener;
import com.common.android.analyticscenter.utils.AppPlateform;
import com.common.android.analyticscenter.utils.BaseApplication;
import com.common.android.auth.AuthHelper;
import com.common.android.datasync.DataBackupHelper;
import com.common.android.datasync.DataBackupSyncListener;
import com.common.android.datasync.RestoreListener;
import com.common.android.iap.SSCIAPHelper;
import com.common.android.listener.InternalUnityMsgListener;
import com.common.android.moregame.MoreGames;
import com.common.android.moregame.moregameanimation.MoreGameAnimation;
import com.common.android.newsblast.NewsBlast;
import com.common.android.system.Share;
import com.common.android.system.SystemFunction;
import com.common.android.utils.CustomActivityManager;
import com.common.android.utils.NetworkUtil;
import com.common.android.utils.UnityStackTrace;
import com.common.android.utils.Utils;
import com.common.android.view.InnerWebViewActivity;
import com.common.android.view.LockMask;
import com.crashlytics.android.Crashlytics;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import org.json.JSONException;
import org.json.JSONObject;

public class InternalInterfaceManager {
    private static final String Tag = "UnityInternalManager";
    /**
     * getVersion returns this with an "InternalSDK:" prefix.
     */
    private static final String SDK_VERSION = "test-internal_sdk-android-lib-v1.0.10.1";
    /**
     * Preferences file holding the "Toggle" flag, which is written when the user returns from
     * notification settings and read by getUserNotificationStatus.
     */
    private static final String notificationPref = "NotificationStatus";
    private static InternalInterfaceManager instance;

    /**
     * selectImageFromAlbum starts the picker with this code, and handleActivityResult sends it to
     * handlePictureResult.
     */
    public static final int REQ_CODE_SELECT_PIC = 162;
    /**
     * goNotificationSetting starts the settings screen with this code, and handleActivityResult
     * then saves the system notification state.
     */
    public static final int REQ_CODE_APP_NOTIFICATION = 163;

    /**
     * An Activity passed in is swapped for its application context, so the static singleton never
     * holds an Activity. Screens that need an Activity are started from CustomActivityManager's
     * top activity instead.
     */
    private Context context;
    private UnityMessageListener unityMessageListener;
    private AppUpdateListener appUpdateListener;

    // name of the unity game object that receives the callbacks
    private String gameObjectName;
    /**
     * Starts as true and is only read and written through its getter and setter in this class.
     */
    private boolean bAllowedUserDataSync = true;

    private InternalUnityMsgListener internalUnityMsgListener;
    /**
     * notifyDataSync calls this under platform code 1.
     */
    private DataSyncListener dataSyncListener;

    /**
     * notifyNetworkStatus calls this under platform code 1, and only when the network is reported
     * ready.
     */
    private NetworkCheckLister networkCheckLister;
    public interface NetworkCheckLister {
        void onNetworkIsReady();
    }

    public interface DataSyncListener{
        void onDataSyncFinished();
    }

    /**
     * checkAppVersion delivers its result through this under platform code 1, on the worker thread
     * that did the check.
     */
    public interface AppUpdateListener{
        void OnUpgradeApp(boolean needUpgrade);
    }

    /**
     * Only the first call uses its context, and later calls return the same manager whatever they
     * pass. A new context takes effect only after destroy has cleared the instance.
     */
    public static InternalInterfaceManager getInstance(Context context) {
        if (instance == null) {
            instance = new InternalInterfaceManager(context);
        }
        return instance;
    }

    public UnityMessageListener getUnityMessageListener() {
        return this.unityMessageListener;
    }

    public void setUnityMessageListener(UnityMessageListener unityMessageListener) {
        this.unityMessageListener = unityMessageListener;
    }

    public AppUpdateListener getAppUpdateListener(){
        return appUpdateListener;
    }

    public void setAppUpdateListener(AppUpdateListener listener){
        appUpdateListener = listener;
    }

    private InternalInterfaceManager(Context context) {
        if (context instanceof Activity) {
            this.context = context.getApplicationContext();
        } else {
            this.context = context;
        }
    }

    public void setGameObjectName(String gameObjectName) {
        this.gameObjectName = gameObjectName;
    }

    public String getGameObjectName(){
        return gameObjectName;
    }

    public NetworkCheckLister getNetworkCheckLister(){
        return this.networkCheckLister;
    }

    public void setNetworkCheckLister(NetworkCheckLister listener){
        this.networkCheckLister = listener;
    }

    public boolean isAllowedToCheckNetwork() {
        return NetworkUtil.getInstance(this.context).isAllowedToCheckNetwork();
    }

    public void setAllowedToCheckNetwork(boolean isAllowed) {
        NetworkUtil.getInstance(context).setAllowedToCheckNetwork(isAllowed);
    }

    /**
     * Like the other SystemFunction pass-throughs below, this checks that SystemFunction exists.
     * If it doesn't, the call does nothing or returns a fallback (false, null, 0.0f or -1).
     */
    public void doNewsBlast() {
        if (SystemFunction.getInstance() != null) {
            SystemFunction.getInstance().newsBlast();
        }
    }

    public void rateUs() {
        if (SystemFunction.getInstance() != null) {
            SystemFunction.getInstance().rateUs();
        }
    }

    public void dissmissRateUs() {
        if (SystemFunction.getInstance() != null) {
            SystemFunction.getInstance().dismissRateUs();
        }
    }

    public boolean isRated() {
        if (SystemFunction.getInstance() != null) {
            return SystemFunction.getInstance().isRate();
        }

        return false;
    }

    public void openUrl(String url) {
        if (SystemFunction.getInstance() != null) {
            SystemFunction.getInstance().openUrl(url);
        }
    }

    public void sendMailByIntent(String subject, String content) {
        if (SystemFunction.getInstance() != null) {
            SystemFunction.getInstance().sendMailByIntent(subject, content);
        }
    }

    public void popAlertDialog(String content) {
        if (SystemFunction.getInstance() != null) {
            SystemFunction.getInstance().popAlertDialog(content);
        }
    }

    public void makeToast(String content) {
        if (SystemFunction.getInstance() != null) {
            SystemFunction.getInstance().makeToast(content);
        }
    }

    public String getSdCardPath() {
        if (SystemFunction.getInstance() != null) {
            return SystemFunction.getInstance().getSdCardPath();
        }
        return null;
    }

    /**
     * Passes this app's own package name, so the store page opened is the app's own listing.
     */
    public void go2MarketDetail() {
        if (context == null) return;
        if (SystemFunction.getInstance() != null) {
            String packageName = context.getApplicationInfo().packageName;
            SystemFunction.getInstance().go2MarketDetail(packageName);
        }
    }

    public void sendEmailAndAssetPic(String address, String subject, String content) {
        if (SystemFunction.getInstance() != null) {
            SystemFunction.getInstance().sendEmailAndAssetPic(address, subject, content);
        }
    }

    public void sendEmailAndFilePic(String address, String subject, String content) {
        if (SystemFunction.getInstance() != null) {
            SystemFunction.getInstance().sendEmailAndFilePic(address, subject, content);
        }
    }

    public boolean checkNetworkAvailable() {
        if (SystemFunction.getInstance() != null) {
            return SystemFunction.getInstance().checkNetworkAvailable();
        }

        return false;
    }

    public boolean isTablet() {
        if (SystemFunction.getInstance() != null) {
            return SystemFunction.getInstance().isTablet();
        }

        return false;
    }

    /**
     * Returns 0.0f when SystemFunction is missing, so callers can't tell that apart from a real
     * scale of zero.
     */
    public float densityScale() {
        if (SystemFunction.getInstance() != null) {
            return SystemFunction.getInstance().densityScale();
        }

        return 0.0f;
    }

    public void endSession() {
        if (SystemFunction.getInstance() != null) {
            SystemFunction.getInstance().endSession();
        }
    }

    public void refreshDCIM(String path) {
        if (SystemFunction.getInstance() != null) {
            SystemFunction.getInstance().refreshDCIM(path);
        }
    }

    /**
     * Return count of files
     */
    public int listAssetFiles(String assetFolderPath) {
        // -1 marks that SystemFunction is missing, which keeps it apart from a count of 0 for an
        // empty folder.
        if (SystemFunction.getInstance() != null) {
            return SystemFunction.getInstance().listAssetFiles(assetFolderPath);
        }

        return -1;
    }

    /**
     * Show more game dialog
     */
    public void showMoreGame() {
        if (context == null)
            return;

        // Uses the bounce animation's ordinal, and the same MoreGames singleton is fetched for the
        // check and for the call.
        if (MoreGames.getInstance(context) != null) {
            MoreGames.getInstance(context).show(MoreGameAnimation.MGAT_BOUNCE.ordinal(), null);
        }
    }

    /**
     * The host activity must forward onActivityResult here. Request code 161 sends
     * "OnShareSuccessed" with share_type "0" whatever the resultCode is, and only when a Unity
     * listener and game object name are set.
     */
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 161) {
            // call back unity
            if (getUnityMessageListener() != null && gameObjectName != null) {
                JSONObject result = new JSONObject();
                try {
                    result.put("share_type", String.valueOf(0));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                String jsonStr = result.toString();
                getUnityMessageListener().sendMessage(gameObjectName, "OnShareSuccessed", jsonStr);
            }
        } else if(requestCode == REQ_CODE_SELECT_PIC){
            // handlePictureResult receives the application context, which is what it uses to query
            // the content resolver and find the files directory.
            handlePictureResult(context, requestCode, resultCode, data);
        }else if(requestCode == REQ_CODE_APP_NOTIFICATION){
            // The resultCode is ignored here: the system setting as it stands after returning is
            // saved as the user's notification toggle.
            boolean status = this.isSystemNotificationAvailable();
            updateUserNotificationStatus(status);
        }
    }

    public void shareImageTo(int index, byte[] image, String title, String description) {
        // The chooser is started from the top activity, as the constructor keeps only the
        // application context.
        Share.getInstance(CustomActivityManager.getInstance().getTopActivity()).shareImageTo(index, image, title, description);
    }

    public void shareVideoTo(int index, byte[] video, String title, String description) {
        Share.getInstance(CustomActivityManager.getInstance().getTopActivity()).shareVideoTo(index, video, title, description);
    }

    public void setNeedRateUsDlg(boolean state) {
        if (SystemFunction.getInstance() != null) {
            SystemFunction.getInstance().setNeedRateUsDlg(state);
        }
    }


    public void showNetworkAlertDlg() {
        if (SystemFunction.getInstance() != null) {
            SystemFunction.getInstance().showNetworkAlertDialog();
        }
    }

    public void goNetworkSetting() {
        if (SystemFunction.getInstance() != null) {
            SystemFunction.getInstance().goNetworkSettingDirectly();
        }
    }

    public void setNetworkIsReady(boolean state) {
        if (SystemFunction.getInstance() != null) {
            SystemFunction.getInstance().setNetworkIsReady(state);
        }
    }

    public boolean isNetworkIsReady() {
        if (SystemFunction.getInstance() != null) {
            return SystemFunction.getInstance().isNetworkIsReady();
        }
        return false;
    }

    public boolean isResumedFromInAppActivity() {
        if (SystemFunction.getInstance() != null) {
            return SystemFunction.getInstance().isResumedFromInAppActivity();
        }
        return false;
    }
    public void showLoadingView() {
        if (SystemFunction.getInstance() != null) {
            SystemFunction.getInstance().showLoadingView();
        }
    }

    public void closeLoadingView() {
        if (SystemFunction.getInstance() != null) {
            SystemFunction.getInstance().closeLoadingView();
        }
    }

    /**
     * Acts only when isReady is true; a false value and platform codes other than 1, 2 and 4 are
     * ignored. Under code 4 Unity gets "OnNetworkIsReady" with an empty string as payload.
     */
    public void notifyNetworkStatus(boolean isReady) {
        switch (AppPlateform.getPlateform()) {
            case 1:
                // notify the registered network check listener
                if (isReady && this.getNetworkCheckLister() != null) {
                    this.getNetworkCheckLister().onNetworkIsReady();
                }
                break;
            case 2:
                if (isReady && SystemFunction.getInstance() != null) {
                    SystemFunction.getInstance().notifyNetworkIsReady();
                }
                break;
            case 4:
                if (isReady && this.getUnityMessageListener() != null) {
                    this.getUnityMessageListener().sendMessage(this.getGameObjectName(), "OnNetworkIsReady", "");
                }
                break;
        }
    }

    /**
     * Under code 1 the content is dropped and only the listener's no-argument callback fires.
     * Under code 4 the content is forwarded to Unity as "OnUserDataIsReady", and code 2 has no
     * branch.
     */
    public void notifyDataSync(String content) {
        switch (AppPlateform.getPlateform()) {
            case 1:
                if (this.dataSyncListener != null) {
                    this.dataSyncListener.onDataSyncFinished();
                }
                break;
            case 4:
                if (this.getUnityMessageListener() != null) {
                    this.getUnityMessageListener().sendMessage(this.getGameObjectName(), "OnUserDataIsReady", content);
                }
                break;
        }
    }

    /**
     * Each helper is torn down only if its singleton exists. The instance is then cleared, so the
     * next getInstance builds a new manager and every listener and game object name set on this
     * one is lost.
     */
    public static void destroy() {

        if (SystemFunction.getInstance() != null) {
            SystemFunction.getInstance().destroy();
        }

        if (MoreGames.getInstance() != null) {
            MoreGames.getInstance().destroy();
        }

        if (NetworkUtil.getInstance() != null) {
            NetworkUtil.getInstance().destroy();
        }

        if (NewsBlast.getInstance() != null) {
            NewsBlast.getInstance().destroy();
        }

        if (SSCIAPHelper.getInstance() != null) {
            SSCIAPHelper.getInstance().destory();
        }

        DataBackupHelper.destroy();
        LockMask.destroy();
        AuthHelper.destroy();
        instance = null;
    }


    // ***************************************************************************

    public boolean isAllowedUserDataSync() {
        return bAllowedUserDataSync;
    }

    public void setAllowedUserDataSync(boolean bAllowedUserDataSync) {
        this.bAllowedUserDataSync = bAllowedUserDataSync;
    }

    /**
     * Like the data-backup methods below, this does nothing (or returns null or false) without a
     * context, and otherwise works on the DataBackupHelper singleton.
     */
    public void setDataBackupSyncListener(DataBackupSyncListener syncListener){
        if(context == null)return;
        DataBackupHelper.getInstance(context).setSyncListener(syncListener);
    }

    public void setDataRestoreListener(RestoreListener restoreListener){
        if(context == null)return;
        DataBackupHelper.getInstance(context).setRestoreListener(restoreListener);
    }

    public void setDataSyncListener(DataSyncListener dataSyncListener){
        this.dataSyncListener = dataSyncListener;
    }

    // ---------------------------------------------------------------------------
    // START: Data Backup

    public void userDataSync(){
        if(context == null)return;
        DataBackupHelper.getInstance(context).dataSync();
    }

    public boolean isUserDataSynced(){
        if(context == null)return false;
        return DataBackupHelper.getInstance(context).isSynced();
    }

    public String getUserData(){
        if(context == null)return null;
        return DataBackupHelper.getInstance(context).getContentValues();
    }

    public String getAccount(){
        if(context == null)return null;
        return DataBackupHelper.getInstance(context).getCurrentAccount();
    }

    public String getUserId(){
        if(context == null) return null;
        return DataBackupHelper.getInstance(context).getUserID();
    }

    public boolean isAccountLoggedin(){
        if(context == null) return false;
        return DataBackupHelper.getInstance(context).isAccountLoggedin();
    }

    public void goAddAccountSetting(){
        if(context == null) return;
        DataBackupHelper.getInstance(context).goAccountSetting();
    }

    public void updateUserData(String content){
        if(context == null) return;
        DataBackupHelper.getInstance(context).updateContent(content);
    }

    /**
     * A default listener that forwards the outcome to Unity is installed only when none is set, so
     * one set through setDataRestoreListener takes priority. The default stays installed
     * afterwards and is reused by later restores.
     */
    public void dataManualRestore(String gameObjName){
        if(context == null) return;
        if(DataBackupHelper.getInstance(context).getRestoreListener() == null){
            DataBackupHelper.getInstance(context).setRestoreListener(new RestoreListener() {
                @Override
                public void onRestoreSuccess() {
                    if(getUnityMessageListener() != null){
                        getUnityMessageListener().sendMessage(getGameObjectName(), "OnRestoreUserDataSuccessfully", "");
                    }
                }

                @Override
                public void onRestoreFailed(String result) {
                    if(getUnityMessageListener() != null){
                        getUnityMessageListener().sendMessage(getGameObjectName(), "OnRestoreUserDataFailed", result);
                    }
                }
            });
        }
        DataBackupHelper.getInstance(context).dataManualRestore(gameObjName);
    }
    // END: Data Backup
    // ---------------------------------------------------------------------------

    public void openUrlInAPP(String url){

        // An empty or null URL is ignored.
        if(TextUtils.isEmpty(url) || context == null) return;
        Intent navigationIntent = new Intent();
        // The activity is started from the application context and not from an Activity, which
        // Android only allows with the new-task flag.
        navigationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        navigationIntent.putExtra("KEY_URL", url);
        navigationIntent.setClass(context, InnerWebViewActivity.class);
        try{
            // A failure to start, such as an activity that isn't declared, is logged and
            // swallowed, so the caller gets no signal.
            context.startActivity(navigationIntent);
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * Picks an image from the device's media store. The pick is started from the top activity so
     * the result returns to an activity, and that activity must pass it to handleActivityResult
     * with code 162. Nothing happens if there is no top activity.
     */
    public void selectImageFromAlbum(){
        if(context == null)return;

        Activity activity = CustomActivityManager.getInstance().getTopActivity();
        if(activity != null){
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_PICK);
            intent.setData(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            activity.startActivityForResult(intent, REQ_CODE_SELECT_PIC);
        }
    }

    /**
     * On RESULT_OK a worker thread finds the file path from the MediaStore DATA column, decodes it
     * downscaled and saves it as a PNG under the app's external Pictures folder. It then sends
     * that path to Unity as "OnPickImageFinished". Any other result sends an empty path at once,
     * on the calling thread and without the mask.
     */
    private void handlePictureResult(final Context context, int requestCode, int resultCode, final Intent data){
        if(requestCode == REQ_CODE_SELECT_PIC){
            if(resultCode == Activity.RESULT_OK){
                Activity activity = CustomActivityManager.getInstance().getTopActivity();
                if(activity != null) {
                    // The mask stays up while the picture is read and copied; it is closed on the
                    // UI thread once that is done, whether or not an image was saved.
                    LockMask.getInstance().showMask(activity, -1000, 153);
                }
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // Stays empty unless the save completes, so any exception in the block
                        // below is reported to Unity as {"path":""}.
                        String path = "";
                        String[] filePath = {MediaStore.Images.Media.DATA};
                        try {
                            Uri selectedImage = data.getData();
                            Cursor cursor = context.getContentResolver().query(selectedImage, filePath, null, null, null);
                            String picturePath;
                            try {
                                // If the query returned a null cursor this line throws, the
                                // finally block skips the close, and the outer catch leaves the
                                // path empty.
                                cursor.moveToFirst();
                                int columnIndex = cursor.getColumnIndex(filePath[0]);
                                picturePath = cursor.getString(columnIndex);
                            } finally {
                                if (cursor != null) cursor.close();
                            }

                            // For a 6000x4500 image, round(4500/2048)=2 and round(6000/2048)=3, so
                            // the minimum, 2, is used and the image decodes at about 3000x2250.
                            // For a 4000x3000 image the minimum is 1 and it decodes at full size;
                            // images under about 1024 pixels on one side give 0, which
                            // BitmapFactory treats as 1.
                            final int REQUIRED_SIZE = 2048;
                            BitmapFactory.Options options = new BitmapFactory.Options();
                            // This first pass reads only the dimensions into options and allocates
                            // no pixels.
                            options.inJustDecodeBounds = true;
                            BitmapFactory.decodeFile(picturePath, options);
                            int width = options.outWidth;
                            int height = options.outHeight;
                            int inSampleSize = Math.min(Math.round(height / (float) REQUIRED_SIZE), Math.round(width / (float) REQUIRED_SIZE));
                            options.inJustDecodeBounds = false;
                            options.inSampleSize = inSampleSize;
                            Bitmap bitmap = BitmapFactory.decodeFile(picturePath, options);

                            if (bitmap != null) {
                                File dir = context.getExternalFilesDir("Pictures");
                                // Without the external files directory the callback below gets
                                // an empty path.
                                if(dir == null) throw new FileNotFoundException("no external files directory");

                                if(!dir.exists()){
                                    dir.mkdirs();
                                }

                                // The file name is fixed, so each pick overwrites the last one. An
                                // existing file is deleted here, and the FileOutputStream below
                                // recreates it.
                                File file = new File(dir.getAbsolutePath() + "/selected." + "png");
                                if (file.exists()){
                                    file.delete();
                                } else {
                                    file.createNewFile();
                                }

                                // The try-with-resources block closes the stream even if compress
                                // throws. PNG is lossless, so the quality value of 100 has no
                                // effect.
                                try (FileOutputStream outputStream = new FileOutputStream(file)) {
                                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                                }
                                path = file.getAbsolutePath();

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        BaseApplication.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                LockMask.getInstance().closeMask();
                            }
                        });
                        // This runs on the worker thread right after the mask close is posted, so
                        // Unity may get the message before the mask is actually gone.
                        if(getUnityMessageListener() != null){
                            JSONObject jsonObject = new JSONObject();
                            try {
                                jsonObject.put("path", path);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            String selectedPic = jsonObject.toString();
                            Log.d(Tag, "Selected pic = " + selectedPic);
                            getUnityMessageListener().sendMessage(getGameObjectName(), "OnPickImageFinished", selectedPic);
                        }
                    }
                }).start();
            }else if(getUnityMessageListener() != null){
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("path", "");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                String selectedPic = jsonObject.toString();
                Log.d(Tag, "Selected pic = " + selectedPic);
                getUnityMessageListener().sendMessage(getGameObjectName(), "OnPickImageFinished", selectedPic);
            }
        }
    }

    /**
     * Returns the whole megabytes free on external storage, rounded down. For example, 1,000,000
     * available blocks of 4096 bytes give 4,096,000,000 bytes, which is 3906 MB.
     */
    public int getFreeSpace() {
        final StatFs statFs = new StatFs(Environment.getExternalStorageDirectory().getPath());

        final long SDAvailSize;
        // The long getters exist only from JELLY_BEAN_MR2 on.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            SDAvailSize = statFs.getAvailableBlocksLong() * statFs.getBlockSizeLong();
        } else {
            // Block size is cast to long before multiplying so the byte count doesn't overflow int
            // on large volumes.
            SDAvailSize = statFs.getAvailableBlocks() * (long)statFs.getBlockSize();
        }

        // One binary megabyte equals 1,048,576 bytes.
        final long _1MB = 1024 * 1024;

        final int result = (int)(SDAvailSize / _1MB);
        Log.e("FreeSpace", "Available MB : " + result);
        return result;
    }

    public boolean isDebug(){
        return Utils.isDebug(context);
    }

    public boolean isSystemNotificationAvailable(){
        // With no context the notifications are reported as enabled.
        if(context == null)return true;
        NotificationManagerCompat manager = NotificationManagerCompat.from(context);
        boolean isEnabled = manager.areNotificationsEnabled();

        Log.i("TAG","Sys notification status = " + isEnabled);
        return isEnabled;
    }

    /**
     * Builds the notification-settings intent for the running API level. Above N_MR1 the package
     * goes in EXTRA_APP_PACKAGE; from LOLLIPOP to N_MR1 it goes in the "app_package" and "app_uid"
     * extras; below that the app-details screen opens. It is started for result so
     * handleActivityResult saves the state on return.
     */
    public void goNotificationSetting(){
        if(context == null)return;
        Intent intent = new Intent();
        if(Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1){
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getApplicationInfo().packageName);
        }else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra("app_package", context.getApplicationInfo().packageName);
            intent.putExtra("app_uid", context.getApplicationInfo().uid);
        }else{
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.setData(Uri.parse("package:"+context.getApplicationInfo().packageName));
        }

        try {
            Activity activity = CustomActivityManager.getInstance().getTopActivity();
            if (activity != null) {
                activity.startActivityForResult(intent, REQ_CODE_APP_NOTIFICATION);
            }
        }catch(Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * Returns the saved toggle, and before any save falls back to the current system setting.
     */
    public boolean getUserNotificationStatus(){
        SharedPreferences shared_pref = context.getSharedPreferences(notificationPref, Context.MODE_PRIVATE);
        return shared_pref.getBoolean("Toggle", isSystemNotificationAvailable());
    }

    private void updateUserNotificationStatus(boolean status){
        SharedPreferences shared_pref = context.getSharedPreferences(notificationPref, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = shared_pref.edit();
        editor.putBoolean("Toggle", status);
        // commit writes to disk before returning, so the toggle is saved by the time
        // handleActivityResult finishes.
        editor.commit();
    }

    /**
     * Opens settings only when system notifications are off; when they are already on it does
     * nothing.
     */
    public void enableNotification(){
        if(context == null)return;
        if(this.isSystemNotificationAvailable()){
            // do nothing
        }else{
            goNotificationSetting();
        }
    }

    public void disableNotificaton(){
        if(context == null)return;
        // Opens settings whatever the current state, and the state chosen there is saved when the
        // screen returns.
        goNotificationSetting();
    }


    /**
     * Reads one manifest meta-data entry for this package and returns it through toString, so
     * numbers and booleans come back as text. Returns null when the key or the meta-data bundle is
     * missing, or when the package lookup fails.
     */
    public static String getMetaData(Context context, String key) {
        String result = null;
        try {
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (ai.metaData != null) {
                Object value = ai.metaData.get(key);
                if (null != value) {
                    result = value.toString();
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            // package not found, return null
        }

        return result;
    }

    /**
     * Returns the first capture group of the first match, or null when nothing matches or the
     * pattern won't compile. Every pattern passed in must contain at least one group.
     */
    private String getAppVersionInfoFromString(String pattern, String htmlCode){
        try {
            Pattern r = Pattern.compile(pattern);
            if (null == r) {
                return null;
            }

            final Matcher m = r.matcher(htmlCode);
            if (null != m && m.find()) {
                return m.group(1);
            }
        }catch (PatternSyntaxException e){
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Returns the installed versionName, or null without a context or when the package lookup
     * fails.
     */
    public String getAppCurrentVersion(){
        if(context == null)return null;
        String pkgName = context.getApplicationInfo().packageName;
        try {
            PackageInfo pinfo = context.getPackageManager().getPackageInfo(pkgName, 0);
            if(pinfo != null){
                return pinfo.versionName;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Under code 1 the boolean goes to the AppUpdateListener; under code 4 Unity gets
     * "OnNeedUpgradeVersion" with "true" or "false". Other codes get nothing.
     */
    private void notifyAppUpdate(boolean isNeedUpgrade){
        switch (AppPlateform.getPlateform()) {
            case 1:
                if(this.getAppUpdateListener() != null){
                    this.getAppUpdateListener().OnUpgradeApp(isNeedUpgrade);
                }
                break;
            case 4:
                if(this.getUnityMessageListener() != null) {
                    String flag = isNeedUpgrade ? "true" : "false";
                    this.getUnityMessageListener().sendMessage(this.getGameObjectName(), "OnNeedUpgradeVersion", flag);
                }
                break;
        }
    }

    /**
     * True only when currentVersion is older than pageVersion. Within each dot-separated part the
     * longer one counts as larger, and parts of equal length are compared as strings. So "1.2"
     * against "1.10" gives -1 (newer), "1.10" against "1.9" gives 1 (not newer), and "1.2" against
     * "1.3" gives -1 (newer). When all shared parts match, the version with fewer parts is older,
     * so "1.2" against "1.2.1" gives -1 (newer).
     */
    private boolean isNewVersion(String currentVersion, String pageVersion) {
        // checkAppVersion filters out empty values before calling, so this exception is only
        // reached by other callers.
        if (currentVersion == null || pageVersion == null)
            throw new RuntimeException("version can not be null");

        String[] curVersionArr = currentVersion.split("\\.");
        String[] pageVersionArr = pageVersion.split("\\.");

        int size = Math.min(curVersionArr.length,pageVersionArr.length);
        boolean isNewer = false;
        int result = 0;
        for(int i =0;i<size;i++){
            result = curVersionArr[i].length() - pageVersionArr[i].length();
            if(result != 0) break;
            result = curVersionArr[i].compareTo(pageVersionArr[i]);
            if(result == 0) continue;
            break;
        }

        if(result == 0){
            result = curVersionArr.length - pageVersionArr.length;
        }

        if (result < 0) {
            isNewer = true;
        }

        return isNewer;
    }

    /**
     * Does nothing without a context. When either version can't be read it reports "no upgrade
     * needed" and doesn't compare.
     */
    public void checkAppVersion(){
        if(context == null)return;
        // This runs on a worker thread because it does network I/O; the listener and Unity
        // callbacks in notifyAppUpdate also fire on that thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String pkgName = context.getApplicationInfo().packageName;
                // The store details page is built from this app's own package name and then
                // searched for the listed version.
                String url = "https://play.google.com/store/apps/details?id=" + pkgName;

                String playStoreVer = getPlayStoreAppVersion(url);
                String currentVer = getAppCurrentVersion();

                if(TextUtils.isEmpty(playStoreVer) || TextUtils.isEmpty(currentVer)){
                    notifyAppUpdate(false);
                }else {
                    boolean isNeedUpdate = isNewVersion(currentVer, playStoreVer);
                    if (isNeedUpdate) {
                        notifyAppUpdate(true);
                    } else {
                        notifyAppUpdate(false);
                    }
                }

                Log.d(Tag,"App version in GP store = " +  playStoreVer);
            }
        }).start();
    }

    /**
     * Sends a Unity error to Crashlytics as a non-fatal exception with message "type:message" and
     * a stack trace rebuilt from Unity's trace text. Nothing is logged when parsing yields no
     * frames. A frame whose "line" entry is missing or not an integer makes parseInt throw out of
     * this method, and nothing is logged then either.
     */
    public void recordUnityException(String errorType, String errorMessage, String errorStackTrace){
        String exceptionStr = errorType+":"+errorMessage;
        Exception exception = new Exception(exceptionStr);
        List<Map<String, String>> stackTraces = UnityStackTrace.parseStackTraceString(errorStackTrace);
        if(stackTraces.isEmpty()){
            return;
        }

        int size = stackTraces.size();
        StackTraceElement[] elements = new StackTraceElement[size];
        for(int i = 0; i < size; i ++){
            Map<String, String> item = stackTraces.get(i);
            String className = item.get("class");
            String functionName = item.get("method");
            String fileName = item.get("file");
            int lineNbr = Integer.parseInt(item.get("line"));

            StackTraceElement element = new StackTraceElement(className, functionName, fileName, lineNbr);
            elements[i] = element;
        }

        // This replaces the stack of the Java call site here with the parsed Unity frames, so the
        // report points at the game code.
        exception.setStackTrace(elements);
        Crashlytics.logException(exception);
    }

    /**
     * Downloads the page with a browser User-Agent and pulls the version out in two regex passes.
     * A connection that can't be made returns null. A failed read leaves partial or empty text,
     * which usually fails to match and also returns null.
     */
    public String getPlayStoreAppVersion(String url){
        URL update = null;
        URLConnection conn = null;

        try {
            update = new URL(url);
            conn = update.openConnection();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Null here means the URL was malformed or the connection couldn't be opened.
        if(conn == null) return null;
        conn.setDoInput(true);
        conn.setRequestProperty("User-Agent",
                "Mozilla/5.0 (Windows; U; WindowsNT 5.1; en-US; rv1.8.1.6) Gecko/20070725 Firefox/2.0.0.6");


        StringBuilder sb = new StringBuilder();
        try (BufferedReader rd = new BufferedReader(new InputStreamReader(conn.getInputStream()))) {
            String line = null;
            while((line = rd.readLine()) != null){
                // readLine drops the line breaks, so the whole page becomes one line and the
                // patterns below can match markup that spanned lines.
                sb.append(line);
            }

        } catch (IOException e) {
            e.printStackTrace();
        }

        String strContent = sb.toString();
        // Only the first of this pattern's three groups is returned, which is the fragment after
        // the "Current Version" label that the second pattern then searches.
        String patternMaster = "<div[^>]*?>Current\\sVersion</div><span[^>]*?>(.*?)><div[^>]*?>(.*?)><span[^>]*?>(.*?)</span>";
        String keyword = getAppVersionInfoFromString(patternMaster, strContent);

        if(null == keyword){
            return null;
        }
        // Takes the text up to the next '<' after a fixed marker within that fragment, or null
        // when the marker is absent.
        String patternRuleVersion = "htlgb\">([^<]*)</s";
        return getAppVersionInfoFromString(patternRuleVersion,keyword);
    }

    public static String getVersion(){
        return "InternalSDK:"+SDK_VERSION;
    }

}
