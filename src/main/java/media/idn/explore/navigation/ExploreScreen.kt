package media.idn.explore.navigation

/** The explore screens ExploreActivity shows on its own. */
enum class ExploreScreen {
    EXPLORE_DETAIL,
    EVENTS,
    EVENT_DETAIL,
    SEARCH
}
