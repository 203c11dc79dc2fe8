/*
 * Whether a leaderboard page is loading or at rest.
 */
package media.idn.profile.presentation.rankwriter

enum class RankWriterStateStatus {
    Loading,
    Idle
}
