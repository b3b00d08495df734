/*
 * Video player view built on JzvdStd that uses R.layout.layout_video and reports player events
 * outward. When the pause, preparing or prepared state begins, it passes the current state to the
 * VideoStateChangeListener given to setVideoStateChangedListener. Clearing the float screen and
 * entering fullscreen instead notify the static screen-state listener on JzvdStd, with 0 and 2. A
 * listener has to be set before playback starts, or earlier events are not seen.
 */
package com.lorretec.video.view

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.View
import cn.jzvd.JZDataSource
import cn.jzvd.JzvdStd
import com.lorretec.video.R
import com.lorretec.video.callback.VideoStateChangeListener

class MyJzvdView : JzvdStd, View.OnClickListener {


    constructor(context: Context) : super(context) {

    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
    }


    override fun init(context: Context) {
        super.init(context)
    }

    fun setVideoStateChangedListener(listener: VideoStateChangeListener) {
        videoStateChangedListener = listener
    }


    override fun onClick(v: View) {
        super.onClick(v)
    }

    override fun onAutoCompletion() {
        super.onAutoCompletion()

    }

    override fun onStatePause() {
        super.onStatePause()
        // With no listener set, the state change is dropped.
        if (videoStateChangedListener != null) {
            videoStateChangedListener?.onViewModeChanged(currentState)
        }
    }

    override fun onStatePreparing() {
        super.onStatePreparing()
        if (videoStateChangedListener != null) {
            videoStateChangedListener?.onViewModeChanged(currentState)
        }
    }

    override fun onStatePrepared() {
        super.onStatePrepared()
        // The hashCode in the log tells player instances apart.
        Log.i("JZVD", "my onStatePrepared  [" + this.hashCode() + "] ")
        if (videoStateChangedListener != null) {
            videoStateChangedListener?.onViewModeChanged(currentState)
        }
    }

    override fun clearFloatScreen() {
        super.clearFloatScreen()
        // This listener is static on JzvdStd, so one listener is shared by every player instance.
        if (JzvdStd.mOnScreenStateChangedListener != null) {
            // 0 is reported after the float screen is cleared, and 2 after entering fullscreen.
            JzvdStd.mOnScreenStateChangedListener.onScreenStateChanged(0)
        }
    }

    override fun startWindowFullscreen() {
        super.startWindowFullscreen()
        if (JzvdStd.mOnScreenStateChangedListener != null) {
            JzvdStd.mOnScreenStateChangedListener.onScreenStateChanged(2)
        }
    }

    override fun setUp(jzDataSource: JZDataSource, screen: Int) {
        super.setUp(jzDataSource, screen)
    }

    override fun getLayoutId(): Int {
        return R.layout.layout_video;
    }

    /**
     * Null until setVideoStateChangedListener is called, and read by the three state callbacks.
     */
    private var videoStateChangedListener: VideoStateChangeListener? = null
}
