/*
 * Where a profile's live list stands; Empty carries an optional title and message to show in place
 * of the list.
 */
package media.idn.live.presentation.profile

sealed class LiveProfileStateStatus {
    data object Idle : LiveProfileStateStatus()
    data object Loading : LiveProfileStateStatus()
    data object Success : LiveProfileStateStatus()
    data class Empty(val title: String?, val message: String?) : LiveProfileStateStatus()
    data object Error : LiveProfileStateStatus()
}
