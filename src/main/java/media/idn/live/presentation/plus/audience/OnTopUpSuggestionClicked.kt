/*
 * Suspending pass-through that starts checkout of the tapped gold top-up package through the view
 * model.
 */
package media.idn.live.presentation.plus.audience

import media.idn.live.presentation.room.LiveSuggestionDataView

internal suspend fun onTopUpSuggestionClicked(
    viewModel: LivePlusRoomAudienceViewModel,
    data: LiveSuggestionDataView.TopUp.Gold
) {
    viewModel.checkoutGoldPackage(data)
}
