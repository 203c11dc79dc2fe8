/*
 * Load status of the history page: Idle shows the list, Empty and Error show the empty view, and
 * Loading shows neither.
 */
package media.idn.live.presentation.creatorMenu.history

sealed class LiveCreatorHistoryStateStatus {
    data object Idle : LiveCreatorHistoryStateStatus()
    data object Loading : LiveCreatorHistoryStateStatus()
    data object Empty : LiveCreatorHistoryStateStatus()
    data class Error(val message: String?) : LiveCreatorHistoryStateStatus()
}
