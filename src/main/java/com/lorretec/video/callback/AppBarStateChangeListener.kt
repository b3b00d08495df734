/*
 * Turns AppBarLayout offset callbacks into a collapse fraction and a three-way state for
 * subclasses. On each offset change it first reports the fraction, then classifies the offset as
 * expanded, collapsed or in between and reports that state.
 */
package com.lorretec.video.callback

import android.support.design.widget.AppBarLayout

/**
 * derive from AppBarLayout.OnOffsetChangedListener, to listen the scroll state, and also percentage
 */
abstract class AppBarStateChangeListener:AppBarLayout.OnOffsetChangedListener {

    /**
     * Holds the state from the most recent offset callback, starting as IDLE before any scroll.
     */
    private var mCurrentState=State.IDLE

    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        val totalScrollRange=appBarLayout.totalScrollRange
        // Math.abs removes the sign of the offset, so an offset of -150 with a range of 300
        // reports 0.5.
        offSetPercentage(Math.abs(verticalOffset)*1.0F/totalScrollRange)

        // The state is reported on every offset change, even when it matches the previous one, and
        // it is stored only after the callback returns.
        if(verticalOffset==0){
            onStateChanged(appBarLayout,State.EXPANDED)
            mCurrentState=State.EXPANDED
        }else if(Math.abs(verticalOffset)>=appBarLayout.totalScrollRange){
            onStateChanged(appBarLayout,State.COLLAPSED)
            mCurrentState=State.COLLAPSED
        }else{
            onStateChanged(appBarLayout,State.IDLE)
            mCurrentState=State.IDLE
        }
    }

    enum class State{
        EXPANDED,
        COLLAPSED,
        IDLE
    }

    abstract fun onStateChanged(appBarLayout: AppBarLayout, state: AppBarStateChangeListener.State)
    abstract fun offSetPercentage(percentage:Float)

}
