/*
 * Mutable navigation menu entry, which DiffUtil compares by its title alone.
 */
package com.lorretec.video.data

data class NavigationMenuItem(var iconId:Int,var title:String,var description:String,
                              var bSwitcher:Boolean,var bSwitcherOpened:Boolean)
