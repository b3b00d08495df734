/*
 * Holds an in-memory catalogue of stories and story lines parsed from a JSON string with Gson,
 * plus popular and new lists built by looking up story IDs in that catalogue. parse clears all
 * four lists, fills stories and lines with clones, and only then resolves the popular and new ID
 * lists, since those lookups search the stories already loaded. The state lives in this singleton
 * and is shared by every caller, and the getters hand out the live lists rather than copies.
 * getJsonFromRaw reads a raw resource into a string that parse can take.
 */
package com.lorretec.video.utils

import android.content.res.Resources
import android.util.Log
import com.lorretec.video.data.JsonRaw
import com.lorretec.video.data.Story
import com.lorretec.video.data.StoryLine
import com.google.gson.GsonBuilder
import java.io.BufferedReader
import java.io.InputStreamReader
import java.io.StringWriter

object JsonParseUtil{
    private val productVideos = ArrayList<Story>()
    private val productLines = ArrayList<StoryLine>()
    private val popularVideos = ArrayList<Story>()
    private val newVieos = ArrayList<Story>()

    val products: List<Story>
        get() = productVideos

    fun getProductLines(): List<StoryLine> = productLines

    val populars: List<Story>
        get() = popularVideos

    val newVideos: List<Story>
        get() = newVieos

    fun clear() {

        popularVideos.clear()
        productVideos.clear()
        productLines.clear()
        newVieos.clear()
    }

    fun parse(json: String): Boolean {
        clear()

        // Gson returns null for empty input, so parse then returns false with every list left
        // empty by the clear above.
        val productsCatalog = GsonBuilder().create().fromJson(json, JsonRaw::class.java)

        if (productsCatalog != null) {
            for (story in productsCatalog.productVideos) {
                productVideos.add(story.clone())
            }

            for (line in productsCatalog.productLines) {
                productLines.add(line.clone())
            }

            // IDs with no matching story are skipped, and matches are the same cloned objects held
            // in productVideos, not new copies.
            for (popular in productsCatalog.popularVideos) {
                val pl = getProductById(popular)
                if (pl != null)
                    popularVideos.add(pl)
            }

            for (newVideo in productsCatalog.newVideos) {
                val pl = getProductById(newVideo)
                if (pl != null)
                    newVieos.add(pl)
            }
            return true
        }

        return false
    }

    fun getJsonFromRaw(resources: Resources, resourceId: Int): String {
        val inputStream = resources.openRawResource(resourceId)
        val writer = StringWriter()
        try {

            val reader = BufferedReader(InputStreamReader(inputStream, "UTF-8"))
            // Lines are joined with their line breaks dropped, which JSON tolerates between
            // tokens.
            var line: String? = reader.readLine()
            while (line != null) {
                writer.write(line)
                line = reader.readLine()
            }
        } catch (ex: Exception) {
            // On a read error, whatever text was read before it is still returned.
            Log.d("JSONResourceReader", ex.stackTrace.toString())
        } finally {
            try {
                inputStream.close()
            } catch (finalEx: Exception) {
                Log.d("JSONResourceReader", finalEx.stackTrace.toString())
            }

        }
        return writer.toString()
    }

    /**
     * Linear scan returning the first line whose productLine equals id, or null if none matches.
     */
    fun getProductLineById(id: String): StoryLine? {
        if (!productLines.isEmpty()) {
            for (line in productLines) {
                if (id == line.productLine)
                    return line
            }
        }
        return null
    }

    /**
     * Returns the first story whose projectID equals id; null if no story matches or nothing has
     * been parsed.
     */
    fun getProductById(id: String): Story? {
        if (!productVideos.isEmpty()) {
            for (itemVideo in productVideos) {
                if (id == itemVideo.projectID)
                    return itemVideo
            }
        }
        return null
    }

    /**
     * Builds a new list on each call, empty when no story has that productLine.
     */
    fun getProductsByLineId(id: String): List<Story> {
        val products = ArrayList<Story>()
        for (itemVideo in productVideos) {
            if (itemVideo.productLine == id)
                products.add(itemVideo)
        }
        return products
    }
}
