package media.idn.shortmovie.presentation.home.view

/** A click on one series card. */
interface ShortMovieCardClickListener {
    fun onClicked(data: ShortMovieHomeDataView)
}
