/*
 * Routes callbacks for the audience screen of a live plus room through one Function1 whose
 * behaviour is picked by an integer caseId. It renders view state and one-shot effects, and
 * handles clicks and results coming back from sheets, snackbars and purchases. Each instance is
 * tied to one fragment and one caseId at construction, and invoke casts its untyped argument to
 * whatever that case expects, so a wrong argument type throws ClassCastException. The handlers
 * work directly on the fragment's binding, view model, player and managers, and many of them build
 * new instances with other caseIds to hand out as nested callbacks.
 */
package media.idn.live.presentation.plus.audience

import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import media.idn.core.extension.showToast
import media.idn.core.framework.tracker.idnAnalytics.trackAnalyticsEvent
import media.idn.core.framework.vendors.firebase.IDNFirebaseAnalytics
import media.idn.core.presentation.widget.IDNSnackBar
import media.idn.core.presentation.widget.IDNTooltip
import media.idn.core.presentation.widget.SideSheetDialogManager
import media.idn.core.presentation.widget.bottomsheet.ServerErrorBottomSheet
import media.idn.core.presentation.widget.bottomsheet.share.IDNShareBottomSheet
import media.idn.core.presentation.widget.bottomsheetV2.IDNBottomSheet
import media.idn.core.presentation.widget.bottomsheetV2.showBottomSheet
import media.idn.core.presentation.widget.bottomsheetV2.bottomsheets.showConnectivityIssueBottomSheet
import media.idn.core.presentation.widget.bottomsheetV2.bottomsheets.onboarding.showFeaturesOnboarding
import media.idn.core.presentation.widget.chat.clearChatEditor
import media.idn.domain.model.ResultError
import media.idn.domain.model.live.LiveRoleAccess
import media.idn.domain.model.live.LiveRoom
import media.idn.domain.model.live.LiveType
import media.idn.live.R
import media.idn.live.eventTracker.LiveRoomAudienceTracker
import media.idn.live.presentation.BaseLiveRoomAudienceEffect
import media.idn.live.presentation.BaseLiveRoomAudienceIntent
import media.idn.live.presentation.BaseLiveRoomAudienceViewState
import media.idn.live.presentation.room.LiveRoomBubbleChatDataView
import media.idn.live.presentation.room.LiveRoomSettingDataView
import media.idn.live.presentation.room.LiveSuggestionDataView
import media.idn.live.presentation.room.audience.LiveRoomMode
import media.idn.live.presentation.room.audience.bindAds
import media.idn.live.presentation.room.audience.roomComponents.autoClearDelay
import media.idn.live.presentation.room.audience.roomComponents.bindExploreButton
import media.idn.live.presentation.room.audience.roomComponents.bindPortraitAds
import media.idn.live.presentation.room.audience.roomComponents.bindPortraitTopGifter
import media.idn.live.presentation.room.audience.roomComponents.bindTopGifter
import media.idn.live.presentation.room.audience.roomComponents.setComponentsVisible
import media.idn.live.presentation.room.audience.roomComponents.setPortraitVisible
import media.idn.live.presentation.room.audience.roomComponents.showSwipeClearTooltips
import media.idn.live.presentation.room.showTooltipBriefly
import media.idn.live.presentation.widget.ExploreButtonView
import media.idn.live.presentation.widget.ban.BanUserBottomSheet
import media.idn.live.presentation.widget.mute.showMuteUserBottomSheet
import media.idn.live.presentation.widget.mute.showMutedBottomSheet
import media.idn.live.presentation.widget.resolution.LiveResolutionBottomSheet
import media.idn.live.presentation.widget.resolution.LiveResolutionDataView
import media.idn.live.presentation.widget.resolution.LiveResolutionSideSheet
import media.idn.live.presentation.widget.settings.LiveSettingBottomSheet
import media.idn.live.presentation.widget.settings.LiveSettingSideSheet
import media.idn.live.util.LiveShareHelper
import media.idn.payment.revenuecat.IDNRevenueCat

/**
 * Callback object whose invoke branches on caseId. Cases 5 and 1 render view state and effects,
 * and the other cases handle single events. Most branches dereference fragment.binding with !!, so
 * they must run while the fragment's view exists or they throw NullPointerException.
 */
