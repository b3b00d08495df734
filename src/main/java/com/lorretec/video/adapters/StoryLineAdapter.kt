/*
 * Shows a list of StoryLine items in a RecyclerView, choosing a tablet or phone item layout by
 * asking AdsTools.isTablet about the hosting fragment's context. ListAdapter compares each
 * submitted list using StoryLineDiffCallback. onCreateViewHolder and onBindViewHolder make the
 * same tablet check, so the holder created and the holder cast at bind time stay the same class.
 * Each bind joins IMAGE_BASE_URL, the item's coverUrl and URL_SUFFIX into a cover URL, loads it
 * through Glide with rounded corners, sets the name text, and attaches a click listener that
 * passes the item to the callback registered through setItemClickListener.
 */
package com.lorretec.video.adapters

import android.support.v4.app.Fragment
import android.support.v7.recyclerview.extensions.ListAdapter
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.lorretec.video.R
import com.lorretec.video.callback.ItemClickCallback
import com.lorretec.video.callback.StoryLineDiffCallback
import com.lorretec.video.data.StoryLine
import com.lorretec.video.databinding.StorylineItemBinding
import com.lorretec.video.databinding.StorylineItemPadBinding
import com.lorretec.video.utils.IMAGE_BASE_URL
import com.lorretec.video.utils.URL_SUFFIX
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.common.android.ads.tools.AdsTools

import jp.wasabeef.glide.transformations.RoundedCornersTransformation

/**
 * itemWidth, itemHeight and orientation are passed unchanged into every view holder this adapter
 * creates.
 */
class StoryLineAdapter(private val context: Fragment,private val itemWidth:Int,private val itemHeight:Int,private val orientation:Int) : ListAdapter<StoryLine, RecyclerView.ViewHolder>(StoryLineDiffCallback()) {
    val ORIENTATION_VERTICAL=-1
    val ORIENTATION_HORIZONTAL=-2
    /**
     * Stays null until setItemClickListener is called; until then clicks do nothing because
     * createClickListener uses a safe call.
     */
    private var itemClickListener: ItemClickCallback<StoryLine>? = null
    /* Exposed method to assign this callback to the View */
    fun setItemClickListener(listener: ItemClickCallback<StoryLine>) {
        this.itemClickListener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        // viewType is ignored, so every row on a device gets the same layout; this check must give
        // the same answer as the one in onBindViewHolder, or the cast there throws
        // ClassCastException.
        return if (AdsTools.isTablet(context.requireContext())) {
            return PadViewHolder(context,StorylineItemPadBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false),itemWidth, itemHeight,orientation)
        } else {
            PhoneViewHolder(context,StorylineItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false),itemWidth, itemHeight,orientation)
        }
    }
    /**
     * The listener captures the item bound at that moment; each rebind of a recycled row builds a
     * new listener for its current item.
     */
    private fun createClickListener(storyline: StoryLine): View.OnClickListener {
        return View.OnClickListener {
            itemClickListener?.onItemClicked(storyline)
        }
    }
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        if (AdsTools.isTablet(context.requireContext())) {
            val holder=viewHolder as PadViewHolder
            holder.bind(createClickListener(item), item)
            holder.itemView.tag = item
        } else {
            val holder = viewHolder as PhoneViewHolder
            holder.bind(createClickListener(item), item)
            holder.itemView.tag = item
        }

    }
    class PhoneViewHolder constructor(private val context: Fragment, private val binding: StorylineItemBinding,private val width:Int,private val height:Int,private val orientation:Int) : RecyclerView.ViewHolder(binding.root) {

        fun bind(listener: View.OnClickListener, storyline: StoryLine) {
            binding.clickListener = listener
            val url: String = IMAGE_BASE_URL + storyline.coverUrl + URL_SUFFIX


            // Glide.with(Fragment) ties the image request to the fragment's lifecycle; the
            // transformation rounds all four corners with radius 15 and margin 0.
            Glide.with(context)
                    .load(url)
                    .apply(RequestOptions.bitmapTransform(RoundedCornersTransformation(15, 0, RoundedCornersTransformation.CornerType.ALL)))
                    .into(binding.root.findViewById<ImageView>(R.id.imageView))
            binding.storylineName.text=storyline.productLine
            // Applies the clickListener binding variable immediately instead of on the next frame,
            // so a freshly bound row never carries the previous item's listener.
            binding.executePendingBindings()
        }
    }
    /**
     * Works like PhoneViewHolder but fills the tablet item layout.
     */
    class PadViewHolder constructor(private val context: Fragment, private val binding: StorylineItemPadBinding,private val width:Int,private val height:Int,private val orientation:Int) : RecyclerView.ViewHolder(binding.root) {

        fun bind(listener: View.OnClickListener, storyline: StoryLine) {
            binding.clickListener = listener
            val url: String = IMAGE_BASE_URL + storyline.coverUrl + URL_SUFFIX


            Glide.with(context)
                    .load(url)
                    .apply(RequestOptions.bitmapTransform(RoundedCornersTransformation(15, 0, RoundedCornersTransformation.CornerType.ALL)))
                    .into(binding.root.findViewById<ImageView>(R.id.imageView))
            binding.storylineName.text=storyline.productLine
            binding.executePendingBindings()
        }
    }
}
