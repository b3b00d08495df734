/*
 * Configures and starts several subsystems from one Context: in-app billing, ads, analytics,
 * network checking, user data sync, plus native-engine setup. A Builder creates the instance,
 * which registers itself as the static instance. The Builder applies settings through the setters,
 * and build() runs init, which sets the static init flag and starts the subsystems in a fixed
 * order. After that, preProcess(activity) starts the network check. When the network is up, it
 * preloads ads, notifies the game engine and loads more-games. If sync is allowed, it signs in
 * anonymously, checks the accounts permission, then syncs data. The static destroy releases the
 * managers and clears the flag.
 */
package com.common.android.utils;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import com.common.android.InternalInterfaceManager;
import com.common.android.R;
import com.common.android.ads.AdsManager;
import com.common.android.ads.listener.AdsAnalyticsListener;
import com.common.android.analyticscenter.AnalyticsCenter;
import com.common.android.analyticscenter.AnalyticsManager;
import com.common.android.analyticscenter.listener.UnityMessageListener;
import com.common.android.analyticscenter.utils.AppPlateform;
import com.common.android.auth.AuthHelper;
import com.common.android.datasync.DataBackupSyncListener;
import com.common.android.iap.IabResult;
import com.common.android.iap.OnIabSetupFinishedListener;
import com.common.android.iap.SSCIAPHelper;
import com.common.android.listener.AnalyticsListener;
import com.common.android.moregame.MoreGames;
import com.common.android.moregame.MoreGamesJni;
import com.common.android.newsblast.NewsBlast;
import com.common.android.permission.PermissionHelper;
import com.common.android.permission.PermissionJNI;
import com.common.android.permission.PermissionListener;
import com.common.android.system.SystemFunction;

import java.util.HashMap;

public class MkSDK implements AnalyticsListener, AdsAnalyticsListener {
    private static final String TAG = "MkSDK";
    protected SSCIAPHelper mIAPHelper;
    private Context context;
    private Application application = null;

    /*Configuration start*/
    private int appPlatform = 1;
    /**
     * Store code 32 makes initIAP require the GpIapKey meta-data; it is also the fallback of
     * getPlatformCode.
     */
    private int appStoreCode = 32;
    /**
     * -1 means unset; initAds replaces it with 23 before setting up ads.
     */
    private int adType = -1;
    /**
     * -1 means unset; initAnalytics replaces it with 69 before starting the session.
     */
    private int analyticsType = -1;
    private boolean debugMode = false;
    private boolean IapAlphaTest = false;
    private boolean needRateUsDlg = false;
    private boolean checkNetwork = true;
    private boolean showCheckNetworkProgress = false;
    private boolean needDataSync = false;
    private boolean needIAP = true;
    /*Configuration end*/

    /*Status ,start*/
    private boolean bFirstPreloadAds = true;
    private boolean bUnityIsReady = false;
    /**
     * Static, so it is shared by every instance; init refuses to run twice while it is true, and
     * destroy resets it.
     */
    private static boolean bSdkInited = false;
    /*Status ,end*/


    /*Message Listener*/
    private UnityMessageListener unityMessageListener;
    private InternalInterfaceManager.NetworkCheckLister networkCheckLister;

    /*Single Instance start*/
    private static MkSDK instance;


    public static MkSDK getInstance() {

        // After destroy the flag is false but the old instance is kept, so this call runs init
        // again on that instance with its previous settings.
        if(!bSdkInited)
        {
            if (instance == null) {
                throw new RuntimeException("MkSDK need to be initialized first!");
            }
            instance.init();
        }

        return instance;
    }

    /**
     * An Activity context is swapped for its application context, so the SDK, which lives for the
     * whole process, does not hold on to an Activity.
     */
    protected MkSDK(Context context) {
        if (context instanceof Activity) {
            this.context = context.getApplicationContext();
        } else {
            this.context = context;
        }
        // The instance is published here, before build() runs init, so getInstance can already
        // find it.
        instance = this;
    }
    /*Single Instance end*/

    /*getter and setter start*/

    /*
    Get the current pre-defined application platform;
     */
    public int getAppPlatform() {
        return appPlatform;
    }

    /*
    Set the current aplication platform,the default value is 1;
     */
    public void setAppPlatform(int appPlatform) {
        this.appPlatform = appPlatform;
        // The global platform is updated at once, so setUnityMessageListener only forwards the
        // listener if the platform is set before it.
        AppPlateform.setPlateform(this.appPlatform);
    }

    public int getAppStoreCode() {
        return appStoreCode;
    }

    /*
       Set the current application store code;
     */
    public void setAppStoreCode(int appStoreCode) {
        this.appStoreCode = appStoreCode;
    }

