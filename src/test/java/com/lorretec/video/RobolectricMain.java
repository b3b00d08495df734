package com.lorretec.video;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;

import storage.StorageServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start here: the storage replacement serves the sample content, the app is pointed at it,
 * and MainActivity runs in Robolectric (the host) until the launch screen's Start button shows;
 * then the screen's visible texts are printed and a screenshot is saved to target/launch.png.
 * Run: mvn -q test-compile exec:java -Dexec.mainClass=com.lorretec.video.RobolectricMain
 */
public final class RobolectricMain {
    public static void main(String[] args) throws Exception {
        StorageServer storage = new StorageServer(new File("stubs/storage/content"));
        // Port 0 takes any free port; baseUrl gives the one chosen.
        storage.start(0);
        // Set before the test runs so the app reads this server's address.
        System.setProperty("video.storage.url", storage.baseUrl());
        Result result = JUnitCore.runClasses(Launch.class);
        for (Failure failure : result.getFailures()) {
            System.out.println("FAILURE " + failure + "\n" + failure.getTrace());
        }
        storage.stop();
        // Robolectric leaves a non-daemon main thread behind.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /** Media the player opens: the host's part, a ten-second video for any source. */
    public static void registerMedia() {
        // Every source gets 10000 ms of duration and no preparation delay, so playback starts
        // without real media.
        ShadowMediaPlayer.setMediaInfoProvider((DataSource source) -> new ShadowMediaPlayer.MediaInfo(10000, 0));
    }

    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public static class Launch {
        @Test
        public void showLaunchScreen() throws Exception {
            registerMedia();
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
            // A 20-second deadline; the loop sleeps in real time so background threads can
            // progress between idles.
            long end = System.currentTimeMillis() + 20000;
            View start = activity.findViewById(R.id.start);
            // The button may not exist yet before the launch layout is inflated.
            while (start == null || start.getVisibility() != View.VISIBLE) {
                if (System.currentTimeMillis() > end) throw new AssertionError("the Start button never showed");
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
                start = activity.findViewById(R.id.start);
            }
            View root = activity.getWindow().getDecorView().getRootView();
            printTexts(root);
            // Needs the window laid out by visible() above; a zero width or height makes
            // createBitmap throw.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File out = new File("target/launch.png");
            try (FileOutputStream stream = new FileOutputStream(out)) {
                // PNG is lossless, so the quality argument has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            }
            System.out.println("screenshot: " + out.getAbsolutePath());
        }

        private static void printTexts(View view) {
            // Hidden subtrees are skipped, so only texts on screen are printed.
            if (!view.isShown()) return;
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                System.out.println("text: " + ((TextView) view).getText());
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    printTexts(((ViewGroup) view).getChildAt(i));
                }
            }
        }
    }
}
