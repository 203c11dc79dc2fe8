package media.idn.navigation

/**
 * Pages of the follow list; the ordinal is the pager position.
 */
enum class FollowListPage {
    FOLLOWING,
    FOLLOWER
}
