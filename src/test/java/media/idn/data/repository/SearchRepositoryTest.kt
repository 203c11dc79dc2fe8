package media.idn.data.repository

import android.app.Application
import kotlinx.coroutines.runBlocking
import media.idn.data.DataKoinRule
import media.idn.data.di.exploreDataModule
import media.idn.domain.model.Result
import media.idn.domain.model.auth.Auth
import media.idn.domain.repository.auth.IAuthRepository
import media.idn.domain.repository.search.ISearchRepository
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SearchRepositoryTest {

    @get:Rule
    val data = DataKoinRule(exploreDataModule)

    private val search get() = data.koin.get<ISearchRepository>()

    @Test
    fun resultsArePagedPerTypeAndStreamersAreMembersWhoGoLive() = runBlocking {
        val first = (search.search("article number 1", "article", 1) as Result.Success).data
        val quizzes = (search.search("ibu kota", "quiz", 1) as Result.Success).data
        val streamers = (search.searchStreamers("streamer", "r", 1) as Result.Success).data

        assertEquals(listOf("article-14", "article-13", "article-12", "article-11", "article-10", "article-1"), first.articles.map { it.slug })
        assertEquals(null, first.nextPage)
        assertEquals(listOf("ibu-kota-dunia"), quizzes.quizzes.map { it.slug })
        assertEquals(listOf("rina"), streamers.map { it.username })
    }

    @Test
    fun recommendationsLeaveOutWhoIsFollowed() = runBlocking {
        assertEquals(listOf("user-1"), (search.getRecommendations("streamer") as Result.Success).data.map { it.uuid })
        data.koin.get<IAuthRepository>().saveAuth(Auth("token-user-2", "access-2"))

        assertEquals(emptyList<String>(), (search.getRecommendations("streamer") as Result.Success).data.map { it.uuid })
        assertEquals("article-14", (search.getRecommendationArticle() as Result.Success).data.first().slug)
    }

    @Test
    fun keywordsAreKeptLatestFirstWithoutRepeats() = runBlocking {
        search.saveKeyword("pemilu")
        search.saveKeyword("gadget")
        search.saveKeyword("pemilu")
        assertEquals(listOf("pemilu", "gadget"), search.getKeywords())

        search.removeKeyword("pemilu")
        assertEquals(listOf("gadget"), search.getKeywords())
        search.clearKeywords()
        assertEquals(emptyList<String>(), search.getKeywords())
    }
}
