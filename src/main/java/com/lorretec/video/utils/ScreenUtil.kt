/*
 * Overrides the app's display metrics so layouts scale with the screen's shorter side against a
 * 768-pixel base.
 */
package com.lorretec.video.utils

import android.content.Context
import android.util.DisplayMetrics

object ScreenUtil {
    /**
     * 最初的密度
     */
    private var ORIGINAL_DENSITY = -1.0f

    /**
     * 按屏幕宽/高的最小值与 768x1024 基准布局的比例重新计算密度,
     * 新密度大于最初的密度时只取超出部分的 0.6
     * @param context
     */
    fun resetDensity(context: Context) {
        val appDisplayMetrics = context.resources.displayMetrics
        val layoutViewWidth = Math.min(appDisplayMetrics.widthPixels, appDisplayMetrics.heightPixels).toFloat()
        val layoutBaseWidth = Math.min(768.0f, 1024.0f)
        val layoutBaseDpiSize = Math.sqrt((768 * 768 + 1024 * 1024).toDouble()).toFloat()
        // 基准布局对角线像素数 / 7.9 英寸
        val deviceDpiSize = layoutBaseDpiSize / 7.9f
        val difference = 0.6f
        // The base diagonal is 1280 pixels, so deviceDpiSize ≈ 162 and the first factor ≈ 1.0127.
        val targetDensity = deviceDpiSize / DisplayMetrics.DENSITY_DEFAULT * (layoutViewWidth / layoutBaseWidth)
        // Saved once, so later calls compare against the density before any override.
        if (ORIGINAL_DENSITY == -1.0f) {
            ORIGINAL_DENSITY = appDisplayMetrics.density
        }

        // E.g. a 1080-pixel short side gives target ≈ 1.424; original 1.0 yields 1.0 + 0.424 × 0.6
        // ≈ 1.254, while original 2.75 keeps 1.424.
        val finalDensity = if (targetDensity > ORIGINAL_DENSITY) ORIGINAL_DENSITY + (targetDensity - ORIGINAL_DENSITY) * difference else targetDensity
        appDisplayMetrics.density = finalDensity
        appDisplayMetrics.densityDpi = (appDisplayMetrics.density * DisplayMetrics.DENSITY_DEFAULT).toInt()
        appDisplayMetrics.scaledDensity = appDisplayMetrics.density
    }
}
