package media.idn.navigation

/**
 * Bottom navigation tab the main screen opens on.
 */
enum class MainTab {
    HOME,
    MY_PROFILE
}
