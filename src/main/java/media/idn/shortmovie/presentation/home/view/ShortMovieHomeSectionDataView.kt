package media.idn.shortmovie.presentation.home.view

import media.idn.core.base.IDataView
import media.idn.domain.model.norbeRia.NorbeRiaSection

/**
 * One section of the short-movie home: its key and title, how it is shown, its series cards and
 * the API its live or banner content is loaded from.
 */
data class ShortMovieHomeSectionDataView(
    val key: String,
    val title: String,
    val type: NorbeRiaSection.Type,
    val items: List<ShortMovieHomeDataView>,
    val api: String?,
) : IDataView
