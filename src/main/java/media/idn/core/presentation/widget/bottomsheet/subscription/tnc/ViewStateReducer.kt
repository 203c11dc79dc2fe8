/*
 * Turns a finished request result into an updated copy of one of several unrelated screen states,
 * chosen by an integer kind. The reducer is built with the result and the kind, then called as a
 * function on the current state. It returns a copy with a new status and leaves the given state
 * unchanged. Kinds 0 and 5 read the result as a success, kind 4 ignores it, and the others read it
 * as an error.
 */
package media.idn.core.presentation.widget.bottomsheet.subscription.tnc

import media.idn.core.presentation.widget.bottomsheet.topup.pending.TopUpGoldPendingBottomSheetStateStatus
import media.idn.core.presentation.widget.bottomsheet.topup.pending.TopUpGoldPendingBottomSheetViewState
import media.idn.domain.model.Result
import media.idn.domain.model.user.Rank
import media.idn.explore.presentation.topic.TopicsStateStatus
import media.idn.explore.presentation.topic.TopicsViewState
import media.idn.live.presentation.topGifter.TopGifterViewState
import media.idn.profile.presentation.rankwriter.RankWriterStateStatus
import media.idn.profile.presentation.rankwriter.RankWriterViewState
import media.idn.profile.presentation.rankwriter.view.RankWriterDataView
import media.idn.norberia.presentation.detail.info.synopsis.NorbeRiaSynopsisViewState
import media.idn.norberia.presentation.detail.info.synopsis.adapter.NorbeRiaRecommendationDataView
import media.idn.norberia.presentation.detail.player.NorbeRiaPlayerViewState

/**
 * Reduces a [Result] into a view state. [kind] selects which view state is updated
 * and whether the result is read as a success or as an error.
 */
class ViewStateReducer(val result: Result<*>, val kind: Int) : (Any) -> Any {
    /**
     * The caller must pass a state of the type that kind expects and a result of the matching
     * subtype, or the casts throw ClassCastException. Any kind outside 0 to 6, negatives included,
     * falls to the player branch.
     */
    override fun invoke(state: Any): Any {
        return when (kind) {
            0 -> {
                val data = (result as Result.Success<*>).data as String
                (state as SubscriptionTnCViewState).copy(
                    state = SubscriptionTnCState.Success(data)
                )
            }

            // Unlike kinds 2, 3 and the player branch, this error keeps the title and message
            // rather than the type.
            1 -> {
                val error = result as Result.Error
                (state as SubscriptionTnCViewState).copy(
                    state = SubscriptionTnCState.Error(
                        error.title,
                        error.message
                    )
                )
            }

            2 -> {
                val error = result as Result.Error
                (state as TopUpGoldPendingBottomSheetViewState).copy(
                    TopUpGoldPendingBottomSheetStateStatus.Error(error.type, error.message)
                )
            }

            3 -> {
                val error = result as Result.Error
                (state as TopicsViewState).copy(
                    TopicsStateStatus.Error(error.type, error.message)
                )
            }

            // The result is never read here, so a success or an error alike sets the top status to
            // Error.
            4 -> {
                (state as TopGifterViewState).copy(
                    topStatus = TopGifterViewState.Status.Error
                )
            }

            5 -> {
                // The success data must be a Rank, and the view state becomes Idle with the mapped
                // data.
                val rank = (result as Result.Success<*>).data as Rank
                val myRank = rank.myRank
                val dataView = RankWriterDataView(
                    rank.startDate,
                    rank.endDate,
                    RankWriterDataView.ItemRankWriterDataView(
                        myRank.name,
                        myRank.avatarUrl,
                        myRank.totalViews,
                        myRank.rank,
                        myRank.rankStatus
                    ),
                    rank.ranks.map {
                        // Each ranked entry is mapped field by field in the same order as myRank,
                        // so an empty ranks list gives an empty item list.
                        RankWriterDataView.ItemRankWriterDataView(
                            it.name,
                            it.avatarUrl,
                            it.totalViews,
                            it.rank,
                            it.rankStatus
                        )
                    }
                )
                (state as RankWriterViewState).copy(RankWriterStateStatus.Idle, dataView)
            }

            6 -> {
                val synopsisState = state as NorbeRiaSynopsisViewState
                // Only an already shown recommendation is switched to the error status
                val recommendation = synopsisState.recommendation?.copy(
                    status = NorbeRiaRecommendationDataView.Status.Error((result as Result.Error).message)
                )
                // Other synopsis fields are kept. The cast to Error sits inside the safe call, so
                // the result is only cast when a recommendation exists.
                synopsisState.copy(recommendation = recommendation)
            }

            else -> {
                (state as NorbeRiaPlayerViewState).copy(
                    status = NorbeRiaPlayerViewState.Status.Error((result as Result.Error).type)
                )
            }
        }
    }
}
