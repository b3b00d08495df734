package com.lorretec.video

import android.arch.lifecycle.Observer
import android.content.Intent
import android.media.MediaPlayer
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.MenuItem
import com.common.android.utils.MkSDK
import com.lorretec.video.utils.DRAWER_STATUS
import com.lorretec.video.utils.DRAWER_STATUS_COUNTER
import com.lorretec.video.utils.MUSIC
import com.lorretec.video.utils.PAUSE_MUSIC
import com.lorretec.video.utils.PreferenceHelper
import com.lorretec.video.utils.ScreenUtil
import com.lorretec.video.utils.SharedPreferenceBooleanLiveData

/**
 * The launcher: hosts the navigation graph's screens, sets the SDK going and plays the background
 * music.
 */
class MainActivity : AppCompatActivity() {

    /** The looping background track: plays while Music is on and no video plays (PauseMusic off). */
    var backgroundMusic: MediaPlayer? = null
        /**
         * Only this activity creates or releases the player; readers must expect null before
         * onCreate and after onDestroy.
         */
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate, so anything the base class inflates or restores already sees
        // the reset density.
        ScreenUtil.resetDensity(this)
        super.onCreate(savedInstanceState)
        // Once per process; the app sells nothing, so IAP stays off (platform 1 is Android).
        if (!MkSDK.checkSDKInited()) {
            MkSDK.Builder(applicationContext).appPlatform(1).needIAP(false).build()
        }
        // The home screen's drawer shows closed at first, whatever an earlier run left saved.
        PreferenceHelper.set(PreferenceHelper.defaultPrefs(this), DRAWER_STATUS, false)
        setContentView(R.layout.activity_main)
        // Called after setContentView, so the content view is already in place when it runs.
        MkSDK.getInstance().preProcess(this)
        initBackgroundMusic()
    }

    private fun initBackgroundMusic() {
        val prefs = PreferenceHelper.defaultPrefs(this)
        // No video plays yet, whatever an earlier run left saved.
        PreferenceHelper.set(prefs, PAUSE_MUSIC, false)
        val music = SharedPreferenceBooleanLiveData(prefs, MUSIC, true)
        val pauseMusic = SharedPreferenceBooleanLiveData(prefs, PAUSE_MUSIC, false)
        // MediaPlayer.create returns null when the resource cannot be prepared; the null check in
        // the observer then leaves the app silent.
        backgroundMusic = MediaPlayer.create(this, R.raw.background_music).apply { isLooping = true }
        // One observer serves both flags and reads both current values on each change, so the
        // order in which the two fire does not matter.
        val follow = Observer<Boolean> {
            backgroundMusic?.apply {
                // Pausing is guarded by isPlaying, since a prepared player that never started must
                // not be paused.
                if (music.value == true && pauseMusic.value != true) start() else if (isPlaying) pause()
            }
        }
        // Tied to this activity's lifecycle: values arrive only while it is at least started, and
        // both observers are removed when it is destroyed.
        music.observe(this, follow)
        pauseMusic.observe(this, follow)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releasing frees the native player, and clearing the field keeps later code from touching
        // a released one.
        backgroundMusic?.release()
        backgroundMusic = null
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        MkSDK.getInstance().handleActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        // With the home screen's drawer open, back asks it to close (a positive counter) and stays.
        val prefs = PreferenceHelper.defaultPrefs(this)
        if (prefs.getBoolean(DRAWER_STATUS, false)) {
            // Each press adds one, so two presses in a row still change the stored value.
            PreferenceHelper.set(prefs, DRAWER_STATUS_COUNTER, prefs.getInt(DRAWER_STATUS_COUNTER, 0) + 1)
        } else {
            // With the drawer closed, or no status stored (default false), back behaves normally.
            super.onBackPressed()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow goes back.
        if (item.itemId == android.R.id.home) {
            // Routed through onBackPressed so that the up arrow also closes an open drawer first.
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
