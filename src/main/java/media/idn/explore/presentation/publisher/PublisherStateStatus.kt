/*
 * Load status of the publisher list; Error keeps the repository result's ResultError type and
 * message.
 */
package media.idn.explore.presentation.publisher

import media.idn.domain.model.ResultError

sealed class PublisherStateStatus {
    data object Idle : PublisherStateStatus()
    data object Loading : PublisherStateStatus()
    data object Success : PublisherStateStatus()
    data class Error(val type: ResultError, val message: String?) : PublisherStateStatus()
}
