/*
 * Checks three list view models built by InjectorUtils against the story and favourite
 * repositories. Each observed list must follow inserts and updates made after the query, and the
 * favourites list must hold only the chosen user's stories. ids() sorts project ids so that row
 * order does not matter.
 */
package com.lorretec.video.viewmodels

import android.arch.lifecycle.Observer
import com.lorretec.video.FreshSingletons
import com.lorretec.video.awaitIo
import com.lorretec.video.awaitMain
import com.lorretec.video.data.Favorite
import com.lorretec.video.data.Story
import com.lorretec.video.utils.InjectorUtils
import com.lorretec.video.viewModel
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class StoryListViewModelsTest {
    @get:Rule val fresh = FreshSingletons()

    private val app = RuntimeEnvironment.getApplication()
    /**
     * A getter, so the repository is fetched while a test runs, after the FreshSingletons rule has
     * started, not when the class is built.
     */
    private val stories get() = InjectorUtils.getStoryRepository(app)

    private fun ids(list: List<Story>?) = list?.map { it.projectID }?.sorted()

    @Test
    fun storiesListFollowsTheDatabase() {
        stories.insertAll(listOf(Story("s1", "Forest", "One"), Story("s2", "Ocean", "Two")))
        val vm = viewModel(StoriesListViewModel::class.java, InjectorUtils.provideStoriesListViewModelFactory(app))
        var shown: List<Story>? = null
        vm.relevantStories.observeForever(Observer { shown = it })
        vm.queryStories("Forest")
        // s2 is on Ocean, so only s1 matches Forest.
        awaitMain { ids(shown) == listOf("s1") }

        // Inserted after the query; the list must pick it up with no new queryStories call.
        stories.insert(Story("s3", "Forest", "Three"))
        awaitMain { ids(shown) == listOf("s1", "s3") }
    }

    @Test
    fun videoListFollowsTheDatabaseAndTheChosenStory() {
        stories.insertAll(listOf(Story("s1", "Forest", "One"), Story("s2", "Forest", "Two")))
        val vm = viewModel(VideoViewModel::class.java, InjectorUtils.provideVideoViewModelFactory(app))
        var shown: List<Story>? = null
        vm.relevantStories.observeForever(Observer { shown = it })
        vm.queryRelevantStories("Forest")
        awaitMain { ids(shown) == listOf("s1", "s2") }

        // Moving s2 to Ocean takes it out of the Forest list.
        stories.update(Story("s2", "Ocean", "Two"))
        awaitMain { ids(shown) == listOf("s1") }

        vm.changeCurrentStory(shown!![0])
        // Read with no wait, so changeCurrentStory must set the value at once on the main thread.
        assertEquals("One", vm.currentStory.value!!.appName)
    }

    @Test
    fun favouritesOfOneUser() {
        stories.insertAll(listOf(Story("s1", "Forest", "One"), Story("s2", "Forest", "Two"), Story("s3", "Ocean", "Three")))
        val favorites = InjectorUtils.getFavoriteRepository(app)
        favorites.insert(Favorite("ann", "s1"))
        favorites.insert(Favorite("ann", "s3"))
        favorites.insert(Favorite("bob", "s2"))
        val vm = viewModel(FavoriteStoriesViewModel::class.java, InjectorUtils.provideFavoriteStoryViewModelFactory(app))
        // An empty observer makes vm.stories active so that it gets a value to check.
        vm.stories.observeForever(Observer { })
        vm.queryByUserID("ann")
        awaitIo()
        awaitMain { vm.stories.value != null }

        // s2, favourited under the other user id, is left out.
        assertEquals(listOf("s1", "s3"), ids(vm.stories.value))
    }
}
