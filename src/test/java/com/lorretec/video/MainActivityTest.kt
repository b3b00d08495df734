/*
 * Starts the app through AppRule.home, which launches against the sample storage, taps Start and
 * waits for the stories. The test then presses back, opens the drawer and taps rows to check the
 * drawer, navigation and the background track. Each key press and tap waits for IO jobs and the
 * main looper before the next check.
 */
package com.lorretec.video

import android.app.Activity
import android.os.Looper
import android.support.v4.widget.DrawerLayout
import android.view.Gravity
import android.view.KeyEvent
import com.lorretec.video.ui.main.MainFragment
import com.lorretec.video.ui.main.VideoFragment
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** What MainActivity joins on the home screen: back and the drawer, and the background music. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @get:Rule val app = AppRule()

    /** Presses and releases the back key. */
    private fun Activity.back() {
        dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        // Work started by back is given time to finish, first on the IO thread and then on the
        // main looper, before the caller asserts.
        awaitIo()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun backClosesTheOpenDrawerAndElseLeavesHome() {
        val activity = app.home()
        val drawer = activity.findViewById<DrawerLayout>(R.id.drawer_layout)
        // The settings menu item opens the drawer at the end edge.
        shadowOf(activity).clickMenuItem(R.id.menu_setting)
        assertTrue(drawer.isDrawerOpen(Gravity.END))

        // With the drawer open, back only closes it and stays on the home screen.
        activity.back()
        assertFalse(drawer.isDrawerOpen(Gravity.END))
        assertTrue(activity.screen is MainFragment)
        assertFalse(activity.isFinishing)

        // The launch screen was popped on the way home, so home is the bottom of the stack.
        activity.back()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun musicSwitchStopsAndStartsTheTrack() {
        val activity = app.home()
        // home has already started the track, and !! fails the test if there is none.
        val music = activity.backgroundMusic!!
        assertTrue(music.isPlaying)
        shadowOf(activity).clickMenuItem(R.id.menu_setting)

        // The same music row is tapped twice, found by its string resource text: the first tap
        // stops the track and the second starts it again.
        activity.tapRow(R.id.naviMenus, activity.getString(R.string.menu_title_music))
        assertFalse(music.isPlaying)
        activity.tapRow(R.id.naviMenus, activity.getString(R.string.menu_title_music))
        assertTrue(music.isPlaying)
    }

    @Test
    fun aVideoPausesTheTrackUntilItIsLeft() {
        val activity = app.home()
        val music = activity.backgroundMusic!!
        assertTrue(music.isPlaying)

        // "Storm at Sea" is a story in the sample content; tapRow waits until the list shows it.
        activity.tapRow(R.id.storiesMostPopular, "Storm at Sea")
        assertTrue(activity.screen is VideoFragment)
        assertFalse(music.isPlaying)

        // Leaving the video screen with back returns home and resumes the track.
        activity.back()
        assertTrue(activity.screen is MainFragment)
        assertTrue(music.isPlaying)
    }
}
