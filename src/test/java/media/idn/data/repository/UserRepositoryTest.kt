/*
 * Tests IUserRepository reads for a user's public page, a writer's rank and guidelines, and a
 * creator's livestream insight. Each test saves the Auth of the user whose view it checks. The
 * insight test first calls without a session to get a 401. Results are compared with the seeded
 * server data: follow counts and whether the viewer follows, articles in descending slug order,
 * rooms per creator, and gift totals over a time window.
 */
package media.idn.data.repository

import android.app.Application
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import media.idn.data.DataKoinRule
import media.idn.domain.model.Result
import media.idn.domain.model.ResultError
import media.idn.domain.model.auth.Auth
import media.idn.domain.repository.auth.IAuthRepository
import media.idn.domain.repository.user.IUserRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UserRepositoryTest {

    @get:Rule
    val data = DataKoinRule()

    private val users get() = data.koin.get<IUserRepository>()

    @Test
    fun aUsersPublicPageCountsFollowsArticlesAndLiveRooms() = runBlocking {
        data.koin.get<IAuthRepository>().saveAuth(Auth("token-user-2", "access-2"))
        val count = (users.getFollowCount("rina").first() as Result.Success).data
        val articles = (users.getUserArticles(2, "user-1").first() as Result.Success).data
        val rooms = (users.getLivestreams(1, "user-live-2").first() as Result.Success).data

        assertEquals(listOf(2, 0), listOf(count.followers, count.following))
        // isFollow reflects the signed-in second user, who follows this profile.
        assertTrue(count.isFollow!!)
        assertEquals(listOf("article-4", "article-3", "article-2", "article-1"), articles.map { it.slug })
        assertEquals(listOf("konser-mini-plus", "nyanyi-bareng-dimas"), rooms.map { it.slug })
        // An unknown username gives an EMPTY error rather than zero counts.
        assertEquals(ResultError.EMPTY, (users.getFollowCount("nobody").first() as Result.Error).type)
    }

    @Test
    fun theWriterRankAndGuidelineAreRead() = runBlocking {
        data.koin.get<IAuthRepository>().saveAuth(Auth("token-user-1", "access-1"))
        val rank = (users.getRankWriter("weekly").first() as Result.Success).data

        assertEquals(1, rank.myRank.rank)
        assertEquals(1050, rank.myRank.totalViews)
        // Both guideline articles fit on page 1, and page 2 is an empty Success rather than an
        // error.
        assertEquals(2, (users.getWriterGuidelineArticles(1).first() as Result.Success).data.size)
        assertEquals(0, (users.getWriterGuidelineArticles(2).first() as Result.Success).data.size)
        assertEquals("Ngobrol soal menulis #1", (users.getWriterGuidelinePodcasts(1).first() as Result.Success).data.single().title)
    }

    @Test
    fun theCreatorsInsightSumsTheirRoomsAndGifts() = runBlocking {
        // The range 0 to Long.MAX_VALUE covers every timestamp, so no room or gift falls outside
        // the window.
        assertEquals(401, (users.getLivestreamInsight(0, Long.MAX_VALUE).first() as Result.Error).status)
        data.koin.get<IAuthRepository>().saveAuth(Auth("token-user-live-2", "access-live-2"))
        val insight = (users.getLivestreamInsight(0, Long.MAX_VALUE).first() as Result.Success).data

        assertEquals(2, insight.statistic.totalLivestream)
        assertEquals(1, insight.statistic.totalGifts)
        // Only user-3 has given gifts to this creator's rooms.
        assertEquals("user-3", insight.topGifters?.single()?.uuid)
    }
}
