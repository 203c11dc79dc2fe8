package media.idn.shortmovie.presentation.home.view

/** The kinds of rows on the short-movie home; the ordinal is the item part of a view type. */
enum class ShortMovieHomeItemType {
    SECTION_TITLE,
    ALL_SERIES,
    SECTION_CAROUSEL,
    SECTION_HORIZONTAL,
    SECTION_LIVE_CAROUSEL,
    SECTION_CONTINUE_WATCHING,
    SECTION_LIVE_PLUS_HORIZONTAL,
    SECTION_BANNER,
    SECTION_LIVE_STREAMER_CAROUSEL,
}
