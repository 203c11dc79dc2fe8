/*
 * Tests IShortMovieRepository on home sections, banners, series lists, related series and episode
 * purchases, plus the last-watched list that is saved and read back. The first section's api value
 * is fed back into getBannerDynamicUrl, so the banner call depends on section order. One test adds
 * an unknown property to a seeded series row to show that listing still parses. The purchase test
 * reads episode states before and after buying and checks the refusals for a repeat buy and a free
 * episode. It ends with the gold that is left.
 */
package media.idn.data.repository

import android.app.Application
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import media.idn.data.DataKoinRule
import media.idn.domain.model.IDNCurrency
import media.idn.domain.model.Result
import media.idn.domain.model.account.getBalance
import media.idn.domain.model.auth.Auth
import media.idn.domain.model.norbeRia.NorbeRiaLastWatchSeries
import media.idn.domain.model.norbeRia.NorbeRiaSection
import media.idn.domain.repository.account.IAccountRepository
import media.idn.domain.repository.auth.IAuthRepository
import media.idn.domain.repository.shortMovie.IShortMovieRepository
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ShortMovieRepositoryTest {

    @get:Rule
    val data = DataKoinRule()

    private val movies get() = data.koin.get<IShortMovieRepository>()

    @Test
    fun sectionsBannersListsAndRelatedSeries() = runBlocking {
        val sections = (movies.getSections().first() as Result.Success).data
        // This depends on the first section, a horizontal banner, having a non-null api value that
        // points at its banner list.
        val banners = (movies.getBannerDynamicUrl(sections.first().api!!).first() as Result.Success).data

        assertEquals(listOf(NorbeRiaSection.Type.HORIZONTAL_BANNER, NorbeRiaSection.Type.LIVE_STREAMER_CAROUSEL, NorbeRiaSection.Type.HORIZONTAL, NorbeRiaSection.Type.CAROUSEL, NorbeRiaSection.Type.LIVE_CAROUSEL, NorbeRiaSection.Type.LIVE_PLUS_HORIZONTAL), sections.map { it.type })
        // sections[2] is the HORIZONTAL section, which holds three items.
        assertEquals(3, sections[2].items.size)
        assertEquals(listOf("series", "link"), banners.map { it.key })
        assertEquals("cinta-di-ujung-senja", (movies.getSeriesList(1).first() as Result.Success).data.first().slug)
        // Related series are asked for by the "romance" tag; the result holds only the other
        // series, not the one passed in.
        assertEquals(listOf("senja-kedua"), (movies.getSeriesRelates("cinta-di-ujung-senja", arrayListOf("romance")).first() as Result.Success).data.map { it?.slug })
    }

    @Test
    fun aSeriesWithAFieldTheAppDoesNotKnowStillLoads() = runBlocking {
        // Changes the seeded row in place, so the next list response carries a field the model
        // does not declare.
        data.server.state.find("norberia_series", "slug", "cinta-di-ujung-senja").addProperty("trailer_url", "https://example.com/trailer.mp4")

        val series = movies.getSeriesList(1).first()

        assertEquals("cinta-di-ujung-senja", (series as Result.Success).data.first().slug)
    }

    @Test
    fun boughtEpisodesUnlockOnceAndCostGold() = runBlocking {
        data.koin.get<IAuthRepository>().saveAuth(Auth("token-user-1", "access-1"))

        assertEquals(listOf("FREE", "LOCKED", "LOCKED"), states())
        // Buying the second episode changes only that episode's state, from LOCKED to PURCHASED.
        assertEquals("success", (movies.buyContent("cinta-di-ujung-senja", "senja-2").first() as Result.Success).data?.orderStatus)
        assertEquals(listOf("FREE", "PURCHASED", "LOCKED"), states())
        // A repeat purchase of the same episode is a 409 conflict; buying the FREE first episode
        // is a 422.
        assertEquals(409, (movies.buyContent("cinta-di-ujung-senja", "senja-2").first() as Result.Error).status)
        assertEquals(422, (movies.buyContent("cinta-di-ujung-senja", "senja-1").first() as Result.Error).status)
        // Only one of the three buy calls succeeded, so the balance is lowered by a single episode
        // price.
        assertEquals(115, (data.koin.get<IAccountRepository>().getBalances(true).first() as Result.Success).data.getBalance(IDNCurrency.GOLD))
    }

    @Test
    fun lastWatchedSeriesAreKeptOncePerSeries() = runBlocking {
        movies.saveSeriesLastWatch(watched("series-1", 0))
        movies.saveSeriesLastWatch(watched("series-2", 0))
        movies.saveSeriesLastWatch(watched("series-1", 2))
        // Saving series-1 again replaces its entry and places it after series-2, so each uuid
        // appears once with its latest index.
        assertEquals(listOf("series-2" to 0, "series-1" to 2), list())

        movies.deleteSeriesLastWatch("series-2")
        // Deleting by uuid removes only that series' entry.
        assertEquals(listOf("series-1" to 2), list())
    }

    /**
     * Episode purchasedState names from the series detail, in episode order.
     */
    private suspend fun states() = (movies.getSeriesDetail("cinta-di-ujung-senja").first() as Result.Success).data!!
        .episodes!!.map { it.purchasedState.name }

    /**
     * Pairs each entry's uuid with its last watched index, keeping the list order.
     */
    private suspend fun list() = (movies.getSeriesLastWatchList().first() as Result.Success).data!!.map { it.uuid to it.indexLastWatched }

    /**
     * The uuid also fills the second argument; only the uuid and the watched index change between
     * calls.
     */
    private fun watched(uuid: String, index: Int) =
        NorbeRiaLastWatchSeries(uuid, uuid, "Series", null, emptyList(), null, "https://img.test/c.jpg", index, 0L, updatedAt = null, publishAt = null)
}
