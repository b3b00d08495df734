package com.lorretec.video

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModel
import android.arch.lifecycle.ViewModelProvider
import android.arch.lifecycle.ViewModelProviders
import android.arch.lifecycle.ViewModelStore
import android.arch.lifecycle.ViewModelStoreOwner
import android.app.Activity
import android.app.Fragment
import android.os.Looper
import android.support.v7.recyclerview.extensions.ListAdapter
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.common.android.utils.MkSDK
import com.lorretec.video.data.AppDatabase
import com.lorretec.video.data.Story
import com.lorretec.video.data.User
import com.lorretec.video.repository.FavoriteRepository
import com.lorretec.video.repository.StoryLineRepository
import com.lorretec.video.repository.StoryRepository
import com.lorretec.video.repository.UserRepository
import com.lorretec.video.utils.InjectorUtils
import com.lorretec.video.utils.JsonParseUtil
import com.lorretec.video.utils.PreferenceHelper
import com.lorretec.video.utils.runOnIoThread
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import storage.StorageServer
import org.junit.rules.ExternalResource
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf

/** Each test gets a fresh database, fresh repositories and an empty parsed catalogue. */
open class FreshSingletons : ExternalResource() {
    override fun before() = reset()
    override fun after() = reset()

    private fun reset() {
        // Let queued IO jobs finish first, so none writes through a singleton that is being
        // replaced.
        awaitIo()
        for (type in listOf(AppDatabase::class.java, StoryRepository::class.java, StoryLineRepository::class.java,
                UserRepository::class.java, FavoriteRepository::class.java)) {
            // Each class must have a static field named "instance", or this throws; nulling it
            // makes the next lookup build a fresh one.
            type.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        }
        JsonParseUtil.clear()
    }
}

/** The view model of a type from one owner's store, as a screen gets it. */
fun <T : ViewModel> viewModel(type: Class<T>, factory: ViewModelProvider.Factory? = null): T {
    // A new store per call: every call gets a fresh model, and the store is never cleared.
    val store = ViewModelStore()
    return ViewModelProviders.of(ViewModelStoreOwner { store }, factory).get(type)
}

/** Waits for the jobs queued on the app's IO thread so far. */
fun awaitIo() {
    val done = CountDownLatch(1)
    runOnIoThread { done.countDown() }
    // Throws IllegalStateException if the marker job has not run within ten seconds.
    check(done.await(10, TimeUnit.SECONDS)) { "IO thread busy" }
}

/** Runs the main looper until the condition holds. */
fun awaitMain(timeoutMs: Long = 5000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        // Idle before checking, so work already posted counts even when the condition is met at
        // once.
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        check(System.currentTimeMillis() < end) { "timed out" }
        // A real sleep lets background threads progress before the next idle.
        Thread.sleep(20)
    }
}

/** The sample catalogue that the storage stand-in serves. */
val SAMPLE_CONTENT = java.io.File("stubs/storage/content")

/** Observes the LiveData and returns each value it delivers, newest last. */
fun <T> LiveData<T>.record(): MutableList<T> {
    val values = mutableListOf<T>()
    // A null value throws here; the observer is never removed, and observeForever must be called
    // on the main thread.
    observeForever(Observer { values.add(it!!) })
    return values
}

/** The app as a user starts it, against the storage replacement with the sample content. */
class AppRule : FreshSingletons() {
    private val storage = StorageServer(SAMPLE_CONTENT)

    override fun before() {
        super.before()
        // Port 0 takes any free port; the URL is published only after the server is up.
        storage.start(0)
        System.setProperty("video.storage.url", storage.baseUrl())
        // Media must be set before any activity opens the player.
        RobolectricMain.registerMedia()
    }

    override fun after() {
        // Tear down in reverse: SDK first, then the server, and singletons last in super.after.
        MkSDK.destroy()
        storage.stop()
        System.clearProperty("video.storage.url")
        super.after()
    }

    /** The last started MainActivity's controller, to leave the app and come back. */
    lateinit var controller: ActivityController<MainActivity>

    /** Starts MainActivity and waits until the launch screen's Start button shows. */
    fun launch(): MainActivity {
        // visible() attaches the window so views are laid out and isShown is true for texts().
        controller = Robolectric.buildActivity(MainActivity::class.java).setup().visible()
        val activity = controller.get()
        awaitMain(20_000) { activity.findViewById<View>(R.id.start)?.visibility == View.VISIBLE }
        return activity
    }

    /** Home, for a user saved by the nickname screen (the name and its row), with its stories shown. */
    fun home(): MainActivity {
        val context = RuntimeEnvironment.getApplication()
        // Both the saved name and its user row are set before launch, which reads them.
        PreferenceHelper.set(PreferenceHelper.defaultPrefs(context), "CurrentUser", "Ann")
        InjectorUtils.getUserRepository(context).insert(User("u1", "Ann"))
        val activity = launch()
        activity.tap(R.id.start)
        // Home counts as ready once the popular list shows any text.
        awaitMain { activity.findViewById<View>(R.id.storiesMostPopular).texts().isNotEmpty() }
        return activity
    }
}

/** The screen the navigation host shows. */
val Activity.screen: Fragment
    get() = fragmentManager.findFragmentById(R.id.nav_host_fragment).childFragmentManager.findFragmentById(R.id.nav_host_fragment)

/** Clicks the view with the id on the current screen, as a tap would, and lets the app settle. */
fun Activity.tap(id: Int) {
    // performClick is false when the view has no click listener, and check then throws.
    check(findViewById<View>(id).performClick())
    awaitIo()
    shadowOf(Looper.getMainLooper()).idle()
}

/** Taps the row of the list that shows the text, and lets the app settle. */
fun Activity.tapRow(list: Int, text: String) {
    val rows = findViewById<ViewGroup>(list)
    // Rows arrive asynchronously, and only attached children are searched, so a row scrolled off
    // screen is never found.
    awaitMain { (0 until rows.childCount).any { text in rows.getChildAt(it).texts() } }
    // The first row showing the text is tapped, even if others show it too.
    check((0 until rows.childCount).map { rows.getChildAt(it) }.first { text in it.texts() }.performClick())
    awaitIo()
    shadowOf(Looper.getMainLooper()).idle()
}

/**
 * Binds a new row of the story list to its first story, then to that story without a running time,
 * as a recycled row is: the times it shows then.
 */
fun RecyclerView.timesOfARowRecycledToAStoryWithoutTime(): List<CharSequence> {
    @Suppress("UNCHECKED_CAST")
    val stories = adapter as ListAdapter<Story, RecyclerView.ViewHolder>
    val row = stories.onCreateViewHolder(this, 0)
    stories.onBindViewHolder(row, 0)
    val time = { row.itemView.findViewById<TextView>(R.id.storyTotalTime).text }
    val shown = time()
    // The row's tag holds the story it was bound to; the copy differs only in having an empty
    // videoTime.
    stories.submitList(listOf((row.itemView.tag as Story).copy(videoTime = "")))
    stories.onBindViewHolder(row, 0)
    return listOf(shown, time())
}

/** The texts of the shown text views under the view. */
fun View.texts(): List<String> = when {
    // A detached view or one under a hidden ancestor contributes nothing.
    !isShown -> emptyList()
    // Empty texts are kept, so callers see every shown text view.
    this is TextView -> listOf(text.toString())
    this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
    else -> emptyList()
}
