package media.idn.shortmovie.presentation.widget.banner

import media.idn.domain.model.norbeRia.NorbeRiaBanner

/** The banners of one banner section, in their carousel order, and whether loading failed. */
data class ShortMovieBannerViewState(
    val banners: List<NorbeRiaBanner> = emptyList(),
    val isError: Boolean = false,
)
