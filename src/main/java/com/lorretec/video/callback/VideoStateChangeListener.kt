/*
 * Callback notified with an integer view mode whenever that mode changes.
 */
package com.lorretec.video.callback

interface VideoStateChangeListener{
    fun onViewModeChanged(mode:Int)
}
