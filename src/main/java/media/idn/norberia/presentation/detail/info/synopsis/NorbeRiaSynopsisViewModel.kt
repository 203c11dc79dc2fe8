/*
 * Builds the synopsis screen's state from the series cached in the repository, and fetches related
 * series by tag when the cache has no recommendations. Construction and Init run the same load,
 * which sets synopsis and recommendation together; getRelatesSeries then collects the repository
 * flow, writes results back into the cache and updates only the recommendation. Retry forces
 * Loading and fetches again, while item taps log analytics and then emit a navigation effect.
 */
package media.idn.norberia.presentation.detail.info.synopsis

import androidx.lifecycle.viewModelScope
import media.idn.core.base.MviViewModel
import media.idn.core.framework.vendors.firebase.IDNFirebaseAnalytics
import media.idn.domain.model.Result
import media.idn.domain.model.norbeRia.NorbeRiaSeries
import media.idn.domain.repository.shortMovie.IShortMovieRepository
import media.idn.norberia.eventTracker.NorbeRiaDetailTracker
import media.idn.shortmovie.framework.mapper.NorbeRiaSynopsisMapper
import media.idn.norberia.presentation.detail.info.synopsis.adapter.NorbeRiaRecommendationDataView
import media.idn.norberia.presentation.detail.info.synopsis.adapter.NorbeRiaSynopsisDataView

class NorbeRiaSynopsisViewModel(
    private val repository: IShortMovieRepository
) : MviViewModel<NorbeRiaSynopsisIntent, NorbeRiaSynopsisViewState, NorbeRiaSynopsisEffect>(
    NorbeRiaSynopsisViewState(),
) {

    init {
        launchJob(viewModelScope) {
            // With no cached series the job ends and the state stays at its defaults, with both
            // fields null.
            val series = repository.getSeries() ?: return@launchJob
            val synopsis = NorbeRiaSynopsisDataView(
                series.synopsis
            )
            val recommendationSeries = series.recommendationSeries?.map {
                NorbeRiaSynopsisMapper.toRecommendationItem(it)
            }
            // A cached list, even an empty one, yields Success; only a null list yields Loading,
            // and that case also triggers the network fetch below.
            val seriesRecommendationViewState = NorbeRiaRecommendationDataView(
                recommendationSeries?.let {
                    NorbeRiaRecommendationDataView.Status.Success(recommendationSeries)
                } ?: NorbeRiaRecommendationDataView.Status.Loading,
            )

            // The state is replaced wholesale, not copied, so any earlier recommendation status is
            // overwritten.
            setState {
                NorbeRiaSynopsisViewState(
                    synopsis = synopsis,
                    recommendation = seriesRecommendationViewState
                )
            }

            if (recommendationSeries == null) {
                getRelatesSeries(series)
            }
        }
    }

    /**
     * Requests series related to this one by its tag slugs, so tags a and b give the list [a, b],
     * and mirrors each flow emission into the recommendation status. With null tags nothing is
     * requested and the status keeps its value, such as Loading.
     */
    private suspend fun getRelatesSeries(series: NorbeRiaSeries) {
        series.tags?.map {
            it.slug
        }?.let { tags ->
            repository.getSeriesRelates(
                series.slug,
                ArrayList(tags)
            ).collect {
                when (it) {
                    is Result.Success -> {
                        // Null entries are dropped, so [x, null, y] caches two series; once
                        // cached, a later load finds a non-null list and skips this fetch.
                        val series = series.copy(
                            recommendationSeries = it.data.filterNotNull()
                        )
                        repository.setSeries(
                            series
                        )
                        // update state
                        val recommendations = it.data.filterNotNull().map {
                            NorbeRiaSynopsisMapper.toRecommendationItem(it)
                        }
                        // Only the recommendation changes; the synopsis set earlier is kept.
                        setState {
                            copy(
                                recommendation = NorbeRiaRecommendationDataView(
                                    NorbeRiaRecommendationDataView.Status.Success(
                                        recommendations
                                    )
                                )
                            )
                        }
                    }

                    is Result.Error -> setState { _ ->
                        copy(
                            recommendation = NorbeRiaRecommendationDataView(
                                NorbeRiaRecommendationDataView.Status.Error(it.message)
                            )
                        )
                    }
                }
            }
        }
    }

    override fun handleIntent(intent: NorbeRiaSynopsisIntent) {
        super.handleIntent(intent)
        when (intent){
            is NorbeRiaSynopsisIntent.Init -> launchJob(viewModelScope) {
                val series = repository.getSeries() ?: return@launchJob
                val synopsis = NorbeRiaSynopsisDataView(
                    series.synopsis
                )
                val recommendationSeries = series.recommendationSeries?.map {
                    NorbeRiaSynopsisMapper.toRecommendationItem(it)
                }
                val seriesRecommendationViewState = NorbeRiaRecommendationDataView(
                    recommendationSeries?.let {
                        NorbeRiaRecommendationDataView.Status.Success(recommendationSeries)
                    } ?: NorbeRiaRecommendationDataView.Status.Loading,
                )

                setState {
                    NorbeRiaSynopsisViewState(
                        synopsis = synopsis,
                        recommendation = seriesRecommendationViewState
                    )
                }

                if (recommendationSeries == null) {
                    getRelatesSeries(series)
                }
            }
            is NorbeRiaSynopsisIntent.ClickSeriesItem -> {
                // The tap is logged before the navigation effect is sent, together with the
                // position carried by the intent.
                IDNFirebaseAnalytics.trackEvent(
                    NorbeRiaDetailTracker.ClickSeries(intent.item, intent.position)
                )
                sendEffect(NorbeRiaSynopsisEffect.NavigateToDetail(intent.item.slug))
            }
            NorbeRiaSynopsisIntent.ClickRetry -> launchJob(viewModelScope) {
                val series = repository.getSeries() ?: return@launchJob
                // Loading replaces a previous Error before the fetch starts; without a cached
                // series the job stops earlier and the status stays as it was.
                setState {
                    copy(
                        recommendation = NorbeRiaRecommendationDataView(
                            NorbeRiaRecommendationDataView.Status.Loading
                        )
                    )
                }
                getRelatesSeries(series)
            }
        }
    }

}
