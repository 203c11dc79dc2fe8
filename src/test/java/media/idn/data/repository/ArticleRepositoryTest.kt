/*
 * Exercises the article repository against seeded articles. It reads one article's detail with its
 * related list, and the preview, next-article and related lists around another article. It also
 * covers publisher articles, view counting, and the cases that give EMPTY. The last test touches
 * only the per-session cache of identifiers and article JSON, so it makes no network call and
 * needs no runBlocking.
 */
package media.idn.data.repository

import android.app.Application
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import media.idn.data.DataKoinRule
import media.idn.domain.model.Result
import media.idn.domain.model.ResultError
import media.idn.domain.repository.article.IArticleRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ArticleRepositoryTest {

    @get:Rule
    val data = DataKoinRule()

    private val articles get() = data.koin.get<IArticleRepository>()

    @Test
    fun anArticleComesWithWhatToReadOnAndAround() = runBlocking {
        val detail = (articles.getArticle("article-5", null, null, null) as Result.Success).data
        val preview = (articles.getPreviewArticleByUuid("art-14", null, 3).first() as Result.Success).data
        val next = (articles.getNavigationArticle("art-14", null, null, null).first() as Result.Success).data
        val related = (articles.getRelatedArticle("art-12", null).first() as Result.Success).data

        assertEquals("Article number 5", detail.title)
        assertEquals(listOf("article-14", "article-13", "article-12"), detail.relatedArticles?.map { it.slug })
        assertEquals(listOf("article-14", "article-13", "article-12"), preview.map { it.slug })
        // Navigation from art-14 gives article-13, the next one down in the seeded order.
        assertEquals("article-13", next.slug)
        assertEquals(listOf("article-14", "article-13"), related.map { it.slug })
    }

    @Test
    fun publishersArticlesAreReadUncrawledAndTheirViewsCounted() = runBlocking {
        val article = (articles.getArticleFromPublisher("article-2", "portal-berita", null, null) as Result.Success).data
        val next = (articles.getNavigationArticleLegacy("article-2", null, null, null).first() as Result.Success).data

        // isCrawled is nullable; the test forces it and expects a publisher's article not to be
        // crawled.
        assertFalse(article.isCrawled!!)
        assertEquals("Portal Gaya", article.publisher?.name)
        // Legacy navigation goes from article-2 to article-1, and from article-1 there is no next
        // one, as the empty test below shows.
        assertEquals("article-1", next.slug)
        assertTrue(articles.incrementView(article.url!!) is Result.Success)
        // Reads the count straight from the backend's state, so the test checks that the increment
        // really landed and does not rely on the Success alone.
        assertEquals(21, data.server.state.find("articles", "slug", "article-2").get("view_count").asInt)
    }

    @Test
    fun missingArticlesAndTheEndOfTheListAreEmpty() = runBlocking {
        assertEquals(ResultError.EMPTY, (articles.getArticle("no-article", null, null, null) as Result.Error).type)
        assertEquals(ResultError.EMPTY, (articles.getNavigationArticleLegacy("article-1", null, null, null).first() as Result.Error).type)
        // A URL the backend does not know gives EMPTY, not a network error.
        assertEquals(ResultError.EMPTY, (articles.incrementView("https://elsewhere.test/a") as Result.Error).type)
    }

    @Test
    fun aReadingSessionKeepsItsArticlesUntilCleared() {
        // Identifiers go in as an ordered set, but the assertion compares sets, so their order is
        // not checked.
        articles.cacheIdentifiers("session-1", linkedSetOf("art-1", "art-2"))
        articles.cacheArticle("session-1", "{\"slug\":\"article-1\"}")
        assertEquals(setOf("art-1", "art-2"), articles.getCachedIdentifiers("session-1").data)

        articles.clearCache("session-1")

        assertTrue(articles.getCachedIdentifiers("session-1").data.isEmpty())
        // After clearCache the cached article reads as an empty string, not as an error.
        assertEquals("", articles.getCachedArticle("session-1").data)
    }
}
