// Stands in for the Kotlin Android Extensions' synthetic accessors of layout
// favorite_stories_fragment (View form): each looks its view up below the receiver.
package kotlinx.android.synthetic.main.favorite_stories_fragment.view

import android.support.design.widget.AppBarLayout
import android.support.design.widget.CollapsingToolbarLayout
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.lorretec.video.R

/**
 * Each getter runs findViewById again on every read and caches nothing. The !! turns an id that is
 * missing below the receiver into a NullPointerException, so read these only on a view that holds
 * the ids, such as one inflated from favorite_stories_fragment.
 */
val View.appBarLayout: AppBarLayout get() = findViewById<AppBarLayout>(R.id.appBarLayout)!!
val View.collapsing_toolbar_layout: CollapsingToolbarLayout get() = findViewById<CollapsingToolbarLayout>(R.id.collapsing_toolbar_layout)!!
val View.myFavoriteBgView: ImageView get() = findViewById<ImageView>(R.id.myFavoriteBgView)!!
val View.collapsing_toolbar_layout_title: TextView get() = findViewById<TextView>(R.id.collapsing_toolbar_layout_title)!!
val View.toolbar: Toolbar get() = findViewById<Toolbar>(R.id.toolbar)!!
val View.customToolbarTitle: TextView get() = findViewById<TextView>(R.id.customToolbarTitle)!!
/**
 * Same id as Fragment.loopScrollBgView in the video_fragment accessors; the receiver type, View
 * here, decides which accessor applies.
 */
val View.loopScrollBgView: RecyclerView get() = findViewById<RecyclerView>(R.id.loopScrollBgView)!!
val View.my_favorite_list: RecyclerView get() = findViewById<RecyclerView>(R.id.my_favorite_list)!!
