/*
 * Widget state: the request phase, the chosen live type (PERSONAL by default), the fetched
 * entities (null until the first success) and the entity matching that type.
 */
package media.idn.live.presentation.widget.entity

import media.idn.core.base.IViewState
import media.idn.domain.model.live.LiveType

data class LiveEntityViewState(
    val status: Status,
    val currentLiveType: LiveType = LiveType.PERSONAL,
    val entities: List<LiveEntityDataView>? = null,
    val selectedEntity: LiveEntityDataView? = null,
) : IViewState {
    sealed class Status {
        data object Idle : Status()
        data object Loading : Status()
        data object CheckingStatus : Status()
    }
}
