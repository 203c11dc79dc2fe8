/*
 * Defines the deprecated actions the detail container screen can send as IIntent values. Because
 * they all subclass one sealed class, a handler written as a when expression over them can be
 * exhaustive.
 */
package media.idn.norberia.presentation.detail.container

import media.idn.core.base.IIntent

@Deprecated("")
sealed class NorbeRiaDetailContainerIntent : IIntent {
    /**
     * Only slug is required; seriesId and episode may be null.
     */
    @Deprecated("")
    data class LoadMovieEpisodes(
        val seriesId: String?,
        val slug: String,
        val episode: String?,
    ) : NorbeRiaDetailContainerIntent()

    @Deprecated("")
    data class MarkEpisodeAsWatched(val position: Int) : NorbeRiaDetailContainerIntent()

    /**
     * Unlike ChangeEpisode, this carries a slug along with the index.
     */
    @Deprecated("")
    data class ReloadMovieEpisodes(val slug: String, val index: Int) : NorbeRiaDetailContainerIntent()

    @Deprecated("")
    data class ChangeEpisode(val index: Int) : NorbeRiaDetailContainerIntent()

    @Deprecated("")
    data object SendWatchSeriesTracker : NorbeRiaDetailContainerIntent()

    @Deprecated("")
    data object EpisodeFinished : NorbeRiaDetailContainerIntent()

    @Deprecated("")
    data class OpenShareBottomSheet(val index: Int) : NorbeRiaDetailContainerIntent()

    @Deprecated("")
    data object OpenEpisodeBottomSheet: NorbeRiaDetailContainerIntent()

    @Deprecated("")
    data object PurchaseSuccessful : NorbeRiaDetailContainerIntent()

    @Deprecated("")
    data object CloseSeries : NorbeRiaDetailContainerIntent()
}