class LivePlusRoomAudienceLambda(
    val fragment: LivePlusRoomAudienceFragment,
    val caseId: Int,
) : Function1<Any?, Unit> {

    /**
     * Applies one full view state to both the portrait and landscape containers. The blocks below
     * are independent of each other, so a null part of the state only skips its own block and
     * leaves those views as they were.
     */
    private fun renderState(o: Any?) {
        // The argument must be a LivePlusRoomAudienceViewState, because case 5 passes its argument
        // straight through to here.
        val state = o as LivePlusRoomAudienceViewState
        val room = state.room
        val chatConfig = state.chatConfig
        // Streamer bubbles and video-state overlays are only touched once a room is known, so they
        // keep their earlier look until the room arrives.
        if (room != null) {
            val binding = fragment.binding!!
            // Taps on the portrait bubble go to caseId 6 and taps on the landscape bubble go to
            // caseId 7. Each opens the profile for the orientation it came from.
            fragment.bindStreamerBubble(
                binding.portraitContainer.streamerBubble,
                room,
                LivePlusRoomAudienceLambda(fragment, 6),
            )
            fragment.bindStreamerBubble(
                binding.landscapeContainer.streamerBubble,
                room,
                LivePlusRoomAudienceLambda(fragment, 7),
            )
            val tooltipsMutedAudio = binding.portraitContainer.tooltipsMutedAudio
            val pausedVideoContainer = binding.pausedVideoContainer
            // Maps videoState to two overlays. A null state hides both, MUTED shows only the
            // muted-audio tooltip, and any other value shows only the paused-video container.
            when (room.videoState) {
                null -> {
                    tooltipsMutedAudio.visibility = View.GONE
                    pausedVideoContainer.visibility = View.GONE
                }
                LiveRoom.VideoState.MUTED -> {
                    tooltipsMutedAudio.visibility = View.VISIBLE
                    pausedVideoContainer.visibility = View.GONE
                }
                else -> {
                    tooltipsMutedAudio.visibility = View.GONE
                    pausedVideoContainer.visibility = View.VISIBLE
                }
            }
        }

        // Skipped entirely while the fragment has no chat editor manager, so no tier, config or
        // placeholder is applied then.
        fragment.chatEditorManager?.let { editorManager ->
            val hasUserTier = fragment.viewModel.viewState.userTier != null
            val userTier = fragment.viewModel.viewState.userTier
            // Bubble chat access is granted only when the user has a tier and that tier carries a
            // non-null bubbleChat.
            editorManager.updateTierAccess(hasUserTier, userTier?.bubbleChat != null)
            // A null chat config leaves the enabled flag and earlier config on the editor
            // untouched rather than resetting them.
            if (chatConfig != null) {
                editorManager.setChatEnabled(chatConfig.isEnabled)
                editorManager.applyChatConfig(chatConfig)
            }
            // The muted-chat string takes priority over the configured placeholder. When chat is
            // not muted and there is no config, null is passed.
            editorManager.setPlaceholder(
                if (fragment.viewModel.isChatMuted()) {
                    fragment.getString(2132018227)
                } else {
                    chatConfig?.placeholder
                },
            )
        }

        // The same ads data is bound to both the portrait and landscape containers so that
        // rotating does not need a re-render.
        val ads = state.ads
        if (ads != null) {
            val binding = fragment.binding!!
            binding.portraitContainer.bindPortraitAds(fragment.viewLifecycleOwner, ads, LiveType.IDNLIVEPLUS)
            binding.landscapeContainer.adsContainer.bindAds(
                fragment.viewLifecycleOwner,
                ads,
                LiveType.IDNLIVEPLUS,
                null,
            )
        }

        // The pinned chat is forwarded even when it is null, letting the list manager clear a
        // previous pin.
        fragment.chatListManager?.updatePinnedChat(state.pinnedChat)

        // The gift icon is loaded into both orientations from the same gifting config, and only
        // when the config is present.
        state.giftingConfig?.let { giftingConfig ->
            val binding = fragment.binding!!
            LivePlusRoomAudienceFragment.loadGiftIcon(binding.portraitContainer.lottieGiftIcon, giftingConfig)
            LivePlusRoomAudienceFragment.loadGiftIcon(binding.landscapeContainer.lottieGiftIcon, giftingConfig)
        }

        // Only the portrait container has an explore button bound here.
        state.exploreConfig?.let { exploreConfig ->
            fragment.binding!!.portraitContainer.bindExploreButton(exploreConfig)
        }

        // The top gifter config is passed on even when it is null, to both the portrait and
        // landscape views.
        val topGifterConfig = state.topGifterConfig
        fragment.binding!!.portraitContainer.bindPortraitTopGifter(topGifterConfig)
        fragment.binding!!.landscapeContainer.bindTopGifter(topGifterConfig)

        val binding = fragment.binding!!
        // The mode comes from the view model's current state. Portrait and landscape swap which
        // container is visible, set the rotate icon, and relayout. PIP instead resets the video UI
        // and enters picture-in-picture without toggling either container.
        when (fragment.viewModel.viewState.roomMode) {
            LiveRoomMode.PORTRAIT -> {
                fragment.setRoomMode(LiveRoomMode.PORTRAIT)
                fragment.chatListManager?.setMode(LiveRoomMode.PORTRAIT)
                binding.portraitContainer.setPortraitVisible(true)
                binding.landscapeContainer.setComponentsVisible(false)
                binding.ivRotateScreen.setImageResource(2131231355)
                fragment.refreshLayout()
            }
            LiveRoomMode.LANDSCAPE -> {
                fragment.setRoomMode(LiveRoomMode.LANDSCAPE)
                fragment.chatListManager?.setMode(LiveRoomMode.LANDSCAPE)
                binding.portraitContainer.setPortraitVisible(false)
                binding.landscapeContainer.setComponentsVisible(true)
                binding.ivRotateScreen.setImageResource(2131231356)
                fragment.refreshLayout()
            }
            LiveRoomMode.PIP -> {
                fragment.resetVideoUi()
                fragment.startPip()
            }
        }

        // The settings icon is shown only when the settings list has at least one entry. A null
        // list leaves both icons as they were.
        val settings = state.settings
        if (settings != null) {
            fragment.binding!!.portraitContainer.ivSettings.visibility =
                if (!settings.isEmpty()) View.VISIBLE else View.GONE
            fragment.binding!!.landscapeContainer.ivSettings.visibility =
                if (!settings.isEmpty()) View.VISIBLE else View.GONE
        }

        // Activated unmutes the player and Deactivated mutes it. Deactivated and Loading also
        // reset the video UI first.
        when (state.status) {
            BaseLiveRoomAudienceViewState.Status.Activated -> {
                fragment.player.unmute()
            }
            BaseLiveRoomAudienceViewState.Status.Deactivated -> {
                fragment.resetVideoUi()
                fragment.player.mute()
            }
            BaseLiveRoomAudienceViewState.Status.Loading -> {
                fragment.resetVideoUi()
            }
            // Ended pauses playback and posts the room slug as a fragment result under the offline
            // request key so the parent can react, even when no room is loaded.
            BaseLiveRoomAudienceViewState.Status.Ended -> {
                fragment.player.pause()
                val result = bundleOf("live-room-slug" to fragment.viewModel.roomSlug)
                fragment.parentFragmentManager.setFragmentResult("request-live-room-offline", result)
                val endedRoom = fragment.viewModel.viewState.room
                // The end screen is only shown when a room is known. Controls are hidden, the end
                // view is bound to that room, its close button closes that same room, and any open
                // side sheets are closed so they do not cover it.
                if (endedRoom != null) {
                    val endBinding = fragment.binding!!
                    fragment.hideControls()
                    val roomEndView = endBinding.roomEndView
                    roomEndView.bind(endedRoom)
                    roomEndView.setOnCloseListener { fragment.closeRoom(endedRoom) }
                    fragment.binding!!.roomEndView.visibility = View.VISIBLE
                    fragment.player.pause()
                    IDNFirebaseAnalytics.logEvent(LiveRoomAudienceTracker.ViewEndLive(endedRoom))
                    SideSheetDialogManager.closeAll()
                    fragment.hideSideSheets()
                }
            }
        }

        // Idle hides the chat-disconnected indicator and Disconnected shows it.
        when (state.chatStatus) {
            BaseLiveRoomAudienceViewState.ChatStatus.Idle -> {
                fragment.showChatDisconnected(false)
            }
            BaseLiveRoomAudienceViewState.ChatStatus.Disconnected -> {
                fragment.showChatDisconnected(true)
            }
        }
    }

    /**
     * Dispatches on caseId and casts the argument to the type that case needs. Any caseId without
     * its own branch, including 17 (the connectivity retry handed out below), ends in the else
     * branch and calls retry on the view model.
     */
    override fun invoke(o: Any?) {
        when (caseId) {
            // Heartbeat tick. The Int argument is turned into a string key for the schedule; for
            // example, a total time of 30 looks up the key "30".
            0 -> {
                val viewModel = fragment.viewModel
                val currentTotalTime = (o as Int).toString()
                // Nothing happens when heartbeats are disabled.
                if (viewModel.isHeartBeatEnabled()) {
                    val schedule = viewModel.viewState.heartBeat?.schedule
                    // This passes when there is no schedule or when the key exists. With no
                    // schedule the lookup below yields null and nothing is sent, so events only go
                    // out for keys that are present in the schedule.
                    if (schedule == null || schedule.containsKey(currentTotalTime)) {
                        val events = viewModel.viewState.heartBeat?.schedule?.getValue(currentTotalTime)
                        if (events != null) {
                            // Sending is launched in the view model's scope rather than the
                            // fragment's, so it is not tied to the fragment's lifecycle.
                            viewModel.launchInScope(viewModel.viewModelScope) {
                                viewModel.sendHeartBeat(events)
                            }
                        }
                    }
                }
            }
            // Effect rendering. The local function handles one effect, and effect types with no
            // branch are ignored by the final else.
            1 -> {
                fun renderEffect(effect: BaseLiveRoomAudienceEffect) {
                    when (effect) {
                        // Briefly shows the reconnected tooltip in portrait, then hides the
                        // fragment's other tooltips.
                        BaseLiveRoomAudienceEffect.ChatReconnected -> {
                            fragment.binding!!.portraitContainer.tooltipChatReconnected.showTooltipBriefly()
                            LivePlusRoomAudienceFragment.hideTooltips(fragment.binding!!)
                        }

                        is BaseLiveRoomAudienceEffect.ChatSent -> {
                            // Appends to the adapter's list and notifies only the new last
                            // position. For example, a list of 5 items grows to 6 and index 5 is
                            // reported as inserted.
                            fragment.chatListManager?.let { chatManager ->
                                val items = chatManager.adapter.items
                                items.add(effect.data)
                                chatManager.adapter.notifyItemInserted(items.size - 1)
                            }
                            // The flag is cleared before tracking, so each flagged send is tracked
                            // at most once even if more ChatSent effects follow. Tracking also
                            // needs a room.
                            if (fragment.pendingChatSent) {
                                fragment.pendingChatSent = false
                                fragment.viewModel.viewState.room?.let { room ->
                                    val mode = fragment.viewModel.viewState.roomMode
                                    trackAnalyticsEvent(LiveRoomAudienceTracker.SendChatSuccessful(room, false, mode))
                                }
                            }
                        }

                        is BaseLiveRoomAudienceEffect.NewBubbleChat -> {
                            val chat = effect.data
                            val binding = fragment.binding!!
                            // In PIP mode bubble chats are dropped and neither container receives
                            // them.
                            when (fragment.viewModel.viewState.roomMode) {
                                LiveRoomMode.PORTRAIT -> {
                                    binding.portraitContainer.bubbleChat.addChat(chat)
                                }
                                LiveRoomMode.LANDSCAPE -> {
                                    // In landscape clear screen only the user's own bubble chats are shown
                                    val isHiddenByClearScreen =
                                        fragment.viewModel.viewState.isLandscapeClearScreenEnabled &&
                                            fragment.viewModel.account?.uuid != chat.user.uuid
                                    if (!isHiddenByClearScreen) {
                                        binding.landscapeContainer.bubbleChat.addChat(chat)
                                    }
                                }
                                else -> Unit
                            }
                        }

                        is BaseLiveRoomAudienceEffect.NewChat -> {
                            fragment.chatListManager?.let { chatManager ->
                                val items = chatManager.adapter.items
                                items.add(effect.data)
                                chatManager.adapter.notifyItemInserted(items.size - 1)
                            }
                            fragment.showChatDisconnected(false)
                        }

                        is BaseLiveRoomAudienceEffect.SendChatError -> {
                            // The snackbar attaches to the editor of the current orientation, and
                            // falls back to the portrait editor in any other mode.
                            val targetView = when (fragment.viewModel.viewState.roomMode) {
                                LiveRoomMode.PORTRAIT -> fragment.binding!!.portraitContainer.chatEditor
                                LiveRoomMode.LANDSCAPE -> fragment.binding!!.landscapeChatEditor
                                else -> fragment.binding!!.portraitContainer.chatEditor
                            }
                            // The snackbar is handed to caseId 12, which resets its bottom margin
                            // in portrait mode.
                            IDNSnackBar.warning(
                                targetView,
                                effect.blockedMessage,
                                LivePlusRoomAudienceLambda(fragment, 12),
                            ).show()
                        }

                        // In landscape the editor's container must be made visible before the
                        // editor is shown. In PIP nothing opens.
                        BaseLiveRoomAudienceEffect.OpenChatEditor -> {
                            val binding = fragment.binding!!
                            when (fragment.viewModel.viewState.roomMode) {
                                LiveRoomMode.PORTRAIT -> {
                                    binding.portraitContainer.chatEditor.show()
                                }
                                LiveRoomMode.LANDSCAPE -> {
                                    binding.landscapeChatEditorContainer.visibility = View.VISIBLE
                                    binding.landscapeChatEditor.show()
                                }
                                LiveRoomMode.PIP -> Unit
                            }
                        }

                        // Clears both editors whatever the current mode, and hides the landscape
                        // editor container so a later open starts from a hidden state.
                        BaseLiveRoomAudienceEffect.ResetChatEditor -> {
                            val binding = fragment.binding!!
                            binding.portraitContainer.chatEditor.clearChatEditor()
                            binding.landscapeChatEditor.clearChatEditor()
                            binding.landscapeChatEditorContainer.visibility = View.GONE
                        }

                        // The swipe-to-clear hint exists only in the portrait container, so it is
                        // shown only in portrait mode.
                        BaseLiveRoomAudienceEffect.ShowSwipeClearTooltips -> {
                            if (fragment.viewModel.isPortraitMode()) {
                                fragment.binding!!.portraitContainer.showSwipeClearTooltips()
                            }
                        }

                        is BaseLiveRoomAudienceEffect.SetLandscapeAutoClearTimer -> {
                            // The timer is written to a shared top-level value used by the
                            // landscape auto-clear logic, not to this fragment.
                            autoClearDelay = effect.timer
                        }

                        is BaseLiveRoomAudienceEffect.Error -> {
                            // Network errors open the connectivity sheet, whose retry is caseId 17
                            // and falls through to view model retry. Any other error type opens
                            // the server error sheet.
                            when (effect.type) {
                                ResultError.NETWORK -> {
                                    fragment.childFragmentManager.showConnectivityIssueBottomSheet(
                                        onRetry = LivePlusRoomAudienceLambda(fragment, 17),
                                    )
                                }
                                else -> {
                                    // caseId 2 receives the created sheet and sets its retry
                                    // action to caseId 14, which also calls view model retry.
                                    ServerErrorBottomSheet(
                                        fragment.childFragmentManager,
                                        LivePlusRoomAudienceLambda(fragment, 2),
                                    ).show(true)
                                }
                            }
                        }

                        // Unauthorized handling is delegated entirely to the fragment.
                        BaseLiveRoomAudienceEffect.Unauthorized -> fragment.onUnauthorized()

                        is BaseLiveRoomAudienceEffect.NewGiftActivity -> {
                            // The gift is queued only if a gifting manager exists; otherwise it is
                            // dropped.
                            fragment.giftingManager?.enqueueGift(effect.data)
                        }

                        BaseLiveRoomAudienceEffect.OpenGiftBottomSheet -> fragment.openGiftBottomSheet()

                        is BaseLiveRoomAudienceEffect.NewLoveLetter -> {
                            // Love letters go to the fragment's love-letter manager queue.
                            fragment.loveLetterManager.enqueue(effect.data)
                        }

                        is BaseLiveRoomAudienceEffect.DeleteUserChats -> {
                            // Chats of the given user are marked deleted in the adapter rather
                            // than removed from the list.
                            fragment.chatListManager?.let { chatManager ->
                                chatManager.adapter.markChatDeleted(effect.uuid)
                            }
                        }

                        is BaseLiveRoomAudienceEffect.ShowBanUserBottomSheet -> {
                            // The ban sheet gets the chat that was acted on plus the view model's
                            // chat session before it is shown.
                            BanUserBottomSheet(fragment.childFragmentManager).apply {
                                chatDataView = effect.chatDataView
                                chatSession = fragment.viewModel.chatSession
                            }.show(true)
                        }

                        is BaseLiveRoomAudienceEffect.ShowMuteUserBottomSheet -> {
                            // Uses the type of the first Moderator entry in the role list. Without
                            // a moderator role, or without a room slug, no sheet is shown.
                            val muteDataView = effect.muteDataView
                            val moderatorType = fragment.viewModel.viewState.roleAccess
                                .firstOrNull { it is LiveRoleAccess.Moderator }
                                .let { it as? LiveRoleAccess.Moderator }
                                ?.type
                            if (moderatorType != null) {
                                val fragmentManager = fragment.childFragmentManager
                                val roomSlug = fragment.viewModel.viewState.room?.slug
                                if (roomSlug != null) {
                                    fragmentManager.showMuteUserBottomSheet(
                                        muteDataView,
                                        roomSlug,
                                        moderatorType,
                                    ) {
                                        // Confirming in the sheet sends a MuteUser intent carrying
                                        // the same mute data that opened it.
                                        fragment.viewModel.handleIntent(
                                            BaseLiveRoomAudienceIntent.MuteUser(muteDataView),
                                        )
                                    }
                                }
                            }
                        }

                        is BaseLiveRoomAudienceEffect.ShowMutedInformationBottomSheet -> {
                            // Information-only sheet; its callback does nothing.
                            fragment.childFragmentManager.showMutedBottomSheet(
                                effect.title,
                                effect.message,
                                true,
                            ) { }
                        }

                        is BaseLiveRoomAudienceEffect.NewAnnouncement -> {
                            // Announcements are appended to the chat list the same way as normal
                            // chats.
                            fragment.chatListManager?.let { chatManager ->
                                val items = chatManager.adapter.items
                                items.add(effect.data)
                                chatManager.adapter.notifyItemInserted(items.size - 1)
                            }
                        }

                        is BaseLiveRoomAudienceEffect.NewSystemMessage -> {
                            // System messages are appended to the chat list the same way as normal
                            // chats.
                            fragment.chatListManager?.let { chatManager ->
                                val items = chatManager.adapter.items
                                items.add(effect.data)
                                chatManager.adapter.notifyItemInserted(items.size - 1)
                            }
                        }

                        is BaseLiveRoomAudienceEffect.NewUserJoined -> {
                            // The join is added to both orientation activity views. It is added
                            // but not displayed when the fragment has user activity hidden.
                            val activityDataView = effect.activityDataView
                            val showActivity = !fragment.isUserActivityHidden
                            val binding = fragment.binding!!
                            binding.portraitContainer.roomUserActivity.addUserActivity(activityDataView, showActivity)
                            binding.landscapeUserActivity.roomUserActivityView.addUserActivity(activityDataView, showActivity)
                            // An entrance effect is queued only when the join carries one and the
                            // entrance manager exists.
                            effect.entranceDataView?.let { entranceDataView ->
                                fragment.elteTorManager?.enqueue(entranceDataView)
                            }
                        }

                        is BaseLiveRoomAudienceEffect.OpenLink -> fragment.openLink(effect.url)

                        is BaseLiveRoomAudienceEffect.OpenShareBottomSheet -> {
                            // Sharing needs a context, so the effect is dropped while the fragment
                            // is detached. The chosen share option is passed back to the fragment
                            // with that same context.
                            val context = fragment.context
                            if (context != null) {
                                val shareHelper = LiveShareHelper(context, effect.room)
                                IDNShareBottomSheet.show(fragment.childFragmentManager, shareHelper) {
                                    fragment.onShareOptionClicked(context, it)
                                }
                            }
                        }

                        is BaseLiveRoomAudienceEffect.PlayVideo -> {
                            // Hides any end-of-room view, then starts the stream only when the
                            // player is not already playing, so a repeated PlayVideo does not
                            // restart playback.
                            fragment.binding!!.roomEndView.visibility = View.GONE
                            val url = effect.url
                            if (!fragment.player.isPlaying) {
                                fragment.player.playStream(Uri.parse(url))
                            }
                            // Room components reappear 1000 ms later unless the clear-screen
                            // preference is on, in which case they stay hidden.
                            if (!fragment.viewModel.preferences.clearScreen.isEnabled()) {
                                Handler(Looper.getMainLooper()).postDelayed(
                                    { fragment.showRoomComponents() },
                                    1000L,
                                )
                            }
                        }

                        // Both orientation user-activity views are prepared together so either can
                        // take joins.
                        BaseLiveRoomAudienceEffect.PrepareRoom -> {
                            val binding = fragment.binding!!
                            binding.portraitContainer.roomUserActivity.prepare()
                            binding.landscapeUserActivity.roomUserActivityView.prepare()
                        }

                        is BaseLiveRoomAudienceEffect.ShowFeaturesOnboarding -> {
                            fragment.childFragmentManager.showFeaturesOnboarding(effect.featureList)
                        }

                        is BaseLiveRoomAudienceEffect.ShowProfileBottomSheet -> {
                            val uuid = effect.uuid
                            val showMuteButton = effect.showMuteButton
                            val muteDataView = effect.muteDataView
                            // Opens the profile for the current orientation. In PIP mode no
                            // profile opens.
                            when (fragment.viewModel.viewState.roomMode) {
                                LiveRoomMode.PORTRAIT -> {
                                    fragment.showProfilePortrait(uuid, showMuteButton, muteDataView)
                                }
                                LiveRoomMode.LANDSCAPE -> {
                                    fragment.showProfileLandscape(uuid, showMuteButton, muteDataView)
                                }
                                else -> Unit
                            }
                        }

                        is BaseLiveRoomAudienceEffect.CheckoutPaymentError -> {
                            // Shows an error tooltip with fixed top-up price-list strings; the
                            // effect carries no message of its own.
                            fragment.showTooltip(
                                IDNTooltip.Status.ERROR,
                                fragment.resources.getString(R.string.idn_live_top_up_error_get_price_list_title),
                                fragment.resources.getString(R.string.idn_live_top_up_error_get_price_list_msg),
                            )
                        }

                        is BaseLiveRoomAudienceEffect.ShowTopUpBottomSheet -> {
                            fragment.showTopUpBottomSheet(effect.productId)
                        }

                        is BaseLiveRoomAudienceEffect.StartTopUpFlow -> {
                            // Purchasing needs both a logged-in account uuid and an attached
                            // activity, and is skipped silently otherwise. The product list holds
                            // only the payment's package SKU.
                            val payment = effect.data
                            val productIds = listOf(payment.packageSku)
                            val account = fragment.viewModel.account
                            val userId = account?.uuid
                            if (userId != null) {
                                val activity = fragment.activity
                                if (activity != null) {
                                    // The two callbacks passed are onTopUpPurchased for this
                                    // payment and caseId 11, which shows the top-up success
                                    // tooltip.
                                    IDNRevenueCat.purchase(
                                        activity,
                                        payment.orderId,
                                        productIds,
                                        userId,
                                        fragment.viewModel.purchaseAttributes.value,
                                        { fragment.onTopUpPurchased(payment) },
                                        LivePlusRoomAudienceLambda(fragment, 11),
                                    )
                                }
                            }
                        }

                        BaseLiveRoomAudienceEffect.DismissSuggestion -> {
                            // Only the fragment's flag is cleared here; the suggestion view itself
                            // is not hidden in this branch.
                            fragment.suggestionVisible = false
                        }

                        is BaseLiveRoomAudienceEffect.ShowSuggestionEvent -> {
                            when (val event = effect.event) {
                                is LiveSuggestionDataView.TopUp -> {
                                    // A top-up suggestion fills the portrait suggestion view. Its
                                    // action button and close button send separate intents
                                    // carrying the same event, and the view is then shown with its
                                    // show animation.
                                    fragment.suggestionVisible = true
                                    fragment.binding!!.portraitContainer.suggestionAudience.run {
                                        iconUrl = event.icon
                                        message = event.message
                                        showActionButton(event.ctaCopy) {
                                            fragment.viewModel.handleIntent(
                                                BaseLiveRoomAudienceIntent.RequestSuggestionAction(event),
                                            )
                                        }
                                        setOnClosedListener {
                                            fragment.viewModel.handleIntent(
                                                BaseLiveRoomAudienceIntent.CloseTopUpSuggestion(event),
                                            )
                                        }
                                        visibility = View.VISIBLE
                                        startAnimation(showAnimation)
                                    }
                                }
                                is LiveSuggestionDataView.GiftCampaign -> {
                                    // Gift campaigns are queued, and the next one is shown only
                                    // when the added campaign is the only one pending. For
                                    // example, an empty queue becomes 1 and shows at once, while a
                                    // queue of 1 becomes 2 and the new campaign waits.
                                    fragment.giftSuggestionManager?.let { suggestionManager ->
                                        val events = listOf(event)
                                        val pendingCampaigns = suggestionManager.pendingCampaigns
                                        pendingCampaigns.addAll(events)
                                        if (pendingCampaigns.size == 1) {
                                            suggestionManager.showNextCampaign()
                                        }
                                    }
                                }
                            }
                        }

                        is BaseLiveRoomAudienceEffect.ShowErrorToast -> {
                            // A literal title or message wins over its resource id. No tooltip
                            // appears if no message can be resolved, but a null title is allowed.
                            val title = effect.title ?: effect.titleRes?.let { fragment.getString(it) }
                            val message = effect.message ?: effect.messageRes?.let { fragment.getString(it) }
                            if (message != null) {
                                fragment.showTooltip(IDNTooltip.Status.ERROR, title, message)
                            }
                        }

                        is BaseLiveRoomAudienceEffect.ShowWarningToast -> {
                            // Same resolution as the error toast, shown with warning styling.
                            val title = effect.title ?: effect.titleRes?.let { fragment.getString(it) }
                            val message = effect.message ?: effect.messageRes?.let { fragment.getString(it) }
                            if (message != null) {
                                fragment.showTooltip(IDNTooltip.Status.WARNING, title, message)
                            }
                        }

                        is LivePlusRoomAudienceEffect.UpdateLandscapeClearScreenIcon -> {
                            // Turning landscape clear screen on hides live effects that belong to
                            // other users while keeping the current user's own. Turning it off
                            // restores only the portrait gift views.
                            val isActive = effect.active
                            if (isActive) {
                                fragment.giftingManager?.let { giftingManager ->
                                    val currentUserUuid = fragment.viewModel.account?.uuid
                                    // The small gift slots check the first queued gift, while the
                                    // large gift check below looks at the last queued one. A view
                                    // is hidden only when that gift's sender is not the current
                                    // user.
                                    val topSmallGift = giftingManager.topSmallGiftQueue.firstOrNull()
                                    if (topSmallGift != null && topSmallGift.user.uuid != currentUserUuid) {
                                        giftingManager.activeTopSmallGiftView()?.hide()
                                    }
                                    val bottomSmallGift = giftingManager.bottomSmallGiftQueue.firstOrNull()
                                    if (bottomSmallGift != null && bottomSmallGift.user.uuid != currentUserUuid) {
                                        giftingManager.activeBottomSmallGiftView()?.hide()
                                    }
                                    val largeGift = giftingManager.largeGiftQueue.lastOrNull()
                                    if (largeGift != null && largeGift.user.uuid != currentUserUuid) {
                                        giftingManager.activeLargeGiftView()?.hide()
                                    }
                                }

                                fragment.elteTorManager?.let { elteTorManager ->
                                    val currentUserUuid = fragment.viewModel.account?.uuid
                                    // Entrance views run their onHidden callback before being
                                    // hidden, and the medium and large views have their display
                                    // count reset to 0.
                                    val pendingEffect = elteTorManager.pendingEffects.firstOrNull()
                                    if (pendingEffect != null && pendingEffect.user.uuid != currentUserUuid) {
                                        elteTorManager.activeSmallEntranceView()?.let { smallView ->
                                            smallView.onHidden?.invoke()
                                            smallView.visibility = View.GONE
                                        }
                                        elteTorManager.activeMediumEntranceView()?.let { mediumView ->
                                            mediumView.onHidden?.invoke()
                                            mediumView.visibility = View.GONE
                                            mediumView.displayCount = 0
                                        }
                                    }
                                    val pendingLargeEffect = elteTorManager.pendingLargeEffects.firstOrNull()
                                    if (pendingLargeEffect != null && pendingLargeEffect.user.uuid != currentUserUuid) {
                                        elteTorManager.activeLargeEntranceView()?.let { largeView ->
                                            largeView.onHidden?.invoke()
                                            largeView.visibility = View.GONE
                                            largeView.displayCount = 0
                                        }
                                    }
                                }

                                // The bubble on screen is hidden only if the chat at the head of
                                // the pending list belongs to someone else.
                                val bubbleChat = fragment.binding!!.landscapeContainer.bubbleChat
                                val myUuid = fragment.viewModel.account?.uuid
                                val pendingChats = bubbleChat.pendingChats
                                val currentChat = pendingChats.firstOrNull()
                                if (currentChat != null && currentChat.user.uuid != myUuid) {
                                    bubbleChat.binding.bubbleContainer.clearAnimation()
                                    bubbleChat.visibility = View.GONE
                                }
                                // Pending chats from other users are dropped so they do not appear
                                // after clear screen; the user's own chats stay queued.
                                pendingChats.removeAll { it.user.uuid != myUuid }

                                val portraitContainer = fragment.binding!!.portraitContainer
                                val largeGiftView = portraitContainer.largeGift
                                // Hiding the large gift animation is posted to the gift
                                // container's queue rather than run immediately.
                                largeGiftView.binding.giftContainer.post { largeGiftView.hideGiftAnimation() }
                                portraitContainer.topSmallGift.enterClearScreen()
                                portraitContainer.bottomSmallGift.enterClearScreen()
                            } else {
                                val portraitContainer = fragment.binding!!.portraitContainer
                                val largeGiftView = portraitContainer.largeGift
                                largeGiftView.binding.giftContainer.post { largeGiftView.showGiftAnimation() }
                                portraitContainer.topSmallGift.exitClearScreen()
                                portraitContainer.bottomSmallGift.exitClearScreen()
                            }
                            // The landscape clear-screen icon's activated state follows the effect
                            // in both cases.
                            fragment.binding!!.landscapeContainer.ivClearScreen.isActivated = isActive
                        }

                        LivePlusRoomAudienceEffect.PauseVideo -> {
                            fragment.player.pause()
                        }

                        // Shows a short toast only when a context is available, but the activity
                        // is finished either way.
                        LivePlusRoomAudienceEffect.PlaybackTokenInvalid -> {
                            val context = fragment.context
                            if (context != null) {
                                context.showToast(Toast.LENGTH_SHORT, fragment.getString(2132018373))
                            }
                            fragment.activity?.finish()
                        }

                        is LivePlusRoomAudienceEffect.ShowUserId -> {
                            // Rendering the user id runs in a coroutine on the fragment's
                            // lifecycle scope.
                            fragment.lifecycleScope.launch {
                                fragment.renderUserId(effect)
                            }
                        }

                        is LivePlusRoomAudienceEffect.ShowSettingsBottomSheet -> {
                            // Settings item clicks go to caseId 3.
                            val settings = effect.settings
                            val dispatch = LivePlusRoomAudienceLambda(fragment, 3)
                            when (fragment.viewModel.viewState.roomMode) {
                                LiveRoomMode.PORTRAIT -> {
                                    // In portrait the sheet is built only for a non-empty list and
                                    // is not shown again while one with the same tag already
                                    // exists.
                                    val settingsBottomSheet = if (settings.isNotEmpty()) {
                                        LiveSettingBottomSheet().apply {
                                            this.data = settings
                                            this.onItemClick = dispatch
                                        }
                                    } else {
                                        null
                                    }
                                    if (settingsBottomSheet != null) {
                                        val fragmentManager = fragment.childFragmentManager
                                        val tag = "live-settings-dialog"
                                        if (fragmentManager.findFragmentByTag(tag) == null) {
                                            settingsBottomSheet.show(fragmentManager, tag)
                                        }
                                    }
                                }
                                LiveRoomMode.LANDSCAPE -> {
                                    // The landscape side sheet has neither the empty check nor the
                                    // duplicate check, and it needs a context.
                                    val context = fragment.context
                                    if (context != null) {
                                        LiveSettingSideSheet(context).apply {
                                            this.data = settings
                                            this.onItemClick = dispatch
                                        }.show()
                                    }
                                }
                                else -> Unit
                            }
                        }

                        is LivePlusRoomAudienceEffect.ShowResolutionsBottomSheet -> {
                            // Resolution picks go to caseId 4, and back navigation calls the
                            // fragment's onResolutionBack.
                            val resolutions = effect.resolutions
                            val back = { fragment.onResolutionBack() }
                            val dispatch = LivePlusRoomAudienceLambda(fragment, 4)
                            when (fragment.viewModel.viewState.roomMode) {
                                LiveRoomMode.PORTRAIT -> {
                                    val fragmentManager = fragment.childFragmentManager
                                    val selectedResolution = fragment.viewModel.viewState.selectedResolution
                                    val tag = "live-resolution-dialog"
                                    // A resolution sheet with this tag that is already open blocks
                                    // a second one.
                                    if (fragmentManager.findFragmentByTag(tag) == null) {
                                        LiveResolutionBottomSheet().apply {
                                            this.data = resolutions
                                            // With no saved selection the first option is marked
                                            // selected, so the list must be non-empty in that case
                                            // or first() throws.
                                            this.selectedResolution = selectedResolution ?: resolutions.first()
                                            this.onBack = back
                                            this.onItemClick = dispatch
                                        }.show(fragmentManager, tag)
                                    }
                                }
                                LiveRoomMode.LANDSCAPE -> {
                                    val context = fragment.context
                                    if (context != null) {
                                        val selectedResolution = fragment.viewModel.viewState.selectedResolution
                                        LiveResolutionSideSheet(context).apply {
                                            this.data = resolutions
                                            this.selectedResolution = selectedResolution ?: resolutions.first()
                                            this.onItemClick = dispatch
                                            this.onBack = back
                                        }.show()
                                    }
                                }
                                else -> Unit
                            }
                        }

                        is LivePlusRoomAudienceEffect.UpdateStreamResolution -> {
                            // Switches the player to the chosen resolution by name.
                            fragment.player.changeResolution(effect.resolutionName)
                        }

                        is LivePlusRoomAudienceEffect.ShowSecurityWarning -> {
                            // The blocked and warned checks are independent, so a status with both
                            // set shows the toast, finishes the activity, and still tries to show
                            // the warning sheet.
                            if (fragment.viewModel.deviceSecurityStatus.value.blocked) {
                                val context = fragment.context
                                if (context != null) {
                                    context.showToast(Toast.LENGTH_LONG, fragment.getString(2132018414))
                                }
                                fragment.activity?.finish()
                            }
                            if (fragment.viewModel.deviceSecurityStatus.value.warned) {
                                val parentFragmentManager = fragment.parentFragmentManager
                                val activity = fragment.activity
                                if (activity != null) {
                                    // The developer-mode sheet is shown on the parent fragment
                                    // manager, and its open action is caseId 13, which dismisses
                                    // the sheet and finishes the activity.
                                    val onOpen = LivePlusRoomAudienceLambda(fragment, 13)
                                    parentFragmentManager.showBottomSheet("developer-mode") {
                                        setDeveloperModeContent(activity, onOpen)
                                    }
                                }
                            }
                        }

                        BaseLiveRoomAudienceEffect.OpenTopGifter -> {
                            fragment.showTopGifter()
                        }

                        else -> Unit
                    }
                }
                // The argument must be a BaseLiveRoomAudienceEffect; LivePlus effects are matched
                // inside renderEffect as well.
                val effect = o as BaseLiveRoomAudienceEffect
                renderEffect(effect)
            }
            2 -> {
                // Receives the newly built server error sheet and makes its retry call caseId 14.
                val bottomSheet = o as ServerErrorBottomSheet
                bottomSheet.retry = LivePlusRoomAudienceLambda(fragment, 14)
            }
            3 -> {
                val settingDataView = o as LiveRoomSettingDataView
                // Only the resolution setting is handled. The options come from the player, capped
                // by the room's maximum stream resolution, and any other setting is ignored.
                when (settingDataView.config()) {
                    LiveRoomSettingDataView.Config.RESOLUTION -> {
                        val maxStreamResolution = fragment.viewModel.viewState.maxStreamResolution
                        val resolutions = fragment.player.resolutionOptions(maxStreamResolution)
                        fragment.viewModel.handleIntent(
                            LivePlusRoomAudienceIntent.ClickResolutionOption(resolutions),
                        )
                    }
                    else -> Unit
                }
            }
            4 -> {
                val resolution = o as LiveResolutionDataView
                // A picked resolution is saved through the view model, not applied to the player
                // here.
                fragment.viewModel.handleIntent(LivePlusRoomAudienceIntent.SaveSelectedResolution(resolution))
            }
            5 -> {
                val state = o
                // State rendering entry point; the argument is cast inside renderState.
                renderState(state)
            }
            6 -> {
                // The argument is a user uuid, and the profile opens without a mute button or mute
                // data.
                fragment.showProfilePortrait(o as String, false, null)
            }
            7 -> {
                fragment.showProfileLandscape(o as String, false, null)
            }
            8 -> {
                // Forwards the raw event string to the view model unparsed.
                fragment.viewModel.handleIntent(BaseLiveRoomAudienceIntent.OnRawEventReceived(o as String))
            }
            // A tap on a user's bubble chat goes to the view model.
            9 -> {
                fragment.viewModel.handleIntent(
                    BaseLiveRoomAudienceIntent.ClickUserBubbleChat(o as LiveRoomBubbleChatDataView),
                )
            }
            // Handles a bubble chat tap the same way as caseId 9.
            10 -> {
                fragment.viewModel.handleIntent(
                    BaseLiveRoomAudienceIntent.ClickUserBubbleChat(o as LiveRoomBubbleChatDataView),
                )
            }
            // Shows the top-up success tooltip; the argument is not used.
            11 -> {
                fragment.showTooltip(
                    IDNTooltip.Status.SUCCESS,
                    fragment.resources.getString(R.string.idn_live_top_up_success_title),
                    fragment.resources.getString(R.string.idn_live_top_up_success_desc),
                )
            }
            12 -> {
                val snackBar = o as IDNSnackBar
                // The snackbar's bottom margin is reset only in portrait mode.
                if (fragment.viewModel.viewState.roomMode == LiveRoomMode.PORTRAIT) snackBar.resetBottomMargin()
            }
            13 -> {
                // Dismisses the developer-mode sheet first and then finishes the activity if it is
                // still attached.
                val bottomSheet = o as IDNBottomSheet
                bottomSheet.dismiss()
                fragment.activity?.finish()
            }
            14 -> {
                // Retries whatever the view model last failed on.
                fragment.viewModel.retry()
            }
            15 -> {
                val dataView = o as ExploreButtonView.DataView
                val url = dataView.url
                // An explore item without a URL is ignored. Otherwise its name and URL are sent as
                // a click intent.
                if (url != null) {
                    val intent = BaseLiveRoomAudienceIntent.ClickExploreButton(dataView.name, url)
                    fragment.viewModel.handleIntent(intent)
                }
            }
            16 -> {
                // Makes the snackbar dismissible, and resets its bottom margin in portrait mode as
                // caseId 12 does.
                val snackBar = o as IDNSnackBar
                snackBar.setDismissible(true)
                if (fragment.viewModel.isPortraitMode()) snackBar.resetBottomMargin()
            }
            else -> {
                // Fallback for every caseId not listed above, including 17 from the connectivity
                // sheet.
                fragment.viewModel.retry()
            }
        }
    }
}
