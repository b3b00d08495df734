/*
 * Stand-in for Glide's RequestBuilder (com.bumptech.glide): loads a URL (HttpURLConnection) or a
 * drawable resource on a loader thread, decodes it, applies the override size and transformations,
 * and sets the result on the ImageView on the main thread. On failure the view is left as it is.
 */
package com.bumptech.glide;

import android.app.Fragment;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.request.RequestOptions;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;

/**
 * Loads the image on a pool of two daemon threads and keeps finished bitmaps only in memory, with
 * no disk cache, and into() returns nothing, unlike Glide, which also caches on disk and returns a
 * Target. apply() replaces the earlier options, where Glide merges them. With no override the
 * image keeps its own size, where Glide waits for the view's laid-out size. The ImageView's scale
 * type adds no transformation, while Glide applies center-crop or fit-center from it. A failed
 * load is only logged and shows no error placeholder.
 */
public class RequestBuilder {
    private static final String TAG = "Glide";

    private final Glide glide;
    private final Context context;
    private final Fragment fragment;
    private final Object model;
    private RequestOptions options = new RequestOptions();

    RequestBuilder(Glide glide, Context context, Fragment fragment, Object model) {
        this.glide = glide;
        this.context = context;
        this.fragment = fragment;
        this.model = model;
    }

    public RequestBuilder apply(RequestOptions options) {
        this.options = options;
        return this;
    }

    /** Call on the main thread. A later into() on the same view supersedes this one. */
    public void into(final ImageView view) {
        final Object request = new Object();
        final Object key = Arrays.asList(model, options.getOverrideWidth(), options.getOverrideHeight(),
                options.getTransformations());
        final boolean useCache = options.isMemoryCacheable();
        if (useCache) {
            Bitmap cached = glide.memoryCache.get(key);
            if (cached != null) {
                glide.current.remove(view);
                view.setImageBitmap(cached);
                return;
            }
        }
        glide.current.put(view, request);
        glide.executor.execute(() -> {
            final Object result;
            try {
                result = load();
            } catch (Exception e) {
                Log.w(TAG, "Load failed for " + model, e);
                return;
            }
            if (useCache && result instanceof Bitmap) {
                glide.memoryCache.put(key, (Bitmap) result);
            }
            new Handler(Looper.getMainLooper()).post(() -> {
                if (glide.current.get(view) != request) {
                    return;
                }
                glide.current.remove(view);
                if (fragment != null && !fragment.isAdded()) {
                    return;
                }
                if (result instanceof Bitmap) {
                    view.setImageBitmap((Bitmap) result);
                } else {
                    view.setImageDrawable((Drawable) result);
                }
            });
        });
    }

    /** Returns the finished Bitmap, or the Drawable of a resource that is no bitmap (e.g. a shape). */
    private Object load() throws IOException {
        BitmapFactory.Options decode = new BitmapFactory.Options();
        decode.inJustDecodeBounds = true;
        Bitmap bitmap;
        if (model instanceof Integer) {
            int id = (Integer) model;
            BitmapFactory.decodeResource(context.getResources(), id, decode);
            if (decode.outWidth <= 0) {
                Drawable drawable = context.getDrawable(id);
                if (drawable == null) {
                    throw new IOException("No drawable " + id);
                }
                return drawable;
            }
            decode.inSampleSize = sampleSize(decode.outWidth, decode.outHeight);
            decode.inJustDecodeBounds = false;
            bitmap = BitmapFactory.decodeResource(context.getResources(), id, decode);
        } else {
            byte[] data = fetch((String) model);
            BitmapFactory.decodeByteArray(data, 0, data.length, decode);
            decode.inSampleSize = sampleSize(decode.outWidth, decode.outHeight);
            decode.inJustDecodeBounds = false;
            bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, decode);
        }
        if (bitmap == null) {
            throw new IOException("Cannot decode " + model);
        }

        // Without an override the target is the image's own size.
        int width = options.getOverrideWidth() > 0 ? options.getOverrideWidth() : bitmap.getWidth();
        int height = options.getOverrideHeight() > 0 ? options.getOverrideHeight() : bitmap.getHeight();
        // Scales down (never up) so the image just covers the target, then transforms it.
        float scale = Math.max((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
        if (scale < 1f) {
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                    Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
        }
        for (BitmapTransformation transformation : options.getTransformations()) {
            bitmap = transformation.transform(bitmap, width, height);
        }
        return bitmap;
    }

    /** The largest power of two that keeps the decoded image at least the override size. */
    private int sampleSize(int sourceWidth, int sourceHeight) {
        int width = options.getOverrideWidth();
        int height = options.getOverrideHeight();
        int sample = 1;
        if (width <= 0 || height <= 0) {
            return sample;
        }
        while (sourceWidth / (sample * 2) >= width && sourceHeight / (sample * 2) >= height) {
            sample *= 2;
        }
        return sample;
    }

    private static byte[] fetch(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(15000);
        try {
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + code + " for " + url);
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
                return out.toByteArray();
            }
        } finally {
            connection.disconnect();
        }
    }
}
