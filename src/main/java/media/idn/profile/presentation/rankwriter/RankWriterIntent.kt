/*
 * The single request a leaderboard page sends: load its writers.
 */
package media.idn.profile.presentation.rankwriter

import media.idn.core.base.IIntent

sealed class RankWriterIntent : IIntent {
    data object GetRankWriter : RankWriterIntent()
}
