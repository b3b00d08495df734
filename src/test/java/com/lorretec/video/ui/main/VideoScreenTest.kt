/*
 * Opens the video screen from home list rows and checks playback, related stories, banner display,
 * analytics and sharing. Rows are found by the Story in their tag and clicked through the first
 * descendant with a click listener. Each tap is followed by awaitIo and an idle main looper. Time
 * moves through idleFor on the main looper, and the analytics and ads reports are read back from
 * their log tags.
 */
package com.lorretec.video.ui.main

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.Looper
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import com.common.android.ads.AdType
import com.lorretec.video.AppRule
import com.lorretec.video.R
import com.lorretec.video.awaitIo
import com.lorretec.video.awaitMain
import com.lorretec.video.data.Story
import com.lorretec.video.screen
import com.lorretec.video.tap
import com.lorretec.video.texts
import com.lorretec.video.timesOfARowRecycledToAStoryWithoutTime
import com.lorretec.video.utils.PreferenceHelper
import com.lorretec.video.view.MyJzvdView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowMediaPlayer
import java.time.Duration

/** The video screen and its share button, from a story on the home screen. */
@RunWith(RobolectricTestRunner::class)
class VideoScreenTest {
    @get:Rule val app = AppRule()

    private val prefs get() = PreferenceHelper.defaultPrefs(RuntimeEnvironment.getApplication())

