/*
 * Stand-in for Glide (com.bumptech.glide.Glide): the members this app calls. One shared instance
 * holds the memory cache, the loader threads and the newest request of each ImageView.
 */
package com.bumptech.glide;

import android.app.Fragment;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;
import android.widget.ImageView;

import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class Glide {
    private static Glide instance;

    /** Finished bitmaps keyed by model + options, sized in bytes (an eighth of the heap). */
    final LruCache<Object, Bitmap> memoryCache =
            new LruCache<Object, Bitmap>((int) Math.min(Runtime.getRuntime().maxMemory() / 8, Integer.MAX_VALUE)) {
                @Override
                protected int sizeOf(Object key, Bitmap value) {
                    return value.getByteCount();
                }
            };

    final ExecutorService executor = Executors.newFixedThreadPool(2, r -> {
        Thread thread = new Thread(r, "glide-load");
        thread.setDaemon(true);
        return thread;
    });

    /** The newest request of each view; an older one finishing later is dropped. Main thread only. */
    final Map<ImageView, Object> current = new WeakHashMap<>();

    private Glide() {
    }

    public static synchronized Glide get(Context context) {
        if (instance == null) {
            instance = new Glide();
        }
        return instance;
    }

    /**
     * This stub makes a new manager on every call, with no lifecycle. Glide returns one manager
     * per activity or application and follows its lifecycle.
     */
    public static RequestManager with(Context context) {
        return new RequestManager(get(context), context, null);
    }

    /** Results are dropped once the fragment is no longer added. */
    public static RequestManager with(Fragment fragment) {
        Context context = fragment.getActivity();
        if (context == null) {
            throw new IllegalArgumentException("Cannot load into a fragment that is not attached");
        }
        return new RequestManager(get(context), context, fragment);
    }

    public void clearMemory() {
        memoryCache.evictAll();
    }
}
