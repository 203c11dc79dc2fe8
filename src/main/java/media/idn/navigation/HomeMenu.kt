package media.idn.navigation

/**
 * Top tabs of the home screen. Names are matched against the remote config tab list with valueOf;
 * UNKNOWN stands for a name that matches none.
 */
enum class HomeMenu {
    NEWS,
    LIVE,
    QUIZ,
    SHORT_MOVIE,
    UNKNOWN
}
