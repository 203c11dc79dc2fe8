/*
 * Applies each emitted overview state to the container fragment and its binding. On Started it
 * fills the page adapter, grid and timer bars from the view model's data. On Next and Previous it
 * refreshes navigation. The playback states send a TimerBarPayload to the timer bar at the current
 * page, and End and Empty leave the screen. The reducer builds the Started state from the data
 * view held in a shared Ref, so that Ref must be filled before the reducer runs.
 */
package media.idn.overview.presentation.container

import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import kotlin.jvm.internal.Ref
import media.idn.overview.presentation.OverviewDataView

internal class OverviewStateCallback(
    private val container: OverviewContainerFragment
) : (OverviewViewState?) -> Unit {

    override fun invoke(state: OverviewViewState?) {
        container.binding.apply {
            // A null state throws here. Any view state not matched below, such as Idle, falls to
            // the empty else branch.
            when (state!!.stateView) {
                OverviewStateView.Started -> {
                    container.apply {
                        // The data view is read from the view model's current state, not from the
                        // passed state. The cast throws if currentState() returns another type.
                        val dataView = (viewModel.currentState() as OverviewViewState).dataView
                        pageAdapter?.submitItems(dataView?.contents)
                        recyclerView.context?.let {
                            // The span count equals the number of contents, so every timer bar
                            // sits in one row; for example, 4 contents give 4 columns.
                            recyclerView.layoutManager = GridLayoutManager(
                                it,
                                dataView?.contents?.size ?: 0
                            )
                            recyclerView.setHasFixedSize(true)
                        }
                        timerBarAdapter?.submitList(dataView?.contents)
                        // Tap navigation shows only when isTappable is true; a null data view
                        // hides it.
                        layoutTapNavigation.isVisible = (dataView?.isTappable == true)
                        updateNavigationButtons(container.binding)
                    }
                }
                OverviewStateView.Next, OverviewStateView.Previous -> {
                    container.apply {
                        updateNavigationButtons(container.binding)
                        updateTimerBarState(container.binding)
                    }
                }
                OverviewStateView.Forward -> {
                    container.apply {
                        timerBarAdapter?.notifyItemChanged(
                            state.currentPage,
                            OverviewTimerBarAdapter.Companion.TimerBarPayload.FORWARD
                        )
                    }
                }
                OverviewStateView.Rewind -> {
                    container.apply {
                        timerBarAdapter?.notifyItemChanged(
                            state.currentPage,
                            OverviewTimerBarAdapter.Companion.TimerBarPayload.REWIND
                        )
                    }
                }
                OverviewStateView.Skip -> {
                    container.apply {
                        timerBarAdapter?.apply {
                            // Marks bars from currentPage onward with SKIP. With 5 items and
                            // currentPage 1, the count is 5 - 1 - 1 = 3, which covers positions 1
                            // to 3 and leaves the last bar unnotified.
                            notifyItemRangeChanged(
                                state.currentPage,
                                itemCount - 1 - state.currentPage,
                                OverviewTimerBarAdapter.Companion.TimerBarPayload.SKIP
                            )
                        }
                    }
                }
                OverviewStateView.Resumed -> {
                    container.apply {
                        timerBarAdapter?.notifyItemChanged(
                            state.currentPage,
                            OverviewTimerBarAdapter.Companion.TimerBarPayload.RESUMED
                        )
                    }
                }
                OverviewStateView.Paused -> {
                    container.apply {
                        timerBarAdapter?.notifyItemChanged(
                            state.currentPage,
                            OverviewTimerBarAdapter.Companion.TimerBarPayload.PAUSED
                        )
                    }
                }
                OverviewStateView.End, OverviewStateView.Empty -> {
                    container.apply {
                        navigateToMain()
                    }
                }
                else -> {
                }
            }
        }
    }
}

internal class OverviewStartedStateReducer(
    private val dataView: Ref.ObjectRef<OverviewDataView?>
) : (OverviewViewState) -> OverviewViewState {

    /**
     * A null Ref element gives a Started state whose data view is null.
     */
    override fun invoke(state: OverviewViewState): OverviewViewState =
        state.copy(stateView = OverviewStateView.Started, dataView = dataView.element)
}
