package com.lorretec.video.view.loopbanner

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import com.lorretec.video.view.ScollLinearLayoutManager

/**
 * describe：looping banner. A horizontal list over the adapter's items; while auto playing it moves on
 * to the next item every AUTO_PLAY_INTERVAL ms, and pauses while a finger is on it.
 */
class BannerLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    private val recyclerView = RecyclerView(context)
    private val bannerLayoutManager = ScollLinearLayoutManager(context)
    private var autoPlaying = false

    private val playNext = object : Runnable {
        override fun run() {
            // The next item after the one showing; a list of one item stays where it is.
            val next = bannerLayoutManager.findFirstVisibleItemPosition() + 1
            // next > 0 also skips the case where nothing is visible and
            // findFirstVisibleItemPosition returns NO_POSITION (-1).
            if (next > 0 && next < (recyclerView.adapter?.itemCount ?: 0)) {
                recyclerView.smoothScrollToPosition(next)
            }
            // Reposts itself, so one pending callback keeps the cycle going until it is removed.
            postDelayed(this, AUTO_PLAY_INTERVAL)
        }
    }

    init {
        bannerLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL)
        recyclerView.layoutManager = bannerLayoutManager
        addView(recyclerView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun setAdapter(adapter: RecyclerView.Adapter<*>) {
        recyclerView.adapter = adapter
        // A new adapter starts at its first item, so the timer starts over too.
        schedule()
    }

    fun setAutoPlaying(autoPlaying: Boolean) {
        this.autoPlaying = autoPlaying
        schedule()
    }

    // The timer runs only while auto playing and shown in a window.
    private fun schedule() {
        // Removing first keeps at most one pending callback, so repeated calls do not shorten the
        // interval.
        removeCallbacks(playNext)
        if (autoPlaying && isAttachedToWindow) {
            postDelayed(playNext, AUTO_PLAY_INTERVAL)
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            // A finger down stops the timer, and up or cancel restarts the full interval, so a
            // swipe is not followed at once by an automatic scroll.
            MotionEvent.ACTION_DOWN -> removeCallbacks(playNext)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> schedule()
        }
        // Always passes the event on, so the list still scrolls by touch.
        return super.dispatchTouchEvent(ev)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Restarts the timer when the view is shown again, since detaching removed it.
        schedule()
    }

    override fun onDetachedFromWindow() {
        // Removed on detach so the runnable does not keep firing after the view leaves the window.
        removeCallbacks(playNext)
        super.onDetachedFromWindow()
    }

    companion object {
        /**
         * 4000 ms, which is 4 seconds between moves.
         */
        private const val AUTO_PLAY_INTERVAL = 4000L
    }
}
