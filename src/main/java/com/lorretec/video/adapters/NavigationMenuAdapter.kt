/*
 * Shows navigation menu rows in a RecyclerView and reports taps on them to one registered
 * callback. A submitted list is diffed through the item callback given to ListAdapter.
 * onCreateViewHolder inflates a row binding, and onBindViewHolder fetches the item, gives the
 * holder a click listener made for that item and tags the row view with it. The listener reads the
 * registered callback only when a tap happens, so a callback set after rows are bound still gets
 * their clicks, and a tap with none set does nothing.
 */
package com.lorretec.video.adapters

import android.support.v7.recyclerview.extensions.ListAdapter
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.lorretec.video.R
import com.lorretec.video.callback.ItemClickCallback
import com.lorretec.video.callback.NavMenuItemCallback
import com.lorretec.video.data.NavigationMenuItem
import com.lorretec.video.databinding.NaviMenuItemBinding

class NavigationMenuAdapter :
    ListAdapter<NavigationMenuItem, NavigationMenuAdapter.ViewHolder>(NavMenuItemCallback()){
    /**
     * Null until setNavigationMenuItemClick is called; the listeners from createListener read it
     * at click time.
     */
    private var navigationMenuItemClick: ItemClickCallback<NavigationMenuItem>? = null

    class ViewHolder(
        private val binding: NaviMenuItemBinding
    ):RecyclerView.ViewHolder(binding.root) {
        fun bind(
            listener: View.OnClickListener,
            menuItem: NavigationMenuItem
        ) {
            binding.apply {
                this.clickListener=listener
                this.navMenuItemTitle.text=menuItem.title
                this.navMenuItemDescription.text=menuItem.description
                // Switcher rows show an on or off image, chosen by bSwitcherOpened; every other
                // row shows the arrow image.
                if (menuItem.bSwitcher){
                    if (menuItem.bSwitcherOpened){
                        this.navMenuItemBtn.setImageResource(R.mipmap.setting_switch_on)
                    }else{
                        this.navMenuItemBtn.setImageResource(R.mipmap.setting_switch_off)
                    }
                }else{
                    this.navMenuItemBtn.setImageResource(R.mipmap.setting_arrow_leftpurple_small)
                }
                // A null or empty description hides the line with GONE, collapsing its space; the
                // else branch shows it again when the row is recycled.
                if (TextUtils.isEmpty(menuItem.description)){
                    this.navMenuItemDescription.visibility= View.GONE
                }else{
                    this.navMenuItemDescription.visibility=View.VISIBLE
                }

                this.navMenuItemIcon.setImageResource(menuItem.iconId)
            }
        }
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            NaviMenuItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent, false)
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(createListener(item), item)
        holder.itemView.tag = item
    }

    fun setNavigationMenuItemClick(navItemClick: ItemClickCallback<NavigationMenuItem>) {
        navigationMenuItemClick = navItemClick
    }

    private fun createListener(item: NavigationMenuItem): View.OnClickListener {
        return View.OnClickListener {
            navigationMenuItemClick?.onItemClicked(item)
        }
    }
}
