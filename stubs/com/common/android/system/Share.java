/* Stand-in for the SDK's sharing (com.common.android.system.Share): image or video bytes go to the media store and out by a send intent. */
package com.common.android.system;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLConnection;

public class Share {
    private static final String TAG = "Share";
    /** InternalInterfaceManager.handleActivityResult reports this request's result to Unity. */
    private static final int REQ_CODE_SHARE = 161;
    private final Activity activity;

    private Share(Activity activity) {
        this.activity = activity;
    }

    public static Share getInstance(Activity activity) {
        return new Share(activity);
    }

    /** The index names a target app; the system chooser offers them all. */
    public void shareImageTo(int index, byte[] image, String title, String description) {
        String mime = null;
        try {
            mime = URLConnection.guessContentTypeFromStream(new ByteArrayInputStream(image));
        } catch (IOException ignored) {
        }
        share(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, mime != null ? mime : "image/png", image, title, description);
    }

    public void shareVideoTo(int index, byte[] video, String title, String description) {
        share(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "video/mp4", video, title, description);
    }

    private void share(Uri collection, String mime, byte[] data, String title, String description) {
        try {
            Uri uri = save(activity, collection, mime, "share_" + System.currentTimeMillis(), new ByteArrayInputStream(data));
            Intent send = new Intent(Intent.ACTION_SEND).setType(mime).putExtra(Intent.EXTRA_STREAM, uri)
                    .putExtra(Intent.EXTRA_SUBJECT, title).putExtra(Intent.EXTRA_TEXT, description)
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            activity.startActivityForResult(Intent.createChooser(send, title), REQ_CODE_SHARE);
        } catch (IOException e) {
            Log.w(TAG, "share failed", e);
        }
    }

    /** Copies the stream into a new media store entry of the collection and returns its uri. */
    static Uri save(Context context, Uri collection, String mime, String name, InputStream in) throws IOException {
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
        values.put(MediaStore.MediaColumns.MIME_TYPE, mime);
        Uri uri = context.getContentResolver().insert(collection, values);
        if (uri == null) throw new IOException("media store refused " + name);
        try (OutputStream out = context.getContentResolver().openOutputStream(uri)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        } finally {
            in.close();
        }
        return uri;
    }
}
