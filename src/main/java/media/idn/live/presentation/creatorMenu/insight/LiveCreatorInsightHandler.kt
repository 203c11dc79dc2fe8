/*
 * Turns insight view states and one-off effects into changes on a fragment.
 * LiveCreatorInsightHandler casts each emitted value to a view state, toggles the fragment's
 * loading indicator, and on success fills the statistic rows and the top gifter list from the
 * state's data view. LiveCreatorInsightEffectHandler casts each value to an effect and answers
 * errors with a bottom sheet whose retry calls back into the fragment. Both handlers hold the
 * fragment and reach its views, fragment managers and loadInsight directly.
 */
package media.idn.live.presentation.creatorMenu.insight

import media.idn.core.extension.formatDuration
import media.idn.core.extension.number.formatNumber
import media.idn.core.presentation.widget.bottomsheet.ServerErrorBottomSheet
import media.idn.core.presentation.widget.bottomsheetV2.bottomsheets.showConnectivityIssueBottomSheet
import media.idn.domain.model.ResultError

/**
 * Receives states as Any?; a value that is not a LiveCreatorInsightViewState fails at the cast
 * with a ClassCastException.
 */
class LiveCreatorInsightHandler(
    private val fragment: LiveCreatorInsightFragment,
): Function1<Any?, Any?> {
    override fun invoke(p1: Any?) {
        // Throws if the fragment's binding is null, so states must only arrive while the view
        // exists.
        val binding = fragment.binding!!
        val state = p1 as LiveCreatorInsightViewState
        // Idle falls into the empty else branch, so it leaves the loading indicator and all views
        // as they were.
        when(state.stateStatus){
            is LiveCreatorInsightViewState.Status.Loading -> {
                fragment.setLoading(binding, true)
            }
            is LiveCreatorInsightViewState.Status.GetInsightDataSuccess -> {
                val basicInfoBinding = binding.basicInformation
                // Loading is cleared before binding, so a success with a null dataView hides the
                // spinner but leaves the rows showing their previous values.
                fragment.setLoading(binding, false)
                //set statistic
                state.dataView?.let { model ->
                    basicInfoBinding.tvTotalViewers.bindStatistic(
                        basicInfoBinding.tvViewerPercent,
                        model.totalViewers.formatNumber(),
                        model.viewerPercent
                    )
                    // Each call pairs a total text view with its matching percent view, formatting
                    // the count with formatNumber.
                    basicInfoBinding.tvTotalUniqueAudience.bindStatistic(
                        basicInfoBinding.tvUniqueAudiencePercent,
                        model.totalUniqueAudience.formatNumber(),
                        model.uniqueAudiencePercent
                    )
                    basicInfoBinding.tvTotalFollowers.bindStatistic(
                        basicInfoBinding.tvFollowersPercent,
                        model.totalFollowers.formatNumber(),
                        model.followersPercent
                    )
                    basicInfoBinding.tvTotalChat.bindStatistic(
                        basicInfoBinding.tvChatPercent,
                        model.totalChat.formatNumber(),
                        model.chatPercent
                    )
                    basicInfoBinding.tvTicketsSold.bindStatistic(
                        basicInfoBinding.tvTicketsSoldPercent,
                        model.ticketsSold.formatNumber(),
                        model.ticketsSoldPercent
                    )
                }
                // Same null check as the block above; duration is the only statistic formatted
                // with formatDuration instead of formatNumber.
                state.dataView?.let { model ->
                    basicInfoBinding.tvDuration.bindStatistic(
                        basicInfoBinding.tvDurationPercent,
                        model.duration.formatDuration(),
                        model.durationPercent
                    )
                    basicInfoBinding.tvTotalLivestream.bindStatistic(
                        basicInfoBinding.tvLivestreamPercent,
                        model.totalLivestream.formatNumber(),
                        model.livestreamPercent
                    )
                    basicInfoBinding.tvGifts.bindStatistic(
                        basicInfoBinding.tvGiftsPercent,
                        model.gifts.formatNumber(),
                        model.giftsPercent
                    )
                    basicInfoBinding.tvTotalIDNPoints.bindStatistic(
                        basicInfoBinding.tvIDNPointsPercent,
                        model.idnPoints.formatNumber(),
                        model.idnPointsPercent
                    )
                    basicInfoBinding.tvGiftPoints.bindStatistic(
                        basicInfoBinding.tvGiftPointsPercent,
                        model.giftPoints.formatNumber(),
                        model.giftPointsPercent
                    )
                    basicInfoBinding.tvTicketPoints.bindStatistic(
                        basicInfoBinding.tvTicketPointsPercent,
                        model.ticketPoints.formatNumber(),
                        model.ticketPointsPercent
                    )
                }

                //set top gifter
                state.dataView?.let { model ->
                    val adapter = InsightTopGifterAdapter(model.topGifters.toMutableList())
                    // A fresh adapter is built on every success, replacing any earlier list, and
                    // it gets its own mutable copy of topGifters rather than the model's list.
                    binding.rvTopGifter.adapter = adapter
                }
            }
            else -> {}
        }
    }
}

/**
 * Handles one-off effects rather than persistent state.
 */
class LiveCreatorInsightEffectHandler(
    private val fragment: LiveCreatorInsightFragment,
): Function1<Any?, Any?> {
    override fun invoke(p1: Any?) {
        // Any value that is not a LiveCreatorInsightEffect fails at this cast.
        val effect = p1 as LiveCreatorInsightEffect
        // Error is the only branch, so any other effect type is silently ignored.
        when(effect){
            is LiveCreatorInsightEffect.Error -> {
                when (effect.resultError) {
                    // Only NETWORK gets the connectivity sheet; every other ResultError value goes
                    // to the server error sheet.
                    ResultError.NETWORK -> {
                        // Shown through the child fragment manager, while the server error sheet
                        // below uses the parent's.
                        fragment.childFragmentManager.showConnectivityIssueBottomSheet(
                            onRetry = {
                                fragment.loadInsight()
                            }
                        )
                    }
                    else -> {
                        ServerErrorBottomSheet(fragment.parentFragmentManager) {
                            // Both sheets retry through loadInsight. Cancel only dismisses the
                            // sheet, which the sheet does itself.
                            it.onRetry = {
                                fragment.loadInsight()
                            }
                        }.showSheet(true)
                    }
                }
            }
        }
    }
}
