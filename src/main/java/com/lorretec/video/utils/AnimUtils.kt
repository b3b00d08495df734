/*
 * Fades a view in for View.VISIBLE and out for any other value, leaving the view's visibility
 * property unchanged.
 */
package com.lorretec.video.utils

import android.view.View
import android.view.animation.AlphaAnimation

object AnimUtils {

    fun startAlphaAnimation(v: View, duration: Long, visibility: Int) {
        val alphaAnimation = if (visibility == View.VISIBLE)
            AlphaAnimation(0f, 1f)
        else
            AlphaAnimation(1f, 0f)

        alphaAnimation.duration = duration
        // Holds the end alpha once the animation finishes.
        alphaAnimation.fillAfter = true
        v.startAnimation(alphaAnimation)
    }

}
