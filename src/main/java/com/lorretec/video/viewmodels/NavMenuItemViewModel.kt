/*
 * Keeps an ordered list of navigation menu items in innerList and publishes a fresh copy to
 * navMenus after each change. Single updates match items by title and single adds match by
 * equality. Bulk adds skip that check, and initMenuItemList seeds the list only on its first call.
 */
package com.lorretec.video.viewmodels

import android.arch.lifecycle.MediatorLiveData
import android.arch.lifecycle.ViewModel
import com.lorretec.video.data.NavigationMenuItem

class NavMenuItemViewModel : ViewModel()
{
    private var bInited     = false
    val navMenus            = MediatorLiveData<List<NavigationMenuItem>>()
    private val innerList   = ArrayList<NavigationMenuItem>()

    //----------------------------------------------------------------------------------------------
    init
    {
        val data = MediatorLiveData<ArrayList<NavigationMenuItem>>()
        // The wrapper holds innerList itself; each edit below publishes a copy of it.
        data.value = innerList

        navMenus.addSource(data) { navMenus.value = it }
    }

    //----------------------------------------------------------------------------------------------
    fun updateMenuItem( menuItem : NavigationMenuItem)
    {
        var index = -1
        // Only the first item whose title matches is replaced; with no match nothing changes, yet
        // a copy is still published.
        for( item in innerList) if ( item.title ==  menuItem.title) { index = innerList.indexOf(item); break }
        if ( index >= 0)
            innerList.set(index, menuItem)
        // A new list object on each change means observers never hold the list this class edits
        // later.
        navMenus.value = ArrayList(innerList)
    }

    //----------------------------------------------------------------------------------------------
    fun addMenuItem( menuItem : NavigationMenuItem )
    {
        if ( !innerList.contains(menuItem) )
            innerList.add(menuItem )
        navMenus.value = ArrayList(innerList)
    }

    //----------------------------------------------------------------------------------------------
    fun addMenuItemList( menuItems : List<NavigationMenuItem>)
    {
        innerList.addAll(menuItems)
        navMenus.value = ArrayList(innerList)
    }

    //----------------------------------------------------------------------------------------------
    fun initMenuItemList( menuItems : List<NavigationMenuItem>)
    {
        // Later calls are ignored, so a second call with the same items does not add them twice.
        if  (!this.bInited)
        {
            innerList.addAll( menuItems )
            navMenus.value = ArrayList(innerList)

            this.bInited = true
        }
    }

    //----------------------------------------------------------------------------------------------
}
