/*
 * Checks the home repository against seeded data: headlines, highlights and paged article
 * sections. Headlines mix article and url entries in a fixed order. A section is named by a string
 * and can be narrowed by a highlight type and slug. A section name the backend does not know gives
 * EMPTY.
 */
package media.idn.data.repository

import android.app.Application
import kotlinx.coroutines.runBlocking
import media.idn.data.DataKoinRule
import media.idn.domain.model.Result
import media.idn.domain.model.ResultError
import media.idn.domain.repository.home.IHomeRepository
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HomeRepositoryTest {

    @get:Rule
    val data = DataKoinRule()

    private val home get() = data.koin.get<IHomeRepository>()

    @Test
    fun headlinesAndHighlightsFollowTheirOrder() = runBlocking {
        val headlines = (home.headlines() as Result.Success).data
        val highlights = (home.highlight() as Result.Success).data

        assertEquals(listOf("article-14", "pemilu-2024", "article-3"), headlines.map { it.slug })
        // The middle headline is a url entry, so not every headline is an article.
        assertEquals(listOf("article", "url", "article"), headlines.map { it.type })
        assertEquals("tech", headlines.first().category?.slug)
        // Highlights are expected in exactly this order.
        assertEquals(listOf("election", "gadget", "politics", "science"), highlights.map { it.slug })
    }

    @Test
    fun sectionsArePagedAndNarrowedByHighlight() = runBlocking {
        val trending = (home.articles("trending", 1, null, null, false) as Result.Success).data
        val trendingNext = (home.articles("trending", 2, null, null, false) as Result.Success).data
        val latestGadget = (home.articles("latest", 1, "tag", "gadget", true) as Result.Success).data

        // Page 1 holds 10 of the trending articles, article-14 down to article-5, so page 2 holds
        // the last four, article-4 down to article-1.
        assertEquals(10, trending.size)
        assertEquals("article-14", trending.first().slug)
        assertEquals(listOf("article-4", "article-3", "article-2", "article-1"), trendingNext.map { it.slug })
        // Narrowed to the gadget tag, the latest section holds only the three articles carrying
        // it.
        assertEquals(listOf("article-14", "article-13", "article-12"), latestGadget.map { it.slug })
    }

    @Test
    fun anUnknownSectionIsEmpty() = runBlocking {
        assertEquals(ResultError.EMPTY, (home.articles("unknown", 1, null, null, false) as Result.Error).type)
    }
}
