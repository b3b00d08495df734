// Stands in for the Kotlin Android Extensions' synthetic accessors of layout video_fragment
// (Fragment form): each looks its view up in the fragment's view, and keeps it while the fragment
// keeps that view, so a view moved out of the layout (the player gone full screen) is still found.
package kotlinx.android.synthetic.main.video_fragment

import android.app.Fragment
import android.support.v7.widget.RecyclerView
import android.util.SparseArray
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.lorretec.video.R
import com.lorretec.video.view.MyJzvdView
import java.lang.ref.WeakReference
import java.util.WeakHashMap

// The views found, per fragment view; held weakly.
private val found = WeakHashMap<View, SparseArray<WeakReference<View>>>()

/**
 * The type comes from the property, so a view of another class fails at the caller.
 */
@Suppress("UNCHECKED_CAST")
private fun <T : View> Fragment.cached(id: Int): T {
    // Throws before the fragment has a view or after it drops it; a recreated view is a new key
    // and gets its own cache.
    val root = view!!
    val cache = found.getOrPut(root) { SparseArray() }
    // A cleared reference falls back to a fresh lookup, which replaces it; an id absent from the
    // view throws NullPointerException.
    return (cache[id]?.get() ?: root.findViewById<View>(id)!!.also { cache.put(id, WeakReference(it)) }) as T
}

val Fragment.loopScrollBgView: RecyclerView get() = cached(R.id.loopScrollBgView)
val Fragment.backForward: RelativeLayout get() = cached(R.id.backForward)
val Fragment.storyName: TextView get() = cached(R.id.storyName)
val Fragment.storyVideo: MyJzvdView get() = cached(R.id.storyVideo)
val Fragment.relevantStoriesList: RecyclerView get() = cached(R.id.relevantStoriesList)
val Fragment.layout_share_btns: LinearLayout get() = cached(R.id.layout_share_btns)
val Fragment.favorite: ImageView get() = cached(R.id.favorite)
val Fragment.share: ImageView get() = cached(R.id.share)
val Fragment.loadingView: RelativeLayout get() = cached(R.id.loadingView)
