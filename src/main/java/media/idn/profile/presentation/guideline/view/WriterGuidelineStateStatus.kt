/*
 * Load phases of a guideline tab: first page, later page, done, failed.
 */
package media.idn.profile.presentation.guideline.view

enum class WriterGuidelineStateStatus {
    LoadingInitialPage,
    LoadingNextPage,
    Idle,
    Error
}
