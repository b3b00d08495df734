/*
 * Checks NavMenuItemViewModel's menu rules through one call sequence and the final navMenus list.
 */
package com.lorretec.video.viewmodels

import android.arch.lifecycle.Observer
import com.lorretec.video.awaitMain
import com.lorretec.video.data.NavigationMenuItem
import com.lorretec.video.viewModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NavMenuItemViewModelTest {
    private fun item(title: String, opened: Boolean = false) = NavigationMenuItem(0, title, "", true, opened)

    @Test
    fun menuRules() {
        val vm = viewModel(NavMenuItemViewModel::class.java)
        var menus: List<NavigationMenuItem>? = null
        vm.navMenus.observeForever(Observer { menus = it })

        vm.initMenuItemList(listOf(item("Rate us"), item("Music")))
        vm.initMenuItemList(listOf(item("Other")))
        vm.addMenuItem(item("Music"))
        vm.addMenuItem(item("Music", true))
        vm.updateMenuItem(item("Rate us", true))
        vm.updateMenuItem(item("Unknown", true))
        awaitMain { menus != null }

        // Traced: the second initMenuItemList is ignored, so Other never appears. Adding an equal
        // Music adds nothing, but Music with opened true is added. The update sets Rate us to
        // opened, and the unknown title adds nothing.
        assertEquals(listOf(item("Rate us", true), item("Music"), item("Music", true)), menus)
    }
}
