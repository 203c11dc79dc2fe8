/*
 * Holds the whole live-create screen state as an immutable data class that reducers replace
 * through copy. Every field except status has a default, so a fresh state needs only a status.
 * Status tells an idle form from one that is creating a room.
 */
package media.idn.live.presentation.create

import java.io.File
import java.util.Date
import media.idn.core.base.IViewState
import media.idn.domain.model.live.LiveType
import media.idn.live.presentation.categories.LiveCategoryDataView

data class LiveCreateViewState(
    val status: Status,
    val hasObsPermission: Boolean = false,
    val hasLivePlusPermission: Boolean = false,
    val isSchedulingEnabled: Boolean = false,
    val schedulingConfig: LiveCreateDataView.SchedulingConfig? = null,
    val titleHint: String? = null,
    val categories: List<LiveCategoryDataView>? = null,
    val selectedCategorySlug: String? = null,
    val livePlus: LiveCreateDataView.LivePlus? = null,
    val liveType: LiveType = LiveType.PERSONAL,
    val selectedFileCover: File? = null,
    val selectedDate: Date? = null,
    val liveChannel: LiveChannel = LiveChannel.DIRECT,
    val obsConnected: Boolean = false,
    val lastErrorStreamSlug: String? = null,
) : IViewState {
    sealed class Status {
        data object Idle : Status()
        data object CreatingRoom : Status()
    }
}