    public boolean isDebugMode() {
        return debugMode;
    }

    /*
       Debug mode is passed on to IAP, ads and analytics;
     */
    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }

    public boolean isNeedRateUsDlg() {
        return needRateUsDlg;
    }

    /*
      Whether a rate-us dialog is needed,
      the default value is false ;
     */
    public void setNeedRateUsDlg(boolean needRateUsDlg) {
        this.needRateUsDlg = needRateUsDlg;
    }

    public boolean isCheckNetwork() {
        return checkNetwork;
    }

    /*
   Whether to check if internet is available,
   the default value is true ;
   */
    public void setCheckNetwork(boolean checkNetwork) {
        this.checkNetwork = checkNetwork;
    }

    public boolean isNeedDataSync() {
        return needDataSync;
    }

    /*
   Whether to sync the user's saved data,
   the default value is false ;
   */
    public void setNeedDataSync(boolean needDataSync) {
        this.needDataSync = needDataSync;
    }

    public int getAdType() {
        return adType;
    }

    /*
   Set the ad types to set up ;
   */
    public void setAdType(int adType) {
        this.adType = adType;
    }

    public int getAnalyticsType() {
        return analyticsType;
    }

    /*
   Set the analytics types to start a session with ;
   */
    public void setAnalyticsType(int analyticsType) {
        this.analyticsType = analyticsType;
    }

    public boolean isIapAlphaTest() {
        return IapAlphaTest;
    }

    public boolean isNeedIAP() {
        return needIAP;
    }

    /*
    Switch the IAP function on or off ;
    */
    public void setNeedIAP(boolean needIAP) {
        this.needIAP = needIAP;
    }

    public void setIapAlphaTest(boolean alphaTest) {
        this.IapAlphaTest = alphaTest;
    }

    public boolean isShowCheckNetworkProgress() {
        return showCheckNetworkProgress;
    }

    /*
    Whether a loading view is shown while checking the network ;
    */
    public void setShowCheckNetworkProgress(boolean show) {
        this.showCheckNetworkProgress = show;
    }

    public Application getApplication() {
        return application;
    }

    public void setApplication(Application application) {
        this.application = application;
    }

    public UnityMessageListener getUnityMessageListener() {
        return unityMessageListener;
    }

    /*
      Listener for Unity 3D messages ;
     */
    public void setUnityMessageListener(UnityMessageListener unityMessageListener) {
        this.unityMessageListener = unityMessageListener;
        // Forwards the listener to the other managers right away, before init for Builder users;
        // initIAP passes it to the IAP helper later.
        registerUnityMessageListener();
    }

    public SSCIAPHelper getIAPHelper() {
        return mIAPHelper;
    }
    /*getter and setter end*/

    private void init() {
        // A second init, for example a second build() or init(...) call, throws instead of setting
        // everything up twice.
        if (bSdkInited)
            throw new RuntimeException("MK SDK is already initialized! ");

        bSdkInited = true;
        initSDK();
    }


    public static void init(Builder builder) {

        if (builder == null)
            throw new RuntimeException("Mk SDK can not be initialized, builder must not be null! ");
        // build() runs the full initialization and throws if the SDK is already initialized.
        instance = builder.build();
    }

    public static void init(Context context, Application application) {

        if (context == null)
            throw new RuntimeException("Mk SDK can not be initialized, context must not be null ! ");

        // Uses every default except the application; 32 as store code means the manifest must
        // carry GpIapKey.
        instance = new Builder(context).setApplication(application).build();
    }

    /*Common MKSDK Config*/
    private void initIAP() {
        if (!isNeedIAP()) {
            return;
        }

        // The static store code is set before the helper is constructed.
        SSCIAPHelper.platformCode = getAppStoreCode();


        mIAPHelper = new SSCIAPHelper(context);
        if (AppPlateform.isUnity3D())
            mIAPHelper.setUnityMessageListener(unityMessageListener);
        mIAPHelper.setDebugMode(isDebugMode());
        mIAPHelper.initIAP();

        // For store code 32, a missing or empty GpIapKey stops initialization with an exception,
        // before the setup listener is attached and billing setup starts.
        if (getAppStoreCode() == 32) {
            String key = getGPIapKey();
            if (TextUtils.isEmpty(key)) {
                throw new RuntimeException("Google IAP needs a public key,check whether the 'GpIapKey' value is null ?");
            }
            mIAPHelper.setPublicKey(key);
        }

        mIAPHelper.setSetupBillingListener(new OnIabSetupFinishedListener() {
            @Override
            public void onIabSetupFinished(IabResult result) {
                if (result.isSuccess()) {
                    Log.i("SSCIAPHelper", "=======Billing support======");
                } else {
                    Log.i("SSCIAPHelper", "=======Billing unsupported======");
                }
            }
        });

        mIAPHelper.setAlphaTesting(isIapAlphaTest());
        // Runs last, after the key, listener and alpha flag are set.
        mIAPHelper.onStartSetupBilling();
    }

    private void initAds() {

        if (getAdType() == -1)
            adType = 23;

        AdsManager.getInstance(context).setup(adType, isDebugMode());
    }

    private void initAnalytics() {
        if (getAnalyticsType() == -1)
            analyticsType = 69;

        AnalyticsCenter.getInstace().setDebugMode(isDebugMode());
        AnalyticsCenter.getInstace().setPlateform(getAppStoreCode());
        // Debug mode and store code are applied before the session starts.
        AnalyticsCenter.getInstace().startSession(context, analyticsType);
    }

    private void initSDK() {
        // Runs first, because the later steps and the native setup branch on the platform.
        AppPlateform.setPlateform(getAppPlatform());
        initIAP();
        initAds();
        initAnalytics();

        // These flags must be in place before preProcess runs, because checkNetwork and the sync
        // steps read them.
        InternalInterfaceManager.getInstance(context).setAllowedToCheckNetwork(isCheckNetwork());
        InternalInterfaceManager.getInstance(context).setAllowedUserDataSync(isNeedDataSync());
        NetworkUtil.getInstance(context).setAllowedToShowLoadingView(isShowCheckNetworkProgress());

        setupNativeEnvironment();
    }

    public void setupNativeEnvironment() {
        //Ensure that Google Play Services APK is available.
        if (!Utils.checkPlayServices(context)) {
            return;
        }

        if (AppPlateform.isCocos2dx()) {
            // The cocos2d-x path also initializes the native environments; the other path only
            // sets up the same services and routes NewsBlast analytics through this object.
            SystemFunction.setup(context, getAppStoreCode()).initNativeEnv();
            if (mIAPHelper != null)
                mIAPHelper.initNativeEnv();

            NewsBlast.setup(context, getAppStoreCode()).initNativeEnv();
            PermissionJNI.setup();
        }else {
            SystemFunction.setup(context, getAppStoreCode());
            NewsBlast.setup(context, getAppStoreCode());
            NewsBlast.getInstance().setAnalyticsLitener(this);
            PermissionHelper.getInstance().setContext(null);
        }

    }

    private void registerUnityMessageListener() {
        // Only Unity 3D builds forward the listener; mIAPHelper is null if this runs before
        // initIAP, as when the Builder sets the listener before build(), and initIAP hands it on.
        if (AppPlateform.isUnity3D()) {
            AdsManager.getInstance(context).setUnityMsgLister(unityMessageListener);
            InternalInterfaceManager.getInstance(context).setUnityMessageListener(unityMessageListener);
            AnalyticsManager.getInstance(context);
            PermissionHelper.getInstance().setUnityMessageListener(unityMessageListener);
            if (mIAPHelper != null)
                mIAPHelper.setUnityMessageListener(unityMessageListener);
        }
    }



    /*
     * Read public key from AndroidManifest.xml ,the key is GpIapKey ;
     * */
    private String getGPIapKey() {

        String key = null;
        try {
            // Returns null when the package is not found; an absent key also gives null, which
            // initIAP turns into an exception.
            key = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData.getString("GpIapKey");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return key;
    }

    public void preProcess(Activity activity) {

        // init must already have run, through build() or getInstance.
        if (!checkSDKInited()) {
            throw new RuntimeException("MkSDK is not initialized! ");
        }

        if (activity == null) {
            throw new RuntimeException("preProcess(activity):this method must be called in Activity! ");
        } else {
            checkNetwork(activity);
        }

    }

    public static boolean checkSDKInited() {
        return bSdkInited;
    }

    @Override
    public void onAnalytics(String category, String action) {
        AnalyticsCenter.getInstace().sendEvent(category, action);
    }

    @Override
    public void onAnalytics(String category, String action, String label, long value) {
        AnalyticsCenter.getInstace().sendEvent(category, action, label, value);
    }

    @Override
    public void onAdsAnalytics(HashMap<String, Object> map) {

        // A null or empty map sends nothing; otherwise Category, Action and Label must each map to
        // a non-null value, because toString is called on each.
        if (map != null && !map.isEmpty()) {
            String category = map.get("Category").toString();
            String action = map.get("Action").toString();
            String label = map.get("Label").toString();

            // Ad events carry no value, so -1 is sent.
            AnalyticsCenter.getInstace().sendEvent(category, action, label, -1L);
        }
    }

    public static int getPlatformCode(Context context) {
        // 32 is returned only when the package is not found; Bundle.getInt gives 0 if the key is
        // absent.
        int code = 32;
        try {
            code = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(),
                            PackageManager.GET_META_DATA).metaData.getInt("PlatformCode");

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return code;
    }

    public static boolean getDebugMode(Context context) {
        // true is returned only when the package is not found; Bundle.getBoolean gives false if
        // the key is absent.
        boolean debugMode = true;
        try {
            debugMode = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(),
                            PackageManager.GET_META_DATA).metaData.getBoolean("DebugMode");

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return debugMode;

    }

    private void checkNetwork(final Activity activity) {
        // If checking is allowed, the work waits for the check result; otherwise it runs at once
        // as if connected.
        if (NetworkUtil.getInstance(context).isAllowedToCheckNetwork()) {

            NetworkUtil.getInstance(context).setNetworkListener(new AnalyticsListener.NetworkListener() {
                @Override
                public void onPreCheck(NetworkUtil networkUtil) {
                }

                @Override
                public void onPostCheck(NetworkUtil networkUtil, boolean connected) {
                    // A failed check leaves the listener registered, so a later successful check
                    // still runs this work once.
                    if (connected) {
                        loadAdsAndNotifyNetWorkStatus2GameEngine();
                        if (InternalInterfaceManager.getInstance(context).isAllowedUserDataSync()) {
                            AuthHelper.getInstance().signInAnonymously(new AuthHelper.AuthListener() {

                                @Override
                                public void onSignInSuccess() {
                                    tryDataSyncPermissions(activity);
                                }

                                @Override
                                public void onSignInFailed() {

                                }
                            });
                        }
                        // Unregistering after the first success keeps later checks from preloading
                        // ads and signing in again.
                        NetworkUtil.getInstance(context).setNetworkListener(null);
                    }
                }
            });

        } else {
            loadAdsAndNotifyNetWorkStatus2GameEngine();
            if (InternalInterfaceManager.getInstance(context).isAllowedUserDataSync()) {
                AuthHelper.getInstance().signInAnonymously(new AuthHelper.AuthListener() {

                    @Override
                    public void onSignInSuccess() {
                        tryDataSyncPermissions(activity);
                    }

                    @Override
                    public void onSignInFailed() {

                    }
                });
            }
        }
    }

    /**
     * The listener is set before the sync starts, so the finish callback is not missed.
     */
    private void doDataSync() {
        InternalInterfaceManager.getInstance(context).setDataBackupSyncListener(new DataBackupSyncListener() {
            @Override
            public void onSyncFinished() {
                notifyDataSyncStatus2GameEngine();
            }
        });
        InternalInterfaceManager.getInstance(context).userDataSync();
    }

    private void tryDataSyncPermissions(Activity activity) {
        String permissions[] = {
                Manifest.permission.GET_ACCOUNTS};
        // If the permission rationale was already checked, the sync runs without a prompt.
        if (PermissionHelper.getInstance().isPermissionRationaleChecked(activity,
                permissions)) {
            doDataSync();
        } else {
            String title = activity.getResources().getString(
                    R.string.permission_custom_title),
                    msg = activity.getResources().getString(
                            R.string.permission_custom_msg);
            // Null title and message on plain Android leave PermissionHelper to prompt without the
            // custom text.
            if (AppPlateform.isAndroid()) {
                title = null;
                msg = null;
            }
            PermissionHelper.getInstance().requestPermissionWithText(activity, title, msg, new PermissionListener() {

                @Override
                public void onPermissionGranted(String... strings) {
                    Log.d(TAG, "------------------>, onPermissionGranted");
                    doDataSync();
                }

                @Override
                public void onPermissionDenied() {
                    Log.d(TAG, "------------------>, onPermissionDenied");
                    // Denial also syncs, so the sync runs whatever the user chooses.
                    doDataSync();
                }
            }, permissions);
        }
    }

    private void loadAds() {
        AdsManager.getInstance(context).preloadAll();
        bFirstPreloadAds = false;
    }

    private void loadMoreGames() {
        // Platforms 1 and 4 use MoreGames, 4 also gets the Unity listener, and 2 uses the JNI
        // setup; any other value loads nothing.
        switch (AppPlateform.getPlateform()) {
            case 1:
                MoreGames.getInstance(context, getAppStoreCode());
                break;
            case 2:
                MoreGamesJni.setup(context, getAppStoreCode());
                break;
            case 4:
                MoreGames.getInstance(context, getAppStoreCode());
                MoreGames.getInstance(context).setUnityMessageListener(unityMessageListener);
                break;
            default:
                break;
        }
    }

    private void notifyDataSyncStatus2GameEngine() {
        //notify user data status to game engine

        String userData = InternalInterfaceManager.getInstance(context).getUserData();

        // Null and empty data are both sent as an empty string.
        if (TextUtils.isEmpty(userData)) {
            userData = "";
        }

        if (AppPlateform.isUnity3D() && bUnityIsReady) {
            InternalInterfaceManager.getInstance(context).notifyDataSync(userData);
        } else {
            InternalInterfaceManager.getInstance(context).notifyDataSync(userData);
        }

    }

    private void loadAdsAndNotifyNetWorkStatus2GameEngine() {

        if (AppPlateform.isUnity3D()) {

            if (bUnityIsReady) {
                loadAds();
                InternalInterfaceManager.getInstance(context).notifyNetworkStatus(true);

            } else {
                loadAds();
                InternalInterfaceManager.getInstance(context).notifyNetworkStatus(true);
            }
        } else {
            loadAds();
            InternalInterfaceManager.getInstance(context).notifyNetworkStatus(true);
        }
        // Marks the network ready, which unityIsReady checks before replaying the notification.
        InternalInterfaceManager.getInstance(context).setNetworkIsReady(true);
        loadMoreGames();
    }

    private void unityIsReady() {
        bUnityIsReady = true;
        // If the network turned ready before Unity, the ads load and the network notice are
        // repeated now. The sync result is resent if the sync already finished.
        if (InternalInterfaceManager.getInstance(context).isNetworkIsReady()) {
            loadAdsAndNotifyNetWorkStatus2GameEngine();
            if (InternalInterfaceManager.getInstance(context).isUserDataSynced()) {
                notifyDataSyncStatus2GameEngine();
            }
        }
    }

    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // The IAP helper is null when IAP is off, so only the internal manager gets the result
        // then.
        if (mIAPHelper != null)
            mIAPHelper.handleActivityResult(requestCode, resultCode, data);

        InternalInterfaceManager.getInstance(context).handleActivityResult(requestCode, resultCode, data);
    }

    /*
  Releases the SDK's managers;
   */
    public static void destroy() {
        Log.d("MKSDK", "releasing MK SDK..... ");
        InternalInterfaceManager.destroy();
        AnalyticsCenter.destroy();
        AnalyticsManager.destroy();
        PermissionHelper.destroy();
        AdsManager.destroy();
        // Only the flag is reset, so the next getInstance reinitializes the kept instance.
        bSdkInited = false;

    }

    public static String getPublicLibsVersion() {
        return "1.0.1";
    }

    /*
       Builder for configuring and initializing MkSDK;
   */
    public static class Builder {
        /**
         * The instance under construction; its constructor has already made it the static
         * instance.
         */
        private MkSDK P;

        public Builder(Context context) {
            P = new MkSDK(context);
        }

        public Builder appPlatform(int platform) {
            P.setAppPlatform(platform);
            return this;
        }

        public Builder appStoreCode(int code) {
            P.setAppStoreCode(code);
            return this;
        }

        public Builder debugMode(boolean debug) {
            P.setDebugMode(debug);
            return this;
        }

        public Builder checkNetwork(boolean check) {
            P.setCheckNetwork(check);
            return this;
        }

        public Builder needRateUsDialog(boolean need) {
            P.setNeedRateUsDlg(need);
            return this;
        }

        public Builder needDataSync(boolean need) {
            P.setNeedDataSync(need);
            return this;
        }

        public Builder needShowNetwrokCheckingProgress(boolean show) {
            P.setShowCheckNetworkProgress(show);
            return this;
        }

        public Builder setAdTypes(int adType) {
            P.setAdType(adType);
            return this;
        }

        public Builder setAnalyticTypes(int analyticsType) {
            P.setAnalyticsType(analyticsType);
            return this;
        }

        public Builder alphaTest(boolean alphaTest) {
            P.setIapAlphaTest(alphaTest);
            return this;
        }

        public Builder needIAP(boolean need) {
            P.setNeedIAP(need);
            return this;
        }

        public Builder setUnityMessageListener(UnityMessageListener unityMessageListener) {
            // The listener is forwarded only if appPlatform was set to Unity 3D earlier in the
            // chain.
            P.setUnityMessageListener(unityMessageListener);
            return this;
        }

        public Builder setApplication(Application application) {
            P.setApplication(application);
            return this;
        }

        public MkSDK build() {
            // Runs the full setup, so every setting must be applied before build; a second build
            // throws.
            P.init();
            return P;
        }
    }

}
