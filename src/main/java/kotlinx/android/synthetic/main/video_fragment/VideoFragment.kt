// Stands in for the Kotlin Android Extensions' synthetic accessors of layout video_fragment
// (Fragment form): each looks its view up in the fragment's view.
package kotlinx.android.synthetic.main.video_fragment

import android.app.Fragment
import android.support.v7.widget.RecyclerView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.lorretec.video.R
import com.lorretec.video.view.MyJzvdView

val Fragment.loopScrollBgView: RecyclerView get() = view!!.findViewById<RecyclerView>(R.id.loopScrollBgView)!!
val Fragment.backForward: RelativeLayout get() = view!!.findViewById<RelativeLayout>(R.id.backForward)!!
val Fragment.storyName: TextView get() = view!!.findViewById<TextView>(R.id.storyName)!!
val Fragment.storyVideo: MyJzvdView get() = view!!.findViewById<MyJzvdView>(R.id.storyVideo)!!
val Fragment.relevantStoriesList: RecyclerView get() = view!!.findViewById<RecyclerView>(R.id.relevantStoriesList)!!
val Fragment.layout_share_btns: LinearLayout get() = view!!.findViewById<LinearLayout>(R.id.layout_share_btns)!!
val Fragment.favorite: ImageView get() = view!!.findViewById<ImageView>(R.id.favorite)!!
val Fragment.share: ImageView get() = view!!.findViewById<ImageView>(R.id.share)!!
val Fragment.loadingView: RelativeLayout get() = view!!.findViewById<RelativeLayout>(R.id.loadingView)!!
