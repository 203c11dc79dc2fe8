package media.idn.norberia.presentation.detail.container

import media.idn.core.base.IEffect

@Deprecated("")
sealed class NorbeRiaDetailContainerEffect : IEffect {
    data object OpenNextEpisode : NorbeRiaDetailContainerEffect()

    /** The share sheet for the episode [episode] (its part) of the series [slug]. */
    data class RenderShareBottomSheet(
        val title: String,
        val slug: String,
        val episode: String,
    ) : NorbeRiaDetailContainerEffect()

    data class OpenEpisode(val position: Int) : NorbeRiaDetailContainerEffect()

    data class ReloadEpisode(val position: Int) : NorbeRiaDetailContainerEffect()

    data object OpenEpisodeBottomSheet : NorbeRiaDetailContainerEffect()
}
