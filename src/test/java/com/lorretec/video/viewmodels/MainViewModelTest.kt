/*
 * Parses the sample data.json into JsonParseUtil, then builds MainViewModel through InjectorUtils
 * and checks what it publishes. That covers readiness, the new and most-popular lists in the
 * catalogue's id order, both story lines, and a story the repository can find by its app name.
 */
package com.lorretec.video.viewmodels

import android.arch.lifecycle.Observer
import com.lorretec.video.FreshSingletons
import com.lorretec.video.SAMPLE_CONTENT
import com.lorretec.video.awaitIo
import com.lorretec.video.awaitMain
import com.lorretec.video.data.StoryLine
import com.lorretec.video.utils.InjectorUtils
import com.lorretec.video.utils.JsonParseUtil
import com.lorretec.video.viewModel
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MainViewModelTest {
    @get:Rule val fresh = FreshSingletons()

    @Test
    fun storesTheCatalogueAndPublishesIt() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(JsonParseUtil.parse(File(SAMPLE_CONTENT, "android/json/data.json").readText()))
        val vm = viewModel(MainViewModel::class.java, InjectorUtils.provideMainViewModelFactory(app))
        var lines: List<StoryLine>? = null
        vm.getStorylines().observeForever(Observer { lines = it })
        awaitIo()
        // Both are waited on, as the lines and the popular list come through different LiveData
        // objects.
        awaitMain { lines?.size == 2 && vm.getStoryMostPopular().value != null }

        assertTrue(vm.isDataReady().value!!)
        assertEquals(listOf("story6", "story1", "story4"), vm.getNewVideos().value!!.map { it.projectID })
        assertEquals(listOf("story2", "story5", "story3", "story6"), vm.getStoryMostPopular().value!!.map { it.projectID })
        // Compared as sets, so the order of the lines is not checked.
        assertEquals(setOf("Forest Friends", "Ocean Tales"), lines!!.map { it.productLine }.toSet())
        // getStory looks up by AppName; story5 is named "Storm at Sea" in the sample content.
        assertEquals("story5", InjectorUtils.getStoryRepository(app).getStory("Storm at Sea").projectID)
        // The parsed catalogue is dropped once stored.
        assertTrue(JsonParseUtil.products.isEmpty())
    }
}
