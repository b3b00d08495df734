/*
 * Feeds JsonParseUtil.parse a small catalogue and checks the shared lists and lookups it fills: id
 * lists resolve to products, and missing or empty fields read as the text "null". The second test
 * parses first, so a blank input is seen to empty lists that were already full.
 */
package com.lorretec.video.utils

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class JsonParseUtilTest {
    private val catalogue = """{
        "newVideos": ["p2", "gone", "p1"],
        "popularVideos": ["p3", "p1"],
        "productLines": [{"ProductLine": "Ocean", "CoverUrl": "ocean.png", "BannerUrl": "", "StoryIntroduction": "Sea tales"}],
        "productVideos": [
            {"ProjectID": "p1", "ProductLine": "Ocean", "AppName": "Whale", "CoverUrl": "whale.png", "VideoUrl": "whale.mp4", "VideoTime": "1:20", "isRemoved": "0"},
            {"ProjectID": "p2", "ProductLine": "Ocean", "AppName": "Crab", "CoverUrl": ""},
            {"ProjectID": "p3", "ProductLine": "Forest", "AppName": "Fox"}
        ]}"""

    @Test
    fun parsesCatalogueAndResolvesListsById() {
        assertTrue(JsonParseUtil.parse(catalogue))

        assertEquals(listOf("Whale", "Crab", "Fox"), JsonParseUtil.products.map { it.appName })
        // The id "gone" matches no ProjectID and is dropped; the rest keep the order of the id
        // list, not the order of productVideos.
        assertEquals(listOf("p2", "p1"), JsonParseUtil.newVideos.map { it.projectID })
        assertEquals(listOf("p3", "p1"), JsonParseUtil.populars.map { it.projectID })
        val whale = JsonParseUtil.getProductById("p1")!!
        assertEquals(listOf("whale.png", "whale.mp4", "1:20", "0", "null"), listOf(whale.coverUrl, whale.videoUrl, whale.videoTime, whale.isRemoved, whale.note))
        // An empty CoverUrl gives the same "null" text as a field left out.
        assertEquals("null", JsonParseUtil.getProductById("p2")!!.coverUrl)
        val ocean = JsonParseUtil.getProductLineById("Ocean")!!
        assertEquals(listOf("ocean.png", "null", "Sea tales"), listOf(ocean.coverUrl, ocean.bannerUrl, ocean.storyIntroduction))
        // Only products whose ProductLine is Ocean, in catalogue order; Fox, on Forest, is
        // excluded.
        assertEquals(listOf("p1", "p2"), JsonParseUtil.getProductsByLineId("Ocean").map { it.projectID })
    }

    @Test
    fun blankInputEmptiesTheLists() {
        JsonParseUtil.parse(catalogue)

        assertFalse(JsonParseUtil.parse("  "))
        assertTrue(JsonParseUtil.products.isEmpty() && JsonParseUtil.getProductLines().isEmpty()
                && JsonParseUtil.populars.isEmpty() && JsonParseUtil.newVideos.isEmpty())
    }
}
