/*
 * Feeds a RecyclerView with stories as a repeating strip, choosing a tablet or phone row layout.
 * Positions past the data size are reduced modulo the story count, both for the item id and for
 * the story that is bound, so the same stories come round again. Each bind loads the story's
 * banner through Glide into the row's image with rounded corners and sets the product line as the
 * name. It also wires a listener that passes the story to the callback registered through
 * setItemClickListener.
 */
package com.lorretec.video.adapters

import android.app.Activity
import android.support.v4.app.Fragment
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.lorretec.video.R
import com.lorretec.video.callback.ItemClickCallback
import com.lorretec.video.data.Story
import com.lorretec.video.databinding.NewVideoItemBinding
import com.lorretec.video.databinding.NewVideoItemPadBinding
import com.lorretec.video.utils.IMAGE_BASE_URL
import com.lorretec.video.utils.URL_SUFFIX
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.common.android.ads.tools.AdsTools

import jp.wasabeef.glide.transformations.RoundedCornersTransformation

class NewVideosAdapter(
    private val context: Fragment,
    private val data: List<Story>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var itemClickListener: ItemClickCallback<Story>? = null
    fun setItemClickListener(listener: ItemClickCallback<Story>) {
        itemClickListener = listener
    }

    // With two or more stories the list is made endless; positions wrap around the data.
    override fun getItemCount(): Int {
        // With no stories there are 0 rows and with one story there is 1 row, so no position is
        // bound when there are no stories. With 3 stories there are Int.MAX_VALUE rows.
        return if(data.size < 2) data.size else Int.MAX_VALUE
    }

    override fun getItemId(position: Int): Long {
        // Position 7 with 3 stories gives id 1, the same id as position 1, so repeated stories
        // share an id.
        return (position % data.size).toLong()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // This tablet check must give the same answer as the one in onBindViewHolder, because bind
        // casts the holder to the type created here.
        return if (AdsTools.isTablet(context.requireContext())) {
            PadViewHolder(context,NewVideoItemPadBinding.inflate(
                LayoutInflater.from(parent.context),
                parent, false)
            )
        } else {
            PhoneViewHolder(context,NewVideoItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent, false)
            )
        }
    }
    private fun createClickListener(story: Story): View.OnClickListener {
        return View.OnClickListener {
            itemClickListener?.onItemClicked(story)
        }
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // Same wrap as getItemId: position 7 with 3 stories binds data[1].
        val story=data[position % data.size]
        if (AdsTools.isTablet(context.requireContext())) {
            with(viewHolder as PadViewHolder){
                bind(createClickListener(story),story)
                viewHolder.itemView.tag = story
            }
        }else{
            with(viewHolder as PhoneViewHolder){
                bind(createClickListener(story),story)
                viewHolder.itemView.tag = story
            }
        }
    }

    class PhoneViewHolder(
        private val context: Fragment,
        private val binding:NewVideoItemBinding
    ):RecyclerView.ViewHolder(binding.root){
        fun bind(listener: View.OnClickListener, story: Story) {
                binding.apply {
                    clickListener=listener
                    val url="$IMAGE_BASE_URL${story.bannerUrl}$URL_SUFFIX"
                    if ((context as Any) is Activity) {
                        Log.e("tag","why context is activity?!!!!!")
                    }
                    // Glide.with a Fragment ties the load to that fragment's lifecycle. The
                    // transformation rounds all corners with radius 15 and no margin.
                    Glide.with(context)
                        .load(url)
                        .apply(RequestOptions.bitmapTransform(RoundedCornersTransformation(15, 0, RoundedCornersTransformation.CornerType.ALL)))
                        .into(binding.root.findViewById<ImageView>(R.id.imageView))
                    storyName.text=story.productLine
                // Applies the binding's clickListener and the other pending changes now, instead
                // of at the next frame.
                executePendingBindings()
            }
        }

    }

    class PadViewHolder(
        private val context: Fragment,
        private val binding:NewVideoItemPadBinding
    ):RecyclerView.ViewHolder(binding.root){
        fun bind(listener: View.OnClickListener, story: Story) {

            binding.apply {
                clickListener=listener
                val url="$IMAGE_BASE_URL${story.bannerUrl}$URL_SUFFIX"

                Glide.with(context)
                    .load(url)
                    .apply(RequestOptions.bitmapTransform(RoundedCornersTransformation(15, 0, RoundedCornersTransformation.CornerType.ALL)))
                    .into(binding.root.findViewById<ImageView>(R.id.imageView))
                storyName.text=story.productLine
                executePendingBindings()
            }
        }

    }
}
