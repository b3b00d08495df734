/*
 * Linear layout manager whose smooth scrolls run at a speed the caller can change.
 * smoothScrollToPosition builds a LinearSmoothScroller that reads MILLISECONDS_PER_INCH when it
 * works out its speed, and setSpeedSlow replaces that value.
 */
package com.lorretec.video.view

import android.content.Context
import android.graphics.PointF
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.LinearSmoothScroller
import android.support.v7.widget.RecyclerView
import android.util.DisplayMetrics

class ScollLinearLayoutManager @JvmOverloads constructor(private val context: Context?) : LinearLayoutManager(context) {
    private var MILLISECONDS_PER_INCH = 5f//这里可设置速度，单位：ms/inch        

    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State?, position: Int) {
        val linearSmoothScroller = object : LinearSmoothScroller(recyclerView.context) {
            override fun computeScrollVectorForPosition(targetPosition: Int): PointF? {
                // Direction is delegated to this layout manager, so the scroller follows its
                // orientation and layout direction.
                return this@ScollLinearLayoutManager.computeScrollVectorForPosition(targetPosition)
            }

            override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
                // Returns milliseconds per pixel. Example: the default of 5 at density 2 gives
                // 2.5.
                return MILLISECONDS_PER_INCH / displayMetrics.density
            }
        }
        linearSmoothScroller.targetPosition = position
        startSmoothScroll(linearSmoothScroller)
    }

    fun setSpeedSlow(x: Float) {
        // Example: x = 100 at density 3 gives 100.9. The context must be non-null, or the !!
        // throws.
        MILLISECONDS_PER_INCH = x + context!!.resources.displayMetrics.density * 0.3f
    }
}
