/*
 * Checks that SharedPreferenceBooleanLiveData follows only its own key and only while observed. It
 * first delivers true for the unset MUSIC key, then false, and ignores PAUSE_MUSIC. After removal
 * it delivers nothing until it is observed again, when it gives the current true.
 */
package com.lorretec.video.utils

import android.arch.lifecycle.Observer
import com.lorretec.video.awaitMain
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SharedPreferenceBooleanLiveDataTest {
    @Test
    fun followsItsKeyWhileObserved() {
        val prefs = PreferenceHelper.defaultPrefs(RuntimeEnvironment.getApplication())
        val music = SharedPreferenceBooleanLiveData(prefs, MUSIC, true)
        val seen = ArrayList<Boolean?>()
        val observer = Observer<Boolean> { seen.add(it) }

        music.observeForever(observer)
        PreferenceHelper.set(prefs, MUSIC, false)
        PreferenceHelper.set(prefs, PAUSE_MUSIC, true)
        awaitMain { seen.size >= 2 }
        music.removeObserver(observer)
        PreferenceHelper.set(prefs, MUSIC, true)
        // Lets queued main-thread work run, so that a late delivery would show up before the
        // check.
        awaitMain { true }
        assertEquals(listOf(true, false), seen)

        music.observeForever(observer)
        awaitMain { seen.size == 3 }
        assertEquals(true, seen[2])
    }
}
