package media.idn.shortmovie.presentation.home.view

/** The adapters concatenated on the short-movie home; the ordinal is their view-type offset. */
enum class ShortMovieHomeAdapterType {
    SECTION,
    ALL_SERIES,
}
