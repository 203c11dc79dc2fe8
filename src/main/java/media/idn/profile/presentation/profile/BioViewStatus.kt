package media.idn.profile.presentation.profile

/**
 * How a profile bio is shown: not yet measured, cut to a few lines, or opened in full by the user.
 */
enum class BioViewStatus {
    NONE,
    TRUNCATED,
    EXPANDED
}
