/*
 * Builds the successful player view state from a loaded detail, its visible episodes and the
 * selected position, and also takes the subscription packages from that detail.
 */
package media.idn.shortmovie.presentation.detail.player

import kotlin.jvm.internal.Ref
import media.idn.norberia.presentation.detail.NorbeRiaDetailDataView
import media.idn.norberia.presentation.detail.player.NorbeRiaPlayerViewState
import media.idn.norberia.presentation.detail.NorbeRiaDetailDataView.Episode as NorbeRiaDetailEpisodeDataView

class SubscriptionStateUpdater(
    private val viewHolder: Ref.ObjectRef<NorbeRiaDetailDataView>,
    private val items: List<NorbeRiaDetailEpisodeDataView>,
    private val position: Int,
    private val enabled: Boolean,
) : Function1<NorbeRiaPlayerViewState, NorbeRiaPlayerViewState> {
    override fun invoke(state: NorbeRiaPlayerViewState): NorbeRiaPlayerViewState {
        // element is read when invoke runs, so the state uses whatever detail the shared reference
        // holds at that moment, not when the updater was created, and packages become null when
        // the detail has no subscription.
        val dataView = viewHolder.element
        return state.copy(
            dataView = dataView,
            visibleEpisodes = items,
            currentEpisode = position,
            isAgeConfirmationNeeded = enabled,
            status = NorbeRiaPlayerViewState.Status.Success,
            subscriptionPackages = dataView.subscription?.packages,
        )
    }
}
