/*
 * Runs InternalInterfaceManager in Robolectric against the test application. The checks cover
 * opening a page in its web activity, the notification settings round trip, sharing an image and
 * reporting the result to the game listener, a failed image pick, turning a Unity stack trace into
 * a logged report, reading a store version from a served page, meta-data and free space. Each test
 * takes the singleton when the test object is built and destroys it afterwards, so listeners and
 * names set in one test do not reach the next.
 */
package com.common.android;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.ContentUris;
import android.content.Intent;
import android.os.Bundle;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;

import com.common.android.utils.CustomActivityManager;
import com.common.android.view.InnerWebViewActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowStatFs;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class InternalInterfaceManagerTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * JUnit builds a new test object for each test method, so this runs once per test, after the
     * previous test's destroy.
     */
    private final InternalInterfaceManager sdk = InternalInterfaceManager.getInstance(app);

    @After
    public void tearDown() {
        // Drops the singleton so the next test object's getInstance call starts over.
        InternalInterfaceManager.destroy();
    }

    @Test
    public void openUrlInAppStartsTheWebPage() {
        // The URL must reach InnerWebViewActivity unchanged as its KEY_URL extra.
        sdk.openUrlInAPP("https://www.app-site.example/terms-of-use/");
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(InnerWebViewActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("https://www.app-site.example/terms-of-use/", started.getStringExtra("KEY_URL"));

        // getNextStartedActivity removes what it returns, and the first start was already taken
        // above, so null here proves the empty URL started nothing.
        sdk.openUrlInAPP("");
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void notificationSettingResultStoresTheSystemState() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Started activities and results go through the activity set here, which is why the
        // request is read from this activity and not from the application.
        CustomActivityManager.getInstance().setTopActivity(activity);
        sdk.goNotificationSetting();
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(InternalInterfaceManager.REQ_CODE_APP_NOTIFICATION, request.requestCode);
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, request.intent.getAction());

        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        // The system state is false when the result is handled and true afterwards. The false read
        // back proves the status was stored during handleActivityResult and is not read again by
        // getUserNotificationStatus.
        shadowOf(notifications).setNotificationsEnabled(false);
        sdk.handleActivityResult(InternalInterfaceManager.REQ_CODE_APP_NOTIFICATION, Activity.RESULT_OK, null);
        shadowOf(notifications).setNotificationsEnabled(true);
        assertFalse(sdk.getUserNotificationStatus());
    }

    @Test
    public void sharedImageGoesToTheChooserAndItsResultToTheGame() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CustomActivityManager.getInstance().setTopActivity(activity);
        List<String> sent = new ArrayList<>();
        // Each Unity message is recorded as "object.method message", which makes the target object
        // part of the checked text.
        sdk.setUnityMessageListener((gameObject, method, message) -> sent.add(gameObject + "." + method + " " + message));
        sdk.setGameObjectName("SDKBridge");
        ByteArrayOutputStream saved = new ByteArrayOutputStream();
        // The test expects the shared image to be the first row inserted into the images table, at
        // id 1, and captures the bytes written there in saved.
        shadowOf(activity.getContentResolver()).registerOutputStream(
                ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1), saved);
        // The eight-byte PNG file signature is enough content to check that the bytes are saved
        // unchanged.
        byte[] png = {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'};

        // The first argument comes back as share_type "0" in the success message.
        sdk.shareImageTo(0, png, "My dress-up", "Look!");
        ShadowActivity.IntentForResult chooser = shadowOf(activity).getNextStartedActivityForResult();
        // The same code is passed to handleActivityResult below to route the chooser's result back
        // to the share.
        assertEquals(161, chooser.requestCode);
        // The chooser wraps the real share intent in EXTRA_INTENT, and that inner intent carries
        // the image type.
        assertEquals("image/png", chooser.intent.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getType());
        assertArrayEquals(png, saved.toByteArray());

        sdk.handleActivityResult(161, Activity.RESULT_OK, null);
        // One message goes to the object named by setGameObjectName, with the share type as a JSON
        // string.
        assertEquals(List.of("SDKBridge.OnShareSuccessed {\"share_type\":\"0\"}"), sent);
    }

    @Test
    public void failedImagePickClosesTheMaskAndSendsAnEmptyPath() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CustomActivityManager.getInstance().setTopActivity(activity);
        CountDownLatch sent = new CountDownLatch(1);
        List<String> messages = new ArrayList<>();
        sdk.setUnityMessageListener((gameObject, method, message) -> {
            messages.add(method + " " + message);
            sent.countDown();
        });

        // no provider answers the picked Uri, so its query gives no cursor
        sdk.handleActivityResult(InternalInterfaceManager.REQ_CODE_SELECT_PIC, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        // A view with id -1000 is in the top activity right after the call returns, so the mask is
        // shown synchronously.
        assertNotNull(activity.findViewById(-1000));
        // The latch allows the message to arrive from another thread. Idling the main looper then
        // runs what the pick posted there, and after that the mask must be gone.
        assertTrue(sent.await(10, TimeUnit.SECONDS));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("OnPickImageFinished {\"path\":\"\"}"), messages);
        assertNull(activity.findViewById(-1000));
    }

    @Test
    public void recordUnityExceptionReportsTheParsedTrace() {
        // The first line is the exception header and is not a frame. Each following line gives
        // class and method, split at the last dot or at a colon, with the file and line number
        // from "(at file:line)".
        sdk.recordUnityException("NullReferenceException", "no player", "NullReferenceException: no player\n"
                + "Game.Player.Jump (System.Single force) (at Assets/Scripts/Player.cs:42)\n"
                + "UnityEngine.Events.InvokableCall:Invoke() (at /build/UnityEvent.cs:166)\n");
        List<ShadowLog.LogItem> reports = ShadowLog.getLogsForTag("Crashlytics");
        assertEquals(1, reports.size());
        Throwable reported = reports.get(0).throwable;
        // Type and message are joined with a colon and no space.
        assertEquals("NullReferenceException:no player", reported.getMessage());
        assertArrayEquals(new StackTraceElement[]{
                new StackTraceElement("Game.Player", "Jump", "Assets/Scripts/Player.cs", 42),
                new StackTraceElement("UnityEngine.Events.InvokableCall", "Invoke", "/build/UnityEvent.cs", 166)
        }, reported.getStackTrace());

        // A trace with no parsable frame adds no report, so the count stays at one.
        sdk.recordUnityException("Error", "bad", "not a stack trace");
        assertEquals(1, ShadowLog.getLogsForTag("Crashlytics").size());
    }

    @Test
    public void playStoreVersionIsReadFromThePage() throws Exception {
        // Port 0 lets the system pick a free port on the loopback address.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // The /app page carries two labelled blocks. Only the value next to "Current Version"
            // may be returned, not the "4.1 and up" of the next block; any other path serves a
            // page with no version.
            byte[] page = (exchange.getRequestURI().getPath().equals("/app")
                    ? "<div class=\"hAyfc\"><div class=\"BgcNfc\">Current Version</div><span class=\"htlgb\"><div class=\"IQ1z0d\">"
                    + "<span class=\"htlgb\">1.0.5</span></div></span></div>\n<div class=\"hAyfc\"><div class=\"BgcNfc\">Requires Android"
                    + "</div><span class=\"htlgb\"><div class=\"IQ1z0d\"><span class=\"htlgb\">4.1 and up</span></div></span></div>"
                    : "<html>no version here</html>").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, page.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(page);
            }
        });
        server.start();
        try {
            String base = "http://127.0.0.1:" + server.getAddress().getPort();
            assertEquals("1.0.5", sdk.getPlayStoreAppVersion(base + "/app"));
            // A page without the version block gives null rather than an exception.
            assertNull(sdk.getPlayStoreAppVersion(base + "/other"));
        } finally {
            // Stopping with no delay frees the port even when an assertion above fails.
            server.stop(0);
        }
    }

    @Test
    public void metaDataAndFreeSpace() throws Exception {
        Bundle metaData = new Bundle();
        metaData.putInt("PlatformCode", 32);
        // Robolectric's mutable package info lets the test set application meta-data that
        // getMetaData then reads.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData = metaData;
        // An int stored as meta-data comes back as its decimal string, and a missing key gives
        // null.
        assertEquals("32", InternalInterfaceManager.getMetaData(app, "PlatformCode"));
        assertNull(InternalInterfaceManager.getMetaData(app, "GpIapKey"));
        assertEquals("1.0", sdk.getAppCurrentVersion());

        // 600 free blocks of 4096 bytes are 2.3 MB
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1000, 600, 600);
        // 600 × 4096 = 2,457,600 bytes, which is 2.34 times 1,048,576, so the free space is
        // reported in whole megabytes and rounded down to 2.
        assertEquals(2, sdk.getFreeSpace());
    }
}
