/*
 * Builds each screen argument object and navigation action twice, through a factory lambda, and
 * checks that the two results are equal and hash alike. Each lambda builds a new value on each
 * call, so equality is never just identity.
 */
package com.lorretec.video.ui.main

import com.lorretec.video.data.Story
import com.lorretec.video.data.StoryLine
import org.junit.Assert.assertEquals
import org.junit.Test

/** Screen arguments and actions that are equal hash alike, as hash sets and maps need. */
class NavigationArgumentsTest {
    /**
     * The same line and story go into both builds, so only the containers made around them differ.
     */
    private val line = StoryLine("Forest Friends")
    private val story = Story("story1", "Forest Friends", "The Lost Acorn")

    @Test
    fun equalArgumentsAndActionsHashAlike() {
        // The list covers builders with and without parameters, and actions from each screen that
        // navigates.
        val makers: List<() -> Any> = listOf(
            { StoriesListFragmentArgs.Builder(line).build() },
            { VideoFragmentArgs.Builder("return_home_page", story).build() },
            { MainFragmentDirections.actionMainFragmentToStoriesListFragment(line) },
            { MainFragmentDirections.actionMainFragmentToFavoriteStoriesFragment() },
            { MainFragmentDirections.actionMainFragmentToSettingFragment() },
            { MainFragmentDirections.actionMainFragmentToVideoFragment("return_home_page", story) },
            { StartFragmentDirections.actionStartFragmentToLoginFragment() },
            { StartFragmentDirections.actionStartFragmentToMainFragment() },
            { LoginFragmentDirections.actionLoginFragmentToMainFragment() },
            { StoriesListFragmentDirections.actionStoriesListFragmentToVideoFragment("return_series_page", story) },
            { FavoriteStoriesFragmentDirections.actionFavoriteStoriesFragmentToVideoFragment("return_favorites_page", story) })
        for (make in makers) {
            val first = make()
            val second = make()
            // Equality is checked first, because equal hashes mean nothing for values that are not
            // equal.
            assertEquals(first, second)
            assertEquals(first.hashCode(), second.hashCode())
        }
    }
}
