/*
 * Builds MkSDK with different Builder options in Robolectric and checks what
 * InternalInterfaceManager can do afterwards: dialogs and the network check without billing, the
 * rate-us dialog, preProcess waiting for a network before it calls the listener and preloads ads,
 * the Unity listener reaching billing, and the failure when billing has no key. Each test destroys
 * MkSDK in tearDown.
 */
package com.common.android.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Looper;

import com.common.android.InternalInterfaceManager;
import com.common.android.analyticscenter.utils.AppPlateform;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class MkSDKTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The test switches the shadow of this manager between no network and a connected Wi-Fi
     * network.
     */
    private final ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);

    @After
    public void tearDown() {
        MkSDK.destroy();
    }

    @Test
    public void withoutIapSetsUpSystemFunctions() {
        // needIAP(false) builds without billing, so no GpIapKey meta-data is needed, unlike in
        // withIapAndNoKeyThrows.
        new MkSDK.Builder(app).needIAP(false).build();
        // No top activity is set by hand here; an activity created after build is enough for the
        // dialog below to show.
        Robolectric.buildActivity(Activity.class).setup();
        InternalInterfaceManager sdk = InternalInterfaceManager.getInstance(app);

        sdk.popAlertDialog("No network");
        assertEquals("No network", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        // Robolectric starts with a connected active network, and clearing it makes the check
        // false.
        assertTrue(sdk.checkNetworkAvailable());
        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertFalse(sdk.checkNetworkAvailable());
    }

    @Test
    public void rateUsDialogFollowsTheBuilder() {
        new MkSDK.Builder(app).needIAP(false).needRateUsDialog(true).build();
        Robolectric.buildActivity(Activity.class).setup();

        InternalInterfaceManager.getInstance(app).rateUs();
        assertEquals("Rate us", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        // The rate-us call shows only the dialog and starts no activity.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void preProcessWaitsForTheNetworkThenReportsItAndPreloadsAds() {
        new MkSDK.Builder(app).needIAP(false).build();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A one-element array lets the lambda change the flag.
        boolean[] ready = {false};
        InternalInterfaceManager.getInstance(app).setNetworkCheckLister(() -> ready[0] = true);
        shadowOf(connectivity).setActiveNetworkInfo(null);

        // With no network, preProcess must neither call the listener nor log preloadAll under the
        // AdsManager tag.
        MkSDK.getInstance().preProcess(activity);
        assertFalse(ready[0]);
        assertTrue(ShadowLog.getLogsForTag("AdsManager").stream().noneMatch(l -> l.msg.equals("preloadAll")));

        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(null, ConnectivityManager.TYPE_WIFI, 0, true, true));
        // Calls onAvailable on every callback registered so far, as the system would once a
        // network appears; preProcess must have registered one for the flow to continue.
        for (ConnectivityManager.NetworkCallback callback : shadowOf(connectivity).getNetworkCallbacks()) callback.onAvailable(null);
        // The reaction to the callback is queued on the main looper, so it runs here before the
        // checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ready[0]);
        assertTrue(InternalInterfaceManager.getInstance(app).isNetworkIsReady());
        assertTrue(ShadowLog.getLogsForTag("AdsManager").stream().anyMatch(l -> l.msg.equals("preloadAll")));
    }

    @Test
    public void unityListenerGivenToTheBuilderReachesBilling() {
        try {
            // Billing stays on because needIAP is not turned off. The log line under SSCIAPHelper
            // shows that the listener given to the Builder reached it.
            new MkSDK.Builder(app).appPlatform(4).appStoreCode(33)
                    .setUnityMessageListener((gameObject, method, message) -> { }).build();
            assertTrue(ShadowLog.getLogsForTag("SSCIAPHelper").stream().anyMatch(l -> l.msg.equals("setUnityMessageListener")));
        } finally {
            // appPlatform(4) leaves its value in AppPlateform, so it is set back to 1 even if the
            // test fails, so that later tests run on that platform.
            AppPlateform.setPlateform(1);
        }
    }

    @Test
    public void withIapAndNoKeyThrows() {
        Bundle metaData = new Bundle();
        metaData.putInt("PlatformCode", 32);
        // PlatformCode is set but GpIapKey is not, and billing is on by default.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData = metaData;
        try {
            new MkSDK.Builder(app).build();
            // Reached only if build returns instead of throwing.
            fail();
        } catch (RuntimeException e) {
            // The error must name the missing key, and the message is also shown if the check
            // fails.
            assertTrue(e.getMessage(), e.getMessage().contains("GpIapKey"));
        }
    }
}
