/*
 * Lists stories in a RecyclerView with a tablet or phone row layout, diffing submitted lists
 * through StoryDiffCallback as ListAdapter does. onCreateViewHolder picks the holder type from the
 * device check and passes the adapter-wide bShowTitle flag. onBindViewHolder repeats the check to
 * cast the holder, binds it with a listener made for that story and tags the row view with the
 * story. Each holder loads the story's cover through Glide with rounded corners, shows or hides
 * the app name and shows the video time. Taps reach the callback set through setItemClickListener,
 * which is read when the tap happens.
 */
package com.lorretec.video.adapters

import android.support.v4.app.Fragment
import android.support.v7.recyclerview.extensions.ListAdapter
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.lorretec.video.R
import com.lorretec.video.callback.ItemClickCallback
import com.lorretec.video.callback.StoryDiffCallback
import com.lorretec.video.data.Story
import com.lorretec.video.databinding.StoryItemBinding
import com.lorretec.video.databinding.StoryItemPadBinding
import com.lorretec.video.utils.IMAGE_BASE_URL
import com.lorretec.video.utils.ToolUtils
import com.lorretec.video.utils.URL_SUFFIX
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.common.android.ads.tools.AdsTools

import jp.wasabeef.glide.transformations.RoundedCornersTransformation

/**
 * bShowTitle is fixed for the adapter's lifetime, so every row it binds takes the same title
 * branch.
 */
class StoryAdapter(private val context: Fragment,private val bShowTitle: Boolean) : ListAdapter<Story, RecyclerView.ViewHolder>(StoryDiffCallback()){
    /**
     * Null until setItemClickListener is called; a tap with no listener set does nothing.
     */
    private var itemClickListener: ItemClickCallback<Story>? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // This check must agree with the one in onBindViewHolder, which casts the holder to the
        // type made here; if they disagree, the cast throws ClassCastException.
        return if (AdsTools.isTablet(context.requireContext())) {
            StoryAdapter.PadViewHolder(context,StoryItemPadBinding.inflate(
                LayoutInflater.from(parent.context),
                parent, false),bShowTitle
            )
        } else {
            StoryAdapter.PhoneViewHolder(context,StoryItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent, false),bShowTitle
            )
        }
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val story=getItem(position)
        if (AdsTools.isTablet(context.requireContext())) {
            with(viewHolder as StoryAdapter.PadViewHolder){
                // The anonymous listener captures the story for this position, so a tap reports
                // the story bound here until the row is bound again.
                bind(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        itemClickListener?.onItemClicked(story)
                    }
                }, story)
                viewHolder.itemView.tag = story
            }
        }else{
            with(viewHolder as StoryAdapter.PhoneViewHolder){
                bind(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        itemClickListener?.onItemClicked(story)
                    }
                }, story)
                viewHolder.itemView.tag = story
            }
        }
    }
    fun setItemClickListener(listener: ItemClickCallback<Story>) {
        itemClickListener = listener
    }

    class PhoneViewHolder(
        private val context: Fragment,
        private val binding:StoryItemBinding,
        private val bShowTitle: Boolean
    ):RecyclerView.ViewHolder(binding.root){
        fun bind(listener: View.OnClickListener, story: Story) {
            binding.apply {
                clickListener=listener

                val dpWidth = ToolUtils.convertDpToPixel(158.0f)
                val dpHeight= ToolUtils.convertDpToPixel(224.0f)
                // The cover URL is IMAGE_BASE_URL, the story's coverUrl and URL_SUFFIX joined
                // directly, with no separator added.
                val url="$IMAGE_BASE_URL${story.coverUrl}$URL_SUFFIX"
                Glide.with(context)
                    .load(url)
                    .apply(RequestOptions.bitmapTransform(RoundedCornersTransformation(15, 0, RoundedCornersTransformation.CornerType.ALL)))
                    .into(binding.root.findViewById<ImageView>(R.id.imageView))

                // INVISIBLE hides the name but keeps its space in the layout; the text is left
                // unset in this case.
                if (!bShowTitle){
                    storyName.visibility= View.INVISIBLE
                }else {
                    storyName.text = story.appName
                }
                // An empty videoTime clears the text, so a recycled row never shows the previous
                // story's time.
                if (!TextUtils.isEmpty(story.videoTime)){
                    storyTotalTime.text = story.videoTime
                } else {
                    storyTotalTime.text = ""
                }
            }
        }
    }

    class PadViewHolder(
        private val context: Fragment,
        private val binding:StoryItemPadBinding,
        private val bShowTitle: Boolean
    ):RecyclerView.ViewHolder(binding.root){
        fun bind(listener: View.OnClickListener, story: Story) {
            binding.apply {
                clickListener=listener
                val dpWidth = ToolUtils.convertDpToPixel(158.0f)
                val dpHeight= ToolUtils.convertDpToPixel(224.0f)
                val url="$IMAGE_BASE_URL${story.coverUrl}$URL_SUFFIX"
                // Rounds all four corners with radius 15 and no margin. Glide.with the Fragment
                // ties the request to the fragment's lifecycle.
                Glide.with(context)
                    .load(url)
                    .apply(RequestOptions.bitmapTransform(RoundedCornersTransformation(15, 0, RoundedCornersTransformation.CornerType.ALL)))
                    .into(binding.root.findViewById<ImageView>(R.id.imageView))
                // Same title rule as the phone holder: when bShowTitle is false, the name is
                // hidden but still takes up space.
                if (!bShowTitle){
                    storyName.visibility= View.INVISIBLE
                }else {
                    storyName.text = story.appName
                }
                // An empty videoTime clears whatever time the recycled view showed before.
                if (!TextUtils.isEmpty(story.videoTime)){
                    storyTotalTime.text = story.videoTime
                } else {
                    storyTotalTime.text = ""
                }
            }
        }

    }
}
