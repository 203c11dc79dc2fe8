package media.idn.shortmovie.presentation.home.view

import media.idn.core.base.IDataView

/** The title row above the grid of all series. */
data object ShortMovieHomeSectionTitle : IDataView
