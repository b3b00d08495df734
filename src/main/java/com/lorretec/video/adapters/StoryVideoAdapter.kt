/*
 * Shows a list of Story items in a RecyclerView and marks one row as selected, using the tablet or
 * phone layout picked by AdsTools.isTablet. selectedIndex holds the marked position, and every
 * bind compares the row's position with it to show or hide the storyCardSeleted view. A click
 * first reports the story to the registered ItemClickCallback, then stores the row's position in
 * selectedIndex and calls notifyDataSetChanged. That full refresh rebinds every visible row, which
 * clears the old marker, because the previously selected position is not kept anywhere else. Each
 * row also loads a rounded cover image through Glide and shows the story's videoTime.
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
import com.lorretec.video.databinding.StoryVideoItemBinding
import com.lorretec.video.databinding.StoryVideoItemPadBinding
import com.lorretec.video.utils.IMAGE_BASE_URL
import com.lorretec.video.utils.URL_SUFFIX
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.common.android.ads.tools.AdsTools

import jp.wasabeef.glide.transformations.RoundedCornersTransformation

class StoryVideoAdapter(private val context: Fragment) : ListAdapter<Story, RecyclerView.ViewHolder>(StoryDiffCallback()) {
    private var itemClickListener: ItemClickCallback<Story>? = null
    /**
     * The screen sets this to the playing story's position; a click moves it.
     */
    var selectedIndex:Int = 0
    /* Exposed method to assign this callback to the View */
    fun setItemClickListener(listener: ItemClickCallback<Story>) {
        this.itemClickListener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        // The tablet check here has to match the one in onBindViewHolder, because that method
        // casts the holder to PadViewHolder or PhoneViewHolder without checking its type.
        return if (AdsTools.isTablet(context.requireContext())) {
            return PadViewHolder(context,StoryVideoItemPadBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false))
        } else {
            PhoneViewHolder(context,StoryVideoItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false))
        }
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        if (AdsTools.isTablet(context.requireContext())) {
            val holder=viewHolder as PadViewHolder
            // The position passed here is the value a click later writes into selectedIndex.
            holder.bind(createClickListener(item,position), item)
            holder.itemView.tag = item

            // Both branches always run one of the two calls, so a recycled view that was marked is
            // cleared; with selectedIndex 2, only the row at position 2 shows the marker.
            if(selectedIndex==position){
                holder.selected()
            }else{
                holder.unSelected()
            }
        } else {
            val holder = viewHolder as PhoneViewHolder
            holder.bind(createClickListener(item,position), item)
            holder.itemView.tag = item

            if(selectedIndex==position){
                holder.selected()
            }else{
                holder.unSelected()
            }
        }

    }
    /**
     * The callback runs before selectedIndex changes, so while it runs the adapter still reports
     * the previous selection; notifyDataSetChanged then rebinds all rows to move the marker.
     */
    private fun createClickListener(selectedStory: Story, index: Int): View.OnClickListener {
            return View.OnClickListener {
                itemClickListener?.onItemClicked(selectedStory)
                selectedIndex=index
                notifyDataSetChanged()
            }

    }
    class PhoneViewHolder constructor(private val context: Fragment, private val binding: StoryVideoItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun selected(){
            // INVISIBLE instead of GONE keeps the marker's space, so the row layout does not shift
            // when the selection moves.
            binding.storyCardSeleted.visibility=View.VISIBLE
        }
        fun unSelected(){
            binding.storyCardSeleted.visibility=View.INVISIBLE
        }
        fun bind(listener: View.OnClickListener, story: Story) {
            // No executePendingBindings follows, so the binding applies this listener on its next
            // scheduled pass instead of immediately.
            binding.clickListener = listener
            val url: String = IMAGE_BASE_URL +story.coverUrl + URL_SUFFIX

            // Glide.with(Fragment) scopes the load to the fragment's lifecycle; corners are
            // rounded with radius 15 and margin 0.
            Glide.with(context)
                    .load(url)
                    .apply(RequestOptions.bitmapTransform(RoundedCornersTransformation(15, 0, RoundedCornersTransformation.CornerType.ALL)))
                    .into(binding.root.findViewById<ImageView>(R.id.imageView))
            // When videoTime is null or empty, the label is cleared.
            if(!TextUtils.isEmpty(story.videoTime))
            {
                binding.storyTotalTime.text=story.videoTime
            } else {
                binding.storyTotalTime.text=""
            }
        }
    }
    class PadViewHolder constructor(private val context: Fragment, private val binding: StoryVideoItemPadBinding) : RecyclerView.ViewHolder(binding.root) {
        fun selected(){
            binding.storyCardSeleted.visibility=View.VISIBLE
        }

        fun unSelected(){
            binding.storyCardSeleted.visibility=View.INVISIBLE
        }
        fun bind(listener: View.OnClickListener, story: Story) {
            binding.clickListener = listener
            val url: String = IMAGE_BASE_URL +story.coverUrl + URL_SUFFIX

            Glide.with(context)
                    .load(url)
                    .apply(RequestOptions.bitmapTransform(RoundedCornersTransformation(15, 0, RoundedCornersTransformation.CornerType.ALL)))
                    .into(binding.root.findViewById<ImageView>(R.id.imageView))
            if(!TextUtils.isEmpty(story.videoTime))
            {
                binding.storyTotalTime.text=story.videoTime
            } else {
                // Blanking the label here keeps a recycled tablet row from showing the previous
                // story's duration.
                binding.storyTotalTime.text=""
            }
        }
    }
}