    @Test
    fun popularStoryPlaysSwitchesToARelatedOneAndGoesBack() {
        // Each video takes a second to prepare.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(10000, 1000) }
        val activity = app.home()
        val manager = activity.getSystemService(ConnectivityManager::class.java)
        val network = manager.activeNetworkInfo
        // The working network is saved so it can be restored after the offline tap.
        shadowOf(manager).setActiveNetworkInfo(null)
        activity.tapStory(R.id.storiesMostPopular, "Owl Cannot Sleep")
        // With no network, the tap shows the no-network alert and home stays on screen.
        assertEquals(activity.getString(R.string.network_dlg_title2), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message)
        assertTrue(activity.screen is MainFragment)
        shadowOf(manager).setActiveNetworkInfo(network)

        // Clearing the log leaves only the events from the next tap.
        ShadowLog.clear()
        activity.tapStory(R.id.storiesMostPopular, "Owl Cannot Sleep")
        assertTrue(activity.screen is VideoFragment)
        // Exactly one home click event is expected, and it carries the popular source label, so
        // the list is a single true.
        assertEquals(listOf(true), analytics().filter { it.startsWith("home_page_click") }.map { "source_label=popular" in it })
        val player = activity.findViewById<MyJzvdView>(R.id.storyVideo)
        awaitMain { activity.findViewById<View>(R.id.relevantStoriesList).rows().size == 3 }
        assertEquals(listOf("Owl Cannot Sleep"), activity.findViewById<View>(R.id.storyName).texts())
        // The playing story is the one marked in the related list.
        assertEquals(listOf("story2"), activity.markedStories())
        awaitMain { player.thumbImageView.drawable != null }
        // Before the preparation second passes, the player is at state 1, loading shows and the
        // banner does not.
        assertEquals(1, player.currentState)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.loadingView).visibility)
        assertFalse(bannerShows())

        // One second matches the preparation time set above, so playback starts: the loading view
        // goes, music is marked paused and the banner shows.
        advance(1)
        assertEquals(3, player.currentState)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.loadingView).visibility)
        assertEquals(2, player.currentScreen)
        assertTrue(prefs.getBoolean("PauseMusic", false))
        assertTrue(bannerShows())

        ShadowLog.clear()
        activity.tapStory(R.id.relevantStoriesList, "The Lost Acorn")
        assertEquals(listOf("The Lost Acorn"), activity.findViewById<View>(R.id.storyName).texts())
        assertEquals(listOf("story1"), activity.markedStories())
        val events = analytics()
        // indexOfFirst gives -1 when nothing matches. The exit must be found and must come before
        // the new story's start; a missing start makes the comparison with -1 fail.
        val exit = events.indexOfFirst { it.startsWith("video_exit") && "video_id=story2" in it && "exit_way=handover_other_video" in it }
        assertTrue(exit >= 0 && exit < events.indexOfFirst { it.startsWith("video_start") && "video_id=story1" in it })
        advance(1)
        assertEquals(3, player.currentState)

        // A related row recycled to a story without a running time shows none.
        assertEquals(listOf("03:10", ""), activity.findViewById<RecyclerView>(R.id.relevantStoriesList).timesOfARowRecycledToAStoryWithoutTime())

        // Fullscreen changes currentScreen to 0 and hides the banner.
        activity.tap(R.id.fullscreen)
        assertEquals(0, player.currentScreen)
        assertFalse(bannerShows())
        ShadowLog.clear()
        activity.tap(R.id.backForward)
        assertTrue(activity.screen is MainFragment)
        // Leaving by the back arrow logs the exit of story1 as a return to the home page.
        assertTrue(analytics().any { it.startsWith("video_exit") && "video_id=story1" in it && "exit_way=return_home_page" in it })
    }

    @Test
    fun shareSendsAnEmailOrAlertsWithoutAnEmailApp() {
        val activity = app.home()
        activity.tapStory(R.id.storiesMostPopular, "Storm at Sea")
        activity.tap(R.id.share)
        // No activity handles the share intent yet, so the email error alert shows.
        assertEquals(activity.getString(R.string.email_error_msg), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message)

        val mail = ComponentName("mail.example", "mail.example.Compose")
        // A registered activity with a SENDTO filter for the mailto scheme and the default
        // category lets the share intent resolve.
        shadowOf(activity.packageManager).apply {
            addActivityIfNotPresent(mail)
            addIntentFilterForActivity(mail, IntentFilter(Intent.ACTION_SENDTO).apply {
                addCategory(Intent.CATEGORY_DEFAULT)
                addDataScheme("mailto")
            })
        }
        activity.tap(R.id.share)
        val email = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, email.action)
        assertEquals("mailto:", email.dataString)
        // The email carries the share body text.
        assertEquals(activity.getString(R.string.share_text_body), email.getStringExtra(Intent.EXTRA_TEXT))
    }

    /**
     * Direct children only; the cast fails if the view is not a ViewGroup.
     */
    private fun View.rows(): List<View> = (0 until (this as ViewGroup).childCount).map { getChildAt(it) }

    /** Taps the row of the list that shows the story. */
    private fun Activity.tapStory(list: Int, name: String) {
        // Every row's tag must be a Story. first throws if no row shows the named story.
        val row = findViewById<View>(list).rows().first { (it.tag as Story).appName == name }
        // The row itself may have no listener, so the click goes to the first clickable view found
        // inside it.
        check(row.clickTarget()!!.performClick())
        awaitIo()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Searches depth first: a view with its own listener wins, otherwise the first child subtree
     * that has one; null if none does.
     */
    private fun View.clickTarget(): View? = if (hasOnClickListeners()) this
        else (this as? ViewGroup)?.rows()?.asSequence()?.mapNotNull { it.clickTarget() }?.firstOrNull()

    /**
     * A row counts as marked when its selection overlay is visible, and it is reported by its
     * story's project id.
     */
    private fun Activity.markedStories() = findViewById<View>(R.id.relevantStoriesList).rows()
        .filter { it.findViewById<View>(R.id.storyCardSeleted).visibility == View.VISIBLE }.map { (it.tag as Story).projectID }

    /**
     * idleFor runs every main-looper task due within that much simulated time.
     */
    private fun advance(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    /** Whether the ads stand-in shows the banner now, by its latest report. */
    private fun bannerShows(): Boolean {
        // Only the latest AdsManager report counts; with none, the banner is taken as not shown.
        val last = ShadowLog.getLogsForTag("AdsManager").lastOrNull()?.msg ?: return false
        // Word boundaries make the banner type match as a whole value inside the shown list, not
        // as part of a longer one.
        return Regex("shown=\\[.*\\b${AdType.AdTypeBannerAds.value}\\b.*]").containsMatchIn(last)
    }

    /** The analytics events sent, as the analytics stand-in logs them. */
    private fun analytics() = ShadowLog.getLogsForTag("AnalyticsCenter").map { it.msg }
        .filter { it.startsWith("sendEvent2Firebase ") }.map { it.removePrefix("sendEvent2Firebase ") }
}
