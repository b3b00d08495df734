/*
 * Stand-in for Glide's BitmapTransformation (com.bumptech.glide.load.resource.bitmap): the base of
 * the transformations passed to RequestOptions. Subclasses define equals/hashCode, as the memory
 * cache key holds them.
 */
package com.bumptech.glide.load.resource.bitmap;

import android.graphics.Bitmap;

public abstract class BitmapTransformation {
    /** Returns the changed bitmap; outWidth x outHeight is the override size, else the image's own. */
    public abstract Bitmap transform(Bitmap toTransform, int outWidth, int outHeight);
}
