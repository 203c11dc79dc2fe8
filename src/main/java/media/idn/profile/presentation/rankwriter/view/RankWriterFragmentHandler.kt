/*
 * Turns view-model output into UI changes. handleEffect maps error effects to bottom sheets whose
 * retry action sends GetRankWriter again. handleViewState draws the period header, the ranked list
 * and the viewer's own row, then sets the loading indicator. Both return lambdas that close over
 * the fragment's binding and viewModel.
 */
package media.idn.profile.presentation.rankwriter.view

import android.view.View
import media.idn.core.extension.formatDate
import media.idn.core.extension.scanForActivity
import media.idn.core.presentation.widget.bottomsheet.ServerErrorBottomSheet
import media.idn.core.presentation.widget.bottomsheetV2.bottomsheets.showConnectivityIssueBottomSheet
import media.idn.domain.model.ResultError
import media.idn.profile.R
import media.idn.profile.presentation.rankwriter.RankWriterEffect
import media.idn.profile.presentation.rankwriter.RankWriterIntent
import media.idn.profile.presentation.rankwriter.RankWriterStateStatus
import media.idn.profile.presentation.rankwriter.RankWriterViewState

internal fun RankWriterFragment.handleEffect(): (RankWriterEffect) -> Unit = { effect: RankWriterEffect ->
    when (effect) {
        is RankWriterEffect.Error -> when (effect.type) {
            // Network failures get the connectivity sheet on the child fragment manager, and its
            // action reloads the same ranking.
            ResultError.NETWORK -> childFragmentManager.showConnectivityIssueBottomSheet {
                viewModel.handleIntent(RankWriterIntent.GetRankWriter)
            }

            else -> ServerErrorBottomSheet.show(parentFragmentManager) { sheet ->
                sheet.onRetry = { viewModel.handleIntent(RankWriterIntent.GetRankWriter) }
                // Cancelling the server-error sheet navigates back through the hosting activity
                // found from the context; if no activity is found, nothing happens.
                sheet.onCancel = {
                    this@handleEffect.requireContext().scanForActivity()?.onBackPressedDispatcher?.run { onBackPressed() }
                }
            }
        }
    }
}

internal fun RankWriterFragment.handleViewState(): (RankWriterViewState) -> Unit = { state: RankWriterViewState ->
    val binding = this.binding!!

    state.data?.let { data ->
        val endDate = data.endDate
        val startDate = data.startDate
        // The period header is only shown when both bounds are known
        if (startDate != null && endDate != null) {
            binding.topLayout.visibility = View.VISIBLE
            binding.titleText.text = getString(
                R.string.profile_rank_writer_week_date,
                startDate.formatDate("dd MMM yyyy"),
                endDate.formatDate("dd MMM yyyy")
            )
        }

        // Each new state with data builds a fresh adapter from a mutable copy of the list instead
        // of updating the current adapter.
        data.rankWriters?.let { rankWriters ->
            binding.topWritersRecyclerView.adapter = RankWriterAdapter(rankWriters.toMutableList())
        }

        bindMyRank(binding.topUserLayout, data.myRank)
    }

    when (state.status) {
        RankWriterStateStatus.Loading -> RankWriterFragment.showLoading(binding, true)
        RankWriterStateStatus.Idle -> RankWriterFragment.showLoading(binding, false)
    }
}
