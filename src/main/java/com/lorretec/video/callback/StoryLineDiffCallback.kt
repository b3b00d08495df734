package com.lorretec.video.callback

import android.support.v7.util.DiffUtil
import com.lorretec.video.data.StoryLine

/**
 * Story lines are the same item when their ProductLine matches; contents compare all fields.
 */
class StoryLineDiffCallback : DiffUtil.ItemCallback<StoryLine>() {
    /**
     * The same ProductLine with new text redraws the row in place rather than moving it.
     */
    override fun areItemsTheSame(oldItem: StoryLine, newItem: StoryLine): Boolean = oldItem.productLine == newItem.productLine

    override fun areContentsTheSame(oldItem: StoryLine, newItem: StoryLine): Boolean = oldItem == newItem
}
