package media.idn.shortmovie

import android.app.Application
import android.os.Looper
import media.idn.data.DataKoinRule
import media.idn.domain.domainModule
import media.idn.domain.repository.shortMovie.IShortMovieRepository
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

/** The short-movie home's view model over the data layer and the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ShortMovieHomeRulesTest {

    @get:Rule
    val data = DataKoinRule(domainModule)

    @Test
    fun firstPageIsTitleRowThenSeriesAndACardRoutesToItsSeries() {
        val viewModel = NorbeRiaHomeViewModel(data.koin.get<IShortMovieRepository>())
        val deadline = System.currentTimeMillis() + 10_000
        while (viewModel.currentState.status != NorbeRiaHomeStatus.SuccessLoad && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        }
        val state = viewModel.currentState

        assertEquals(NorbeRiaHomeStatus.SuccessLoad, state.status)
        assertEquals(listOf("banner", "latest", "romance"), state.sections!!.map { it.key })
        assertEquals(ShortMovieHomeSectionTitle, state.dataView!!.first())
        val cards = state.dataView!!.drop(1).map { it as ShortMovieHomeDataView }
        assertEquals(3, cards.size)

        var effect: NorbeRiaHomeEffect? = null
        viewModel.effect.observeForever { effect = it }
        viewModel.handleIntent(NorbeRiaHomeIntent.SeriesCardClicked(1, cards[0].id, cards[0].slug))
        assertEquals(NorbeRiaHomeEffect.RouteToDetail(cards[0].id, cards[0].slug), effect)
    }
}
