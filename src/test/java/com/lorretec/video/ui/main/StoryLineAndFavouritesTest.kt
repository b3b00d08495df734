/*
 * Opens a story line from home and checks its name, introduction, banner, stories, analytics and
 * back navigation. It then toggles a favourite on the video screen and follows it to the
 * favourites screen. Analytics are read from logs under the "AnalyticsCenter" tag, and the
 * expected banner is decoded from the SAMPLE_CONTENT files. The favourites test also blocks the IO
 * thread with a latch, so the favourites screen can be opened and left before its lookup runs, and
 * any uncaught exception in that time is collected.
 */
package com.lorretec.video.ui.main

import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import com.lorretec.video.AppRule
import com.lorretec.video.R
import com.lorretec.video.SAMPLE_CONTENT
import com.lorretec.video.awaitIo
import com.lorretec.video.awaitMain
import com.lorretec.video.data.AppDatabase
import com.lorretec.video.screen
import com.lorretec.video.tap
import com.lorretec.video.view.MyJzvdView
import com.lorretec.video.tapRow
import com.lorretec.video.texts
import com.lorretec.video.timesOfARowRecycledToAStoryWithoutTime
import com.lorretec.video.utils.InjectorUtils
import com.lorretec.video.utils.runOnIoThread
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import java.io.File
import java.util.concurrent.CountDownLatch

/** The story line screen from home, and favourites from the video screen to the favourites screen. */
@RunWith(RobolectricTestRunner::class)
class StoryLineAndFavouritesTest {
    @get:Rule val app = AppRule()

    @Test
    fun storyLineTapOpensItsBannerNameIntroductionAndOnlyItsStories() {
        val activity = app.home()
        activity.tapRow(R.id.storylinesVertical, "Ocean Tales")
        assertTrue(activity.screen is StoriesListFragment)
        // The series click is logged with the tapped line's name.
        assertTrue(ShadowLog.getLogsForTag("AnalyticsCenter").any {
            it.msg.contains("home_page_series_click") && it.msg.contains("series_name=Ocean Tales") })
        assertEquals("Ocean Tales", activity.findViewById<View>(R.id.storyLineName).texts().single())
        assertEquals("A little boat, a curious fish and the tides they follow.",
            activity.findViewById<View>(R.id.storyLineDescription).texts().single())
        val banner = activity.screen.view!!.findViewById<ImageView>(R.id.imageView)
        // The expected banner is decoded from the same sample image, and sameAs compares pixels.
        val expected = BitmapFactory.decodeFile(File(SAMPLE_CONTENT, "images/line2_banner.png").path)
        // The banner loads later, so the test waits until the shown bitmap matches.
        awaitMain { (banner.drawable as? BitmapDrawable)?.bitmap?.sameAs(expected) == true }

        val list = activity.findViewById<RecyclerView>(R.id.storiesList)
        // The adapter's count covers every story bound to the list, not just the rows laid out on
        // screen.
        awaitMain { list.adapter!!.itemCount == 3 }
        val names = list.texts()
        assertTrue(names.contains("The Blue Shell"))
        // No story from another line appears in the list.
        assertTrue(names.none { it in listOf("The Lost Acorn", "Owl Cannot Sleep", "Rain on the Hill") })

        // A story of the line opens the video screen, whose back arrow returns to the line.
        activity.tapRow(R.id.storiesList, "The Blue Shell")
        assertTrue(activity.screen is VideoFragment)
        // Waits until the player's currentState becomes 3 before leaving, so the exit is logged
        // from that state.
        awaitMain { activity.findViewById<MyJzvdView>(R.id.storyVideo).currentState == 3 }
        activity.tap(R.id.backForward)
        assertTrue(activity.screen is StoriesListFragment)
        // The exit event records that the user returned to the series page.
        assertTrue(ShadowLog.getLogsForTag("AnalyticsCenter").any {
            "video_exit" in it.msg && "exit_way=return_series_page" in it.msg })
        // The toolbar's up arrow goes back home.
        shadowOf(activity).clickMenuItem(android.R.id.home)
        assertTrue(activity.screen is MainFragment)
        // A home row recycled to a story without a running time shows none.
        assertEquals(listOf("04:20", ""), activity.findViewById<RecyclerView>(R.id.storiesMostPopular).timesOfARowRecycledToAStoryWithoutTime())
    }

    @Test
    fun heartTogglesTheFavouriteAndTheFavouritesScreenListsAndOpensIt() {
        val activity = app.home()
        activity.tapRow(R.id.storiesMostPopular, "Storm at Sea")
        assertTrue(activity.screen is VideoFragment)
        awaitMain { activity.findViewById<View>(R.id.storyName).texts() == listOf("Storm at Sea") }

        // Relies on app.home() having left a user named Ann, whose id keys the favourites.
        val userId = InjectorUtils.getUserRepository(activity).getUserByName("Ann").id
        // A lambda, so each call queries the table again.
        val favourites = { AppDatabase.getInstance(activity).favoriteDao().getCurrentUserFavoritesProductID(userId) }
        val heart = activity.findViewById<ImageView>(R.id.favorite)
        activity.tap(R.id.favorite)
        // One tap stores exactly this story's id and switches the heart to the active image.
        assertEquals(listOf("story5"), favourites())
        assertEquals(R.mipmap.videopause_icon_collect_activate, shadowOf(heart.drawable).createdFromResId)
        // as a user pauses between taps: the screen reloads the favourites the heart reads
        awaitMain { (activity.screen as VideoFragment).myFavoriteStories.isNotEmpty() }
        activity.tap(R.id.favorite)
        assertEquals(emptyList<String>(), favourites())
        assertEquals(R.mipmap.videoplay_icon_collect_default, shadowOf(heart.drawable).createdFromResId)
        // A third tap leaves the story as a favourite for the favourites screen below.
        activity.tap(R.id.favorite)

        activity.tap(R.id.backForward)
        // Leaving the favourites screen before its lookup ran on the IO thread does that lookup no harm.
        val failures = mutableListOf<Throwable>()
        // The previous handler is kept so it can be put back before the final assert.
        val handler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { _, e -> failures.add(e) }
        // An IO task blocks on the latch before the favourites screen opens, so the lookup that
        // screen posts is queued behind it while the screen is left.
        val gate = CountDownLatch(1)
        runOnIoThread { gate.await() }
        check(activity.findViewById<View>(R.id.goMyFavorite).performClick())
        shadowOf(Looper.getMainLooper()).idle()
        activity.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        // Releasing the latch lets the held lookup run after the screen is gone. awaitIo and the
        // short sleep give any exception time to reach the handler.
        gate.countDown()
        awaitIo()
        Thread.sleep(100)
        // Put back before asserting, so a failed assert does not leave the collecting handler
        // installed.
        Thread.setDefaultUncaughtExceptionHandler(handler)
        assertEquals(emptyList<Throwable>(), failures)

        // Opens the favourites screen again, this time left open, to list and replay the
        // favourite.
        activity.tap(R.id.goMyFavorite)
        assertTrue(activity.screen is FavoriteStoriesFragment)
        awaitMain { activity.findViewById<View>(R.id.my_favorite_list).texts().contains("Storm at Sea") }
        activity.tapRow(R.id.my_favorite_list, "Storm at Sea")
        assertTrue(activity.screen is VideoFragment)
        awaitMain { activity.findViewById<View>(R.id.storyName).texts() == listOf("Storm at Sea") }
    }
}
