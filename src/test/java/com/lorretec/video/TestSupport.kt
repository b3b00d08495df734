package com.lorretec.video

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.Observer
import android.os.Looper
import com.lorretec.video.data.AppDatabase
import com.lorretec.video.repository.FavoriteRepository
import com.lorretec.video.repository.StoryLineRepository
import com.lorretec.video.repository.StoryRepository
import com.lorretec.video.repository.UserRepository
import org.junit.Assert.fail
import org.robolectric.Shadows.shadowOf

/** Drops the app's singletons, so that a test starts on a new database in its own application. */
fun resetSingletons() {
    for (type in listOf(AppDatabase::class.java, StoryRepository::class.java, StoryLineRepository::class.java,
            UserRepository::class.java, FavoriteRepository::class.java)) {
        type.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    }
}

/** Runs the main looper until the condition holds, while worker threads do their part. */
fun waitFor(what: String, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 20_000
    while (!condition()) {
        if (System.currentTimeMillis() > end) fail("timed out waiting for $what")
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
}

/** Observes the LiveData and returns each value it delivers, newest last. */
fun <T> LiveData<T>.record(): MutableList<T> {
    val values = mutableListOf<T>()
    observeForever(Observer { values.add(it!!) })
    return values
}
