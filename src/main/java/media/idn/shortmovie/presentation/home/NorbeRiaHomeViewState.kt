/*
 * Immutable snapshot of the home screen: a required status plus an optional page, section list and
 * item list, each null when absent.
 */
package media.idn.shortmovie.presentation.home

import media.idn.core.base.IDataView
import media.idn.core.base.IViewState
import media.idn.shortmovie.presentation.home.view.ShortMovieHomeSectionDataView

data class NorbeRiaHomeViewState(
    val status: NorbeRiaHomeStatus,
    val page: Int? = null,
    val sections: List<ShortMovieHomeSectionDataView>? = null,
    val dataView: List<IDataView>? = null,
) : IViewState
