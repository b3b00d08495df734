package com.lorretec.video

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModel
import android.arch.lifecycle.ViewModelProvider
import android.arch.lifecycle.ViewModelProviders
import android.arch.lifecycle.ViewModelStore
import android.arch.lifecycle.ViewModelStoreOwner
import android.os.Looper
import com.lorretec.video.data.AppDatabase
import com.lorretec.video.repository.FavoriteRepository
import com.lorretec.video.repository.StoryLineRepository
import com.lorretec.video.repository.StoryRepository
import com.lorretec.video.repository.UserRepository
import com.lorretec.video.utils.JsonParseUtil
import com.lorretec.video.utils.runOnIoThread
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.junit.rules.ExternalResource
import org.robolectric.Shadows.shadowOf

/** Each test gets a fresh database, fresh repositories and an empty parsed catalogue. */
class FreshSingletons : ExternalResource() {
    override fun before() = reset()
    override fun after() = reset()

    private fun reset() {
        awaitIo()
        for (type in listOf(AppDatabase::class.java, StoryRepository::class.java, StoryLineRepository::class.java,
                UserRepository::class.java, FavoriteRepository::class.java)) {
            type.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        }
        JsonParseUtil.clear()
    }
}

/** The view model of a type from one owner's store, as a screen gets it. */
fun <T : ViewModel> viewModel(type: Class<T>, factory: ViewModelProvider.Factory? = null): T {
    val store = ViewModelStore()
    return ViewModelProviders.of(ViewModelStoreOwner { store }, factory).get(type)
}

/** Waits for the jobs queued on the app's IO thread so far. */
fun awaitIo() {
    val done = CountDownLatch(1)
    runOnIoThread { done.countDown() }
    check(done.await(10, TimeUnit.SECONDS)) { "IO thread busy" }
}

/** Runs the main looper until the condition holds. */
fun awaitMain(timeoutMs: Long = 5000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        check(System.currentTimeMillis() < end) { "timed out" }
        Thread.sleep(20)
    }
}

/** The sample catalogue that the storage stand-in serves. */
val SAMPLE_CONTENT = java.io.File("stubs/storage/content")

/** Observes the LiveData and returns each value it delivers, newest last. */
fun <T> LiveData<T>.record(): MutableList<T> {
    val values = mutableListOf<T>()
    observeForever(Observer { values.add(it!!) })
    return values
}
