package media.idn.live.presentation.create.permission

import media.idn.core.base.IViewState
import media.idn.domain.model.account.Account

data class LiveCreatePermissionViewState(
    val status: Status = Status.Loading,
    val account: Account? = null,
    val hasReadTerms: Boolean = false,
    val isCameraGranted: Boolean = false,
    val isAudioGranted: Boolean = false,
    /** Whether the microphone privacy notice is shown; cleared when the screen turns idle. */
    val micPrivacyTile: Boolean = false,
) : IViewState {

    sealed class Status {
        data object Idle : Status()
        data object Loading : Status()
    }
}
