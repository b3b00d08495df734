/*
 * Mutable container for two string lists plus lists of StoryLine and Story entities.
 */
package com.lorretec.video.data

import java.util.ArrayList

data class JsonRaw(var newVideos:ArrayList<String>,var popularVideos:ArrayList<String>,
                   var productLines:ArrayList<StoryLine>,var productVideos:ArrayList<Story>)
