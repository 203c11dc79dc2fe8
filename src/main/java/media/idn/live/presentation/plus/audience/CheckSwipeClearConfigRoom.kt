/*
 * Suspending pass-through to the view model's swipe-clear config check.
 */
package media.idn.live.presentation.plus.audience

internal suspend fun checkSwipeClearConfigRoom(viewModel: LivePlusRoomAudienceViewModel) {
    viewModel.checkSwipeClearConfig()
}
