/*
 * Holds the deprecated, immutable state of the detail container screen. It combines optional
 * episode data, the list of visible episodes, the selected episode index and a load status.
 */
package media.idn.norberia.presentation.detail.container

import media.idn.core.base.IViewState
import media.idn.domain.model.ResultError
import media.idn.norberia.presentation.detail.NorbeRiaDetailDataView

/**
 * currentEpisode and status have no defaults and must be given every time; dataView and
 * visibleEpisodes start null.
 */
@Deprecated("")
data class NorbeRiaDetailContainerViewState(
    val dataView: NorbeRiaDetailDataView? = null,
    val visibleEpisodes: List<NorbeRiaDetailDataView.Episode>? = null,
    val currentEpisode: Int,
    val status: Status,
) : IViewState {

    /**
     * Idle, Success and Error are the only cases a renderer must cover.
     */
    sealed class Status {
        @Deprecated("")
        data object Idle : Status()

        @Deprecated("")
        data object Success : Status()

        @Deprecated("")
        data class Error(val type: ResultError) : Status()
    }
}
