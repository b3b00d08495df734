package com.lorretec.video.callback

import android.support.v7.util.DiffUtil
import com.lorretec.video.data.Story

/**
 * Stories are the same item when their ProjectID matches; contents compare all fields.
 */
class StoryDiffCallback : DiffUtil.ItemCallback<Story>() {
    /**
     * A changed field with the same ProjectID is an update in place, not a removal and insertion.
     */
    override fun areItemsTheSame(oldItem: Story, newItem: Story): Boolean = oldItem.projectID == newItem.projectID

    override fun areContentsTheSame(oldItem: Story, newItem: Story): Boolean = oldItem == newItem
}
