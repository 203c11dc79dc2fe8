/*
 * Load phases of the gold history: first load, next page, done, or failed.
 */
package media.idn.profile.presentation.gold.history

sealed class GoldHistoryStateStatus {
    data object Loading : GoldHistoryStateStatus()
    data object LoadingNextPage : GoldHistoryStateStatus()
    data object Idle : GoldHistoryStateStatus()
    data object Error : GoldHistoryStateStatus()
}
