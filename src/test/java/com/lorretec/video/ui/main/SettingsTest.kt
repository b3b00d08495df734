/*
 * Drives the home screen's settings drawer and the settings screen, with AppRule supplying the
 * activity and its controller. Drawer rows are found by their visible title and clicked, and the
 * main looper is then idled so posted work runs before any assert. Results are read from the
 * intents the shadow application records, the latest alert dialog, the switch images' resource ids
 * and the default preferences.
 */
package com.lorretec.video.ui.main

import android.app.Activity
import android.app.NotificationManager
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.inputmethodservice.KeyboardView
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.provider.Settings
import android.support.v4.widget.DrawerLayout
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.navigation.fragment.findNavController
import com.common.android.InternalInterfaceManager
import com.common.android.view.InnerWebViewActivity
import com.lorretec.video.AppRule
import com.lorretec.video.R
import com.lorretec.video.screen
import com.lorretec.video.tap
import com.lorretec.video.texts
import com.lorretec.video.utils.PreferenceHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

/** The settings drawer of the home screen and the settings screen with its nine-key keyboard. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    @get:Rule val app = AppRule()

    /**
     * Read again on each access, so every assert sees the current stored values.
     */
    private val prefs get() = PreferenceHelper.defaultPrefs(RuntimeEnvironment.getApplication())

    /**
     * The drawer opens from the end edge; this is true only while it is open on that side.
     */
    private val Activity.drawerOpen get() = findViewById<DrawerLayout>(R.id.drawer_layout).isDrawerOpen(Gravity.END)

    /** The drawer's row with the title. */
    private fun Activity.menuRow(title: Int): View {
        val menus = findViewById<ViewGroup>(R.id.naviMenus)
        // single fails when no row, or more than one row, shows the title. A missing or duplicated
        // menu entry therefore fails here.
        return (0 until menus.childCount).map { menus.getChildAt(it) }.single { it.texts().contains(getString(title)) }
    }

    private fun Activity.tapMenu(title: Int) {
        // performClick returns false when no listener ran, so check makes a row without a handler
        // fail the test.
        check(menuRow(title).performClick())
        // Idling lets the drawer close and any posted navigation or intent finish before the
        // caller asserts.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun Activity.openDrawer() {
        // The settings button is what opens the drawer. The assert stops later row taps from
        // running against a closed drawer.
        tap(R.id.menu_setting)
        assertTrue(drawerOpen)
    }

    @Test
    fun drawerOpensClosesAndItsLinksLeadOut() {
        val activity = app.home()
        // nextStartedActivity removes and returns the next recorded intent, so each read below
        // sees a new one.
        val application = shadowOf(RuntimeEnvironment.getApplication())
        activity.openDrawer()
        activity.tap(R.id.closeMenuBtn)
        assertFalse(activity.drawerOpen)

        // Rate us goes straight to the store page, the prompt turned off.
        InternalInterfaceManager.getInstance(activity).setNeedRateUsDlg(true)
        activity.openDrawer()
        activity.tapMenu(R.string.menu_title_rateus)
        assertEquals(Uri.parse("market://details?id=" + activity.packageName), application.nextStartedActivity.data)
        // Even with the rate prompt turned on, no alert dialog is shown.
        assertNull(ShadowAlertDialog.getLatestAlertDialog())
        assertFalse(activity.drawerOpen)

        // Contact us without an email app alerts; with one it writes to the app's address.
        activity.openDrawer()
        activity.tapMenu(R.string.menu_title_contact_us)
        // No activity handles the send intent yet, so the app shows the email error message.
        assertEquals(activity.getString(R.string.email_error_msg), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message)
        assertFalse(activity.drawerOpen)
        val mail = ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "mail.app"; name = "mail.app.Compose" } }
        // Registering a handler for a SENDTO intent with a mailto: URI makes the package manager
        // report an email app.
        shadowOf(activity.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")), mail)
        activity.openDrawer()
        activity.tapMenu(R.string.menu_title_contact_us)
        val email = application.nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, email.action)
        assertEquals(listOf(activity.getString(R.string.email_addr)), email.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.toList())
        assertFalse(activity.drawerOpen)

        // Both links open the in-app web screen with the page address in KEY_URL, and each closes
        // the drawer.
        for ((title, url) in listOf(R.string.menu_title_privacy_policy to "https://www.app-site.example/privacy-policy/",
                R.string.menu_title_term_of_use to "https://www.app-site.example/terms-of-use/")) {
            activity.openDrawer()
            activity.tapMenu(title)
            val page = application.nextStartedActivity
            assertEquals(InnerWebViewActivity::class.java.name, page.component!!.className)
            assertEquals(url, page.getStringExtra(InnerWebViewActivity.KEY_URL))
            assertFalse(activity.drawerOpen)
        }
    }

    @Test
    fun musicAndNotificationSwitchesFollowTheUserAndTheSystem() {
        app.home()
        // The controller is kept so the test can drive the lifecycle when the user leaves for
        // system settings.
        val controller = app.controller
        val activity = controller.get()
        activity.openDrawer()
        // The switch state is read from the resource id the image's drawable was created from.
        fun switchImage(title: Int) = shadowOf(activity.menuRow(title).findViewById<ImageView>(R.id.navMenuItemBtn).drawable).createdFromResId

        assertEquals(R.mipmap.setting_switch_on, switchImage(R.string.menu_title_music))
        activity.tapMenu(R.string.menu_title_music)
        assertEquals(R.mipmap.setting_switch_off, switchImage(R.string.menu_title_music))
        // The fallback is the opposite of the expected value, so the assert proves a stored false
        // and not a missing key.
        assertEquals(false, prefs.getBoolean("Music", true))
        activity.tapMenu(R.string.menu_title_music)
        assertEquals(R.mipmap.setting_switch_on, switchImage(R.string.menu_title_music))
        assertEquals(true, prefs.getBoolean("Music", false))
        // Switch rows leave the drawer open, unlike the link rows.
        assertTrue(activity.drawerOpen)

        // The user turns notifications off in the system's settings and comes back.
        assertEquals(R.mipmap.setting_switch_on, switchImage(R.string.menu_title_notification))
        activity.tapMenu(R.string.menu_title_notification)
        // The notification row starts an activity for a result. The intent opens this app's
        // notification settings and carries the package name.
        val settings = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.action)
        assertEquals(activity.packageName, settings.getStringExtra(Settings.EXTRA_APP_PACKAGE))
        // Pausing and stopping, then changing the system setting and returning a result before
        // restart and resume, copies a round trip through system settings. The switch then shows
        // the system's new state.
        controller.pause().stop()
        shadowOf(activity.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        shadowOf(activity).receiveResult(settings, Activity.RESULT_CANCELED, null)
        controller.restart().resume()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.mipmap.setting_switch_off, switchImage(R.string.menu_title_notification))
        assertTrue(activity.drawerOpen)
    }

    @Test
    fun nineKeyKeyboardTypesWordsAndDeletesTheLast() {
        val activity = app.home()
        // Navigates straight to the settings screen through the nav controller, not through the
        // drawer.
        activity.screen.findNavController().navigate(MainFragmentDirections.actionMainFragmentToSettingFragment())
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.screen is SettingFragment)
        val passwords = activity.findViewById<TextView>(R.id.passwords)
        val keyboard = activity.findViewById<KeyboardView>(R.id.kv_lyt_keyboard)
        // A tap on the key with the label, at its centre.
        fun press(label: String) {
            val key = keyboard.keyboard.keys.single { it.label == label }
            // Key positions are relative to the keyboard's content, so padding is added, then half
            // the key size to reach its centre.
            val x = keyboard.paddingLeft + key.x + key.width / 2f
            val y = keyboard.paddingTop + key.y + key.height / 2f
            // A down event followed by an up event at the same point forms one tap.
            for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
                keyboard.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, y, 0))
            }
            shadowOf(Looper.getMainLooper()).idle()
        }
        val delete = activity.getString(R.string.key_delete)

        assertTrue(keyboard.isShown)
        // Delete on an empty field leaves it empty.
        press(delete)
        assertEquals("", passwords.text.toString())
        press("1"); press("2"); press("0")
        // Each digit types its word in capitals, with commas between words. Delete then removes
        // the whole last word, "ZERO", not one character.
        assertEquals("ONE,TWO,ZERO", passwords.text.toString())
        press(delete)
        assertEquals("ONE,TWO", passwords.text.toString())
    }
}
