/*
 * Tells DiffUtil how to compare navigation menu items. Both identity and content checks use only
 * the title, so two items with equal titles count as unchanged even if their icons or switch flags
 * differ.
 */
package com.lorretec.video.callback

import android.support.v7.util.DiffUtil
import com.lorretec.video.data.NavigationMenuItem

class NavMenuItemCallback :DiffUtil.ItemCallback<NavigationMenuItem>(){
    override fun areItemsTheSame(oldItem: NavigationMenuItem, newItem: NavigationMenuItem): Boolean {
        return oldItem.title==newItem.title
    }

    override fun areContentsTheSame(oldItem: NavigationMenuItem, newItem: NavigationMenuItem): Boolean {
        return oldItem.title==newItem.title
    }
}
