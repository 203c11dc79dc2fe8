package media.idn.profile.presentation.rankwriter

/**
 * The periods of the writer leaderboard: [type] is how the server names the period, [page] its
 * page in the leaderboard.
 */
enum class RankType(val type: String, val page: Int) {
    WEEKLY("weekly", 0),
    MONTHLY("monthly", 1)
}
