/* Stand-in for Glide's RequestOptions (com.bumptech.glide.request): memory cache switch, override size, bitmap transformations. */
package com.bumptech.glide.request;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Holds only the memory cache switch, the override size and the transformations. Glide's
 * placeholder, error and disk cache options are absent here.
 */
public class RequestOptions {
    private boolean skipMemoryCache;
    private int overrideWidth = -1;
    private int overrideHeight = -1;
    private List<BitmapTransformation> transformations = Collections.emptyList();

    public static RequestOptions bitmapTransform(BitmapTransformation transformation) {
        return new RequestOptions().transforms(transformation);
    }

    public RequestOptions skipMemoryCache(boolean skip) {
        skipMemoryCache = skip;
        return this;
    }

    public RequestOptions override(int width, int height) {
        overrideWidth = width;
        overrideHeight = height;
        return this;
    }

    /** Applied in the given order. */
    public RequestOptions transforms(BitmapTransformation... transformations) {
        this.transformations = Arrays.asList(transformations);
        return this;
    }

    public boolean isMemoryCacheable() {
        return !skipMemoryCache;
    }

    public int getOverrideWidth() {
        return overrideWidth;
    }

    public int getOverrideHeight() {
        return overrideHeight;
    }

    public List<BitmapTransformation> getTransformations() {
        return transformations;
    }
}
