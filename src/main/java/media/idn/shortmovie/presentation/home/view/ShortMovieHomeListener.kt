package media.idn.shortmovie.presentation.home.view

import android.content.Context

/** What the short-movie home's rows report to the screen. */
interface ShortMovieHomeListener {
    fun onLivePlusSeeMoreClicked(urlDestination: String)

    fun onLivePlusSectionWebsiteClicked(context: Context)

    fun onSeriesCardClicked(position: Int, id: String, slug: String)

    fun onSectionsCardClicked(position: Int, layoutPosition: Int, id: String, slug: String)
}
