/*
 * Checks the database through the story, story line, user and favourite repositories, each built
 * on a DAO taken from AppDatabase.getInstance. The FreshSingletons rule is applied to every test.
 * Live queries are read with record(), whose result is used as a list of emitted values with the
 * newest value last. awaitMain waits on the main thread until a condition holds, so asserts on
 * live data come after that wait.
 */
package com.lorretec.video.data

import com.lorretec.video.FreshSingletons
import com.lorretec.video.awaitMain
import com.lorretec.video.record
import com.lorretec.video.repository.FavoriteRepository
import com.lorretec.video.repository.StoryLineRepository
import com.lorretec.video.repository.StoryRepository
import com.lorretec.video.repository.UserRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppDatabaseTest {
    @get:Rule
    val fresh = FreshSingletons()
    /**
     * A getter, not a stored value: each access asks getInstance again, so every repository in a
     * test is built on whatever instance the singleton holds at that moment.
     */
    private val db get() = AppDatabase.getInstance(RuntimeEnvironment.getApplication())

    /**
     * Builds a story from its id, so expected values can be rebuilt for whole-value asserts. For
     * example, story("2", "Forest") is named "name2" and has the files "c2.png", "b2.png" and
     * "v2.mp4".
     */
    private fun story(id: String, line: String, name: String = "name$id") = Story(id, line, name, "c$id.png", "b$id.png", "v$id.mp4", "1:00", "0", "")

    @Test
    fun storiesAreStoredReplacedAndQueried() {
        val stories = StoryRepository.getInstance(db.storyDao())
        stories.insertAll(listOf(story("1", "Ocean"), story("2", "Forest"), story("3", "ocean")))
        // A second insert with id "1" replaces the first row. The new name is found, and the old
        // name "name1" no longer is.
        stories.insert(story("1", "Ocean", "renamed"))

        assertEquals(story("1", "Ocean", "renamed"), stories.getStory("renamed"))
        assertNull(stories.getStory("name1"))
        // The product line lookup ignores case: "OCEAN" matches both "Ocean" (id 1) and "ocean"
        // (id 3), but not "Forest" (id 2).
        assertEquals(setOf("1", "3"), stories.getStoriesByProductLine("OCEAN").record().let { values ->
            awaitMain { values.isNotEmpty() }
            values.last().map { it.projectID }.toSet()
        })
        // Update keeps the id "2" but changes both the line and the name. The next lookup by the
        // new name shows the row moved to "Ocean".
        stories.update(story("2", "Ocean", "moved"))
        assertEquals("Ocean", stories.getStory("moved").productLine)
    }

    @Test
    fun liveListFollowsInserts() {
        val stories = StoryRepository.getInstance(db.storyDao())
        // On an empty database the live list first emits an empty list, which is asserted before
        // anything is inserted.
        val values = stories.getAllStories().record()
        awaitMain { values.isNotEmpty() }
        assertEquals(emptyList<Story>(), values.last())

        stories.insert(story("7", "Sky"))
        // Waits for a later, non-empty emission, since the first value stays in the recorded list.
        awaitMain { values.last().isNotEmpty() }
        assertEquals(listOf(story("7", "Sky")), values.last())
    }

    @Test
    fun storyLinesAreStoredAndListed() {
        val lines = StoryLineRepository.getInstance(db.storyLineDao())
        val values = lines.getAllStoryLines().record()
        // StoryLine("Forest") uses the other fields' defaults. The update then overwrites that
        // row, found by the same name.
        lines.insertAll(listOf(StoryLine("Ocean", "c", "b", "Sea tales"), StoryLine("Forest")))
        lines.update(StoryLine("Forest", "c2", "b2", "Woods"))

        assertEquals("Woods", lines.getStoryLine("Forest").storyIntroduction)
        // The condition is the check itself: both lines are present and the emitted list carries
        // the updated introduction.
        awaitMain { values.lastOrNull()?.size == 2 && values.last().any { it.storyIntroduction == "Woods" } }
    }

    @Test
    fun usersByNameAndId() {
        val users = UserRepository.getInstance(db.userDao())
        users.insert(User("u1", "Ann"))
        users.insert(User("u2", "Bob"))

        assertEquals(User("u2", "Bob"), users.getUserByName("Bob"))
        assertEquals(User("u1", "Ann"), users.getUserByID("u1"))
        assertNull(users.getUserByName("Nobody"))
    }

    @Test
    fun favouritesKeepOnePairAndBelongToOneUser() {
        // The stories are stored first, so every favourite below points at an existing story.
        StoryRepository.getInstance(db.storyDao()).insertAll(listOf(story("1", "L"), story("2", "L"), story("3", "L")))
        val favorites = FavoriteRepository.getInstance(db.favoriteDao(), db.storyDao())
        favorites.insert(Favorite("ann", "1"))
        // The same user and story pair inserted twice is kept as one row. After ann's "3" is
        // deleted, only "1" is left for ann.
        favorites.insert(Favorite("ann", "1"))
        favorites.insert(Favorite("ann", "3"))
        favorites.insert(Favorite("bob", "2"))
        favorites.delete(Favorite("ann", "3"))

        assertEquals(listOf("1"), db.favoriteDao().getCurrentUserFavoritesProductID("ann"))
        // getFavorites gives bob's stories and none of ann's, so mapping to ids yields only "2".
        val values = favorites.getFavorites("bob").record()
        awaitMain { values.isNotEmpty() }
        assertEquals(listOf("2"), values.last().map { it.projectID })
    }
}
