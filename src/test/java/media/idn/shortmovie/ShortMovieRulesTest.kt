/*
 * Runs two view models against the repository from the rule's Koin graph and checks what they
 * publish once their asynchronous loads settle. Each test builds its view model and pumps the main
 * looper through until() until the expected state appears. Only then does it assert.
 */
package media.idn.shortmovie

import android.app.Application
import android.os.Looper
import media.idn.data.DataKoinRule
import media.idn.domain.domainModule
import media.idn.domain.repository.shortMovie.IShortMovieRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import media.idn.domain.model.Result
import media.idn.norberia.presentation.detail.info.synopsis.NorbeRiaSynopsisViewModel
import media.idn.norberia.presentation.detail.info.synopsis.adapter.NorbeRiaRecommendationDataView
import media.idn.shortmovie.presentation.home.NorbeRiaHomeEffect
import media.idn.shortmovie.presentation.home.NorbeRiaHomeIntent
import media.idn.shortmovie.presentation.home.NorbeRiaHomeStatus
import media.idn.shortmovie.presentation.home.NorbeRiaHomeViewModel
import media.idn.shortmovie.presentation.home.view.ShortMovieHomeDataView
import media.idn.shortmovie.presentation.home.view.ShortMovieHomeSectionTitle
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** The short-movie home's and the series info sheet's view models over the data layer and the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ShortMovieRulesTest {

    @get:Rule
    val data = DataKoinRule(domainModule)

    /**
     * Polls the condition and idles the main looper for 20 ms of Robolectric time between checks,
     * so work posted to it runs. After 30 s of wall-clock time it stops without failing, and the
     * asserts then report whatever state was reached.
     */
    private fun until(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        }
    }

    @Test
    fun firstPageIsTitleRowThenSeriesAndACardRoutesToItsSeries() {
        val viewModel = NorbeRiaHomeViewModel(data.koin.get<IShortMovieRepository>())
        // Without this pumping the load stays queued on the looper and status never reaches
        // SuccessLoad.
        until { viewModel.currentState.status == NorbeRiaHomeStatus.SuccessLoad }
        val state = viewModel.currentState

        assertEquals(NorbeRiaHomeStatus.SuccessLoad, state.status)
        assertEquals(listOf("banner", "streamers", "latest", "romance", "live", "live-plus"), state.sections!!.map { it.key })
        // The title row sits at index 0 and the series cards follow it, hence the drop(1) below.
        assertEquals(ShortMovieHomeSectionTitle, state.dataView!!.first())
        val cards = state.dataView!!.drop(1).map { it as ShortMovieHomeDataView }
        assertEquals(3, cards.size)

        var effect: NorbeRiaHomeEffect? = null
        // The observer is registered before the click, and the assert follows handleIntent with no
        // looper pumping. So the effect must be delivered synchronously.
        viewModel.effect.observeForever { effect = it }
        viewModel.handleIntent(NorbeRiaHomeIntent.SeriesCardClicked(1, cards[0].id, cards[0].slug))
        assertEquals(NorbeRiaHomeEffect.RouteToDetail(cards[0].id, cards[0].slug), effect)
    }

    @Test
    fun infoSheetRecommendsSeriesSharingATagAndKeepsThemWithTheSeries() {
        val movies = data.koin.get<IShortMovieRepository>()
        val series = runBlocking { (movies.getSeriesDetail("cinta-di-ujung-senja").first() as Result.Success).data!! }
        // Clears the recommendations before storing the series, so any recommendation the view
        // model shows must have been loaded rather than copied from the stored series.
        movies.setSeries(series.copy(recommendationSeries = null))

        val viewModel = NorbeRiaSynopsisViewModel(movies)
        until { viewModel.currentState.recommendation?.status is NorbeRiaRecommendationDataView.Status.Success }

        assertEquals("Dua sahabat, satu kota, satu rahasia.", viewModel.currentState.synopsis!!.text)
        val shown = viewModel.currentState.recommendation!!.status as NorbeRiaRecommendationDataView.Status.Success
        assertEquals(listOf("senja-kedua"), shown.data.map { it.slug })
        // The loaded recommendations are also written back to the repository's stored series, not
        // only shown in the sheet.
        assertEquals(listOf("senja-kedua"), movies.getSeries()!!.recommendationSeries!!.map { it.slug })
    }
}
