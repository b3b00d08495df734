package com.lorretec.video.utils

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory

/**
 * Screen sizes and densities come from the system display, so no context is needed.
 */
object ToolUtils {

    val screenWidth: Int
        get() = Resources.getSystem().displayMetrics.widthPixels

    val screenHeight: Int
        get() = Resources.getSystem().displayMetrics.heightPixels

    /**
     * Uses the system display density; for example, 16 dp at density 2.0 gives 32 px.
     */
    fun convertDpToPixel(dp: Float): Float = dp * Resources.getSystem().displayMetrics.density

    /**
     * Decodes the drawable shrunk by the largest power of two, at most maxSampleSize, that keeps it
     * at least reqWidth x reqHeight; the cap also bounds the shrink when the requested size is 0.
     */
    fun decodeSampledBitmapFromResource(res: Resources, resId: Int, reqWidth: Int, reqHeight: Int, maxSampleSize: Int): Bitmap {
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        // Bounds-only pass: no pixels are allocated, and only outWidth and outHeight are filled.
        BitmapFactory.decodeResource(res, resId, options)

        var sampleSize = 1
        // Example: a 2000x1000 image, 300x300 requested, cap 8: 2 gives 1000x500, which fits; 4
        // gives 250 high, below 300, so the size stays 2.
        while (sampleSize * 2 <= maxSampleSize
                && options.outWidth / (sampleSize * 2) >= reqWidth && options.outHeight / (sampleSize * 2) >= reqHeight) {
            sampleSize *= 2
        }

        options.inJustDecodeBounds = false
        options.inSampleSize = sampleSize
        return BitmapFactory.decodeResource(res, resId, options)
    }
}
