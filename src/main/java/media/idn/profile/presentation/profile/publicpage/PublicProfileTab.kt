package media.idn.profile.presentation.profile.publicpage

/**
 * The content tabs of a public profile, in page order: the user's live streams and their top
 * gifters.
 */
enum class PublicProfileTab(val title: String) {
    LIVE("Live"),
    TOP_GIFTER("Top Gifter")
}
