/*
 * Walks MainActivity from the launch screen through start and nickname login to home, on a phone
 * and in a tablet configuration. AppRule.launch supplies the launch screen. Shared helpers tap
 * views, give the current fragment through screen and collect the texts shown under a view. Checks
 * use the "CurrentUser" preference, the user repository and the names shown in the home lists. The
 * tablet class repeats the walk and also checks the running times of recycled rows.
 */
package com.lorretec.video.ui.main

import android.content.Intent
import android.graphics.Color
import android.net.ConnectivityManager
import android.support.design.widget.TextInputEditText
import android.view.View
import android.support.v7.widget.RecyclerView
import android.widget.Button
import com.common.android.InternalInterfaceManager
import com.common.android.ads.tools.AdsTools
import com.common.android.view.InnerWebViewActivity
import com.lorretec.video.AppRule
import com.lorretec.video.MainActivity
import com.lorretec.video.R
import com.lorretec.video.awaitIo
import com.lorretec.video.awaitMain
import com.lorretec.video.screen
import com.lorretec.video.tap
import com.lorretec.video.tapRow
import com.lorretec.video.texts
import com.lorretec.video.timesOfARowRecycledToAStoryWithoutTime
import com.lorretec.video.utils.InjectorUtils
import com.lorretec.video.utils.PreferenceHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog

/** Launch, start, nickname and home, from MainActivity as a user meets them. */
@RunWith(RobolectricTestRunner::class)
class StartScreensTest {
    @get:Rule val app = AppRule()

    private val prefs get() = PreferenceHelper.defaultPrefs(RuntimeEnvironment.getApplication())

    @Test
    fun launchLinksOpenTheTermsAndPrivacyPages() {
        val activity = app.launch()
        val application = shadowOf(RuntimeEnvironment.getApplication())
        // Kept outside the loop so the last started intent, the privacy page, can start the web
        // screen afterwards.
        var page: Intent? = null
        for ((link, url) in listOf(R.id.copyright1 to "https://www.vendor.example/terms-of-use/",
                R.id.copyright2 to "https://www.vendor.example/privacy-policy/")) {
            activity.tap(link)
            page = application.nextStartedActivity
            assertEquals(InnerWebViewActivity::class.java.name, page.component!!.className)
            assertEquals(url, page.getStringExtra(InnerWebViewActivity.KEY_URL))
        }
        // The page opens over the paused launch screen: the SDK sees it resumed from an in-app activity.
        app.controller.pause()
        // setup takes the web activity through create, start and resume with the page's intent.
        Robolectric.buildActivity(InnerWebViewActivity::class.java, page).setup()
        assertTrue(InternalInterfaceManager.getInstance(activity).isResumedFromInAppActivity)
    }

    @Test
    fun startWithoutNetworkAlertsAndStays() {
        val activity = app.launch()
        // A null active network means the device has no connection.
        shadowOf(activity.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        activity.tap(R.id.start)
        assertEquals(activity.getString(R.string.network_dlg_title2), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message)
        // The start screen stays shown after the alert.
        assertTrue(activity.screen is StartFragment)
    }

    @Test
    fun nicknameEnablesLoginSavesTheUserAndOpensHome() {
        val activity = app.launch()
        activity.tap(R.id.start)
        assertTrue(activity.screen is LoginFragment)
        val input = activity.findViewById<TextInputEditText>(R.id.input)
        val login = activity.findViewById<Button>(R.id.login)

        input.setText("Ann")
        // Waits until the button is clickable; white text then marks it as enabled.
        awaitMain { login.isClickable }
        assertEquals(Color.WHITE, login.currentTextColor)
        // Only Login saves the user: leaving now shows this screen again at the next start.
        assertEquals(null, prefs.getString("CurrentUser", null))
        input.setText("")
        awaitMain { !login.isClickable }
        // Emptying the field turns the stored value from null into an empty string.
        assertEquals("", prefs.getString("CurrentUser", null))

        input.setText("Ann")
        awaitMain { login.isClickable }
        activity.tap(R.id.login)
        assertEquals("Ann", prefs.getString("CurrentUser", null))
        // Login also stores a user row that can be found by the nickname.
        assertEquals("Ann", InjectorUtils.getUserRepository(activity).getUserByName("Ann").name)
        assertTrue(activity.screen is MainFragment)
    }

    @Test
    fun savedUserGoesHomeWhereTheCatalogueShows() {
        // With a saved user, Start skips the nickname screen and goes straight home.
        PreferenceHelper.set(prefs, "CurrentUser", "Ann")
        val activity = app.launch()
        activity.tap(R.id.start)
        assertTrue(activity.screen is MainFragment)
        // Lets queued IO work finish before the test waits for the lists to fill.
        awaitIo()
        // At least two texts must show in the vertical story line list before the content asserts
        // run.
        awaitMain { activity.findViewById<View>(R.id.storylinesVertical).texts().size >= 2 }

        assertTrue(activity.findViewById<View>(R.id.storylinesHorizontal).texts().contains("Ocean Tales"))
        assertTrue(activity.findViewById<View>(R.id.storiesMostPopular).texts().containsAll(listOf("Owl Cannot Sleep", "Storm at Sea")))
        assertTrue(activity.findViewById<View>(R.id.storylinesVertical).texts().containsAll(listOf("Forest Friends", "Ocean Tales")))
        assertTrue(activity.findViewById<View>(R.id.home_welcome_user).texts().single().contains("Ann"))
    }
}

/** On a tablet the same walk runs through the _pad layouts. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "sw800dp-w800dp-h1280dp")
class TabletStartScreensTest {
    /**
     * The qualifiers give a smallest width of 800dp, which AdsTools.isTablet is asserted to accept
     * below.
     */
    @get:Rule val app = AppRule()

    @Test
    fun launchNicknameAndHome() {
        val activity = app.launch()
        assertTrue(AdsTools.isTablet(activity))
        activity.tap(R.id.start)
        activity.findViewById<TextInputEditText>(R.id.input).setText("Ann")
        awaitMain { activity.findViewById<Button>(R.id.login).isClickable }
        activity.tap(R.id.login)
        awaitMain { activity.findViewById<View>(R.id.storylinesVertical).texts().size >= 2 }
        assertTrue(activity.findViewById<View>(R.id.storiesMostPopular).texts().contains("Storm at Sea"))
        assertTrue(activity.findViewById<View>(R.id.home_welcome_user).texts().single().contains("Ann"))

        // Rows recycled to a story without a running time show none, at home and on the video screen.
        assertEquals(listOf("04:20", ""), activity.findViewById<RecyclerView>(R.id.storiesMostPopular).timesOfARowRecycledToAStoryWithoutTime())
        activity.tapRow(R.id.storiesMostPopular, "Owl Cannot Sleep")
        val related = activity.findViewById<RecyclerView>(R.id.relevantStoriesList)
        // Waits for the related list to hold three rows before recycling one.
        awaitMain { related.childCount == 3 }
        // The helper gives a row's time before and after it is rebound to a story without a
        // running time: "03:10", then an empty label.
        assertEquals(listOf("03:10", ""), related.timesOfARowRecycledToAStoryWithoutTime())
    }
}
