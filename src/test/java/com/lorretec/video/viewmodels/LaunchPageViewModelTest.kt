/*
 * Runs LaunchPageViewModel against a storage address set in the video.storage.url system property
 * and waits on the main thread until getConfiged holds a result. A local StorageServer with the
 * sample content gives true and fills JsonParseUtil. A closed port, or a server that answers with
 * an error, gives false no sooner than 12 s. clearUrl removes the property after each test so that
 * one test's address does not reach the next.
 */
package com.lorretec.video.viewmodels

import com.lorretec.video.FreshSingletons
import com.lorretec.video.SAMPLE_CONTENT
import com.lorretec.video.awaitMain
import com.lorretec.video.utils.JsonParseUtil
import com.lorretec.video.viewModel
import java.net.InetAddress
import java.net.ServerSocket
import java.nio.file.Files
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import storage.StorageServer

@RunWith(RobolectricTestRunner::class)
class LaunchPageViewModelTest {
    @get:Rule val fresh = FreshSingletons()

    @After
    fun clearUrl() {
        System.clearProperty("video.storage.url")
    }

    @Test
    fun catalogueArrivesFromTheStorage() {
        val server = StorageServer(SAMPLE_CONTENT)
        server.start(0)
        try {
            System.setProperty("video.storage.url", server.baseUrl())
            val vm = viewModel(LaunchPageViewModel::class.java)
            awaitMain { vm.getConfiged().value != null }

            assertTrue(vm.getConfiged().value!!)
            assertEquals(listOf("Forest Friends", "Ocean Tales"), JsonParseUtil.getProductLines().map { it.productLine })
            assertEquals(6, JsonParseUtil.products.size)
            assertEquals(listOf("story2", "story5", "story3", "story6"), JsonParseUtil.populars.map { it.projectID })
            assertEquals(listOf("story6", "story1", "story4"), JsonParseUtil.newVideos.map { it.projectID })
        } finally {
            server.stop()
        }
    }

    @Test
    fun nothingListeningGivesFalseAfterFiveTries() {
        // Binding port 0 picks a free loopback port, and use closes the socket at once, so nothing
        // should be listening there when the view model connects.
        val port = ServerSocket(0, 1, InetAddress.getLoopbackAddress()).use { it.localPort }
        System.setProperty("video.storage.url", "http://127.0.0.1:$port/")
        val start = System.currentTimeMillis()
        val vm = viewModel(LaunchPageViewModel::class.java)
        // 30 s leaves room for the five failed tries and the 12 s of waits between them.
        awaitMain(30_000) { vm.getConfiged().value != null }

        assertFalse(vm.getConfiged().value!!)
        // Four waits of 3 s between the five tries; the count starts again for the next round.
        assertTrue(System.currentTimeMillis() - start >= 12_000)
        assertEquals(0, vm.requestTimes)
        // A round that fails leaves JsonParseUtil without products.
        assertTrue(JsonParseUtil.products.isEmpty())
    }

    @Test
    fun anErrorStatusCountsAsAFailedTry() {
        // The storage answers 404: it holds no catalogue.
        val server = StorageServer(Files.createTempDirectory("empty").toFile())
        server.start(0)
        try {
            System.setProperty("video.storage.url", server.baseUrl())
            val start = System.currentTimeMillis()
            val vm = viewModel(LaunchPageViewModel::class.java)
            awaitMain(30_000) { vm.getConfiged().value != null }

            assertFalse(vm.getConfiged().value!!)
            // The same 12 s floor shows that the 404 answers were retried like refused
            // connections.
            assertTrue(System.currentTimeMillis() - start >= 12_000)
        } finally {
            server.stop()
        }
    }
}
