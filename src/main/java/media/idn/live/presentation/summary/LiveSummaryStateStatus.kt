/*
 * Load status of the live summary: idle, loading or loaded.
 */
package media.idn.live.presentation.summary

sealed class LiveSummaryStateStatus {
    data object Idle : LiveSummaryStateStatus()
    data object Loading : LiveSummaryStateStatus()
    data object Success : LiveSummaryStateStatus()
}
