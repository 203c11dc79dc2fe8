/*
 * Where the event detail screen's load stands: idle, loading, succeeded or failed.
 */
package media.idn.explore.presentation.eventdetail

sealed class EventDetailStatus {
    data object Idle : EventDetailStatus()
    data object Loading : EventDetailStatus()
    data object Success : EventDetailStatus()
    data object Error : EventDetailStatus()
}
