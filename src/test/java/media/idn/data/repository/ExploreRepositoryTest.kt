/*
 * Checks the explore, publisher, topic and event repositories against the rule's seeded backend.
 * exploreDataModule is added to the Koin graph on top of the rule's own modules. The tests cover
 * the overview, paged category, publisher and tag pages, and event listing and joining without a
 * session. They also check how failures map: a 404 becomes EMPTY with the server's status and
 * message, and a stopped server becomes NETWORK.
 */
package media.idn.data.repository

import android.app.Application
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import media.idn.data.DataKoinRule
import media.idn.data.di.exploreDataModule
import media.idn.domain.model.Result
import media.idn.domain.model.ResultError
import media.idn.domain.repository.explore.IEventRepository
import media.idn.domain.repository.explore.IExploreRepository
import media.idn.domain.repository.explore.IPublisherRepository
import media.idn.domain.repository.explore.ITopicRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ExploreRepositoryTest {

    @get:Rule
    val data = DataKoinRule(exploreDataModule)

    private val explore get() = data.koin.get<IExploreRepository>()

    @Test
    fun exploreOverviewListsPublishersTopicsTagsAndExploreEvents() = runBlocking {
        val result = explore.explore().first() as Result.Success

        assertEquals(listOf("portal-berita", "portal-gaya", "community"), result.data.publishers.map { it.slug })
        assertEquals(listOf("writing-contest"), result.data.events.map { it.slug })
        // Topic follow flags come back in seeded order: the first topic is not followed and the
        // second is.
        assertEquals(listOf(false, true), result.data.topics.map { it.isFollowing })
        // publishers[1] is portal-gaya according to the slug list above, so its dark image URL
        // carries that slug.
        assertEquals("https://img.test/pub/portal-gaya.png", result.data.publishers[1].image.dark)
    }

    @Test
    fun categoryPagesAreCountedAndPaged() = runBlocking {
        val first = explore.exploreCategory(1, "cat-1").first() as Result.Success
        val second = explore.exploreCategoryLegacy(2, "news").first() as Result.Success

        // The test expects 10 articles a page: 11 counted articles leave one for page 2, which is
        // read here through the legacy call keyed by slug.
        assertEquals(11, first.data.counterCount)
        assertEquals(10, first.data.articles.size)
        assertEquals(listOf("article-11"), second.data.articles.map { it.slug })
        assertEquals("News", second.data.articles.single().category.name)
    }

    @Test
    fun publisherAndTagPagesHoldOnlyTheirArticles() = runBlocking {
        val publisher = explore.explorePublisher(1, "pub-2").first() as Result.Success
        val tag = explore.exploreTag(1, "tag-2").first() as Result.Success

        assertTrue(publisher.data.articles.all { it.publisher?.slug == "portal-gaya" })
        // Only the three articles tagged tag-2 appear, in this exact order.
        assertEquals(listOf("article-12", "article-13", "article-14"), tag.data.articles.map { it.slug })
    }

    @Test
    fun publishersAndTopicsComeFromTheirRepositories() = runBlocking {
        val publishers = data.koin.get<IPublisherRepository>().getPublishers().first() as Result.Success
        val topics = data.koin.get<ITopicRepository>().topics.first() as Result.Success

        assertEquals(3, publishers.data.size)
        assertEquals(listOf("politics", "science"), topics.data.map { it.slug })
    }

    @Test
    fun eventsAreListedByCategoryGroupAndJoiningNeedsASession() = runBlocking {
        val events = data.koin.get<IEventRepository>()

        val photo = events.getEvents("photo", 1) as Result.Success
        val groups = events.getCategoryGroups() as Result.Success
        // No session was saved, so joining is refused with 401.
        val join = events.joinEvent("photo-week") as Result.Error

        assertEquals(listOf("photo-week"), photo.data.map { it.slug })
        assertEquals(listOf("writing", "photo"), groups.data.map { it.slug })
        // The event still reads as not joined, because the join above was refused.
        assertEquals(false, (events.getEvent("photo-week") as Result.Success).data.isJoin)
        assertEquals(401, join.status)
    }

    @Test
    fun unknownKeyIsAnEmptyErrorWithTheServersMessage() = runBlocking {
        val result = explore.exploreTag(1, "tag-404").first() as Result.Error

        assertEquals(ResultError.EMPTY, result.type)
        assertEquals(404, result.status)
        // The message is the server's own text, passed through unchanged.
        assertEquals("No tags tag-404", result.message)
    }

    @Test
    fun refusedConnectionIsANetworkError() = runBlocking {
        // Stopping the server before the call makes the connection fail; the rule's after calls
        // stop on it again.
        data.server.stop()

        val result = explore.explore().first() as Result.Error

        assertEquals(ResultError.NETWORK, result.type)
    }
}
