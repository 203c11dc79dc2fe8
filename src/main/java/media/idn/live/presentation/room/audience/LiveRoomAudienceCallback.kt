/*
 * Wraps many audience live room callbacks in one function object. Each instance holds the fragment
 * and a branch number, and invoke casts its untyped argument to whatever that branch expects. Low
 * branches handle small UI callbacks: heartbeat ticks, raw events, reloads, retry wiring, snackbar
 * margins and bubble or explore taps. Branch 13 draws a whole LiveRoomAudienceViewState onto both
 * the portrait and landscape containers. Any branch number without its own case takes the argument
 * as a BaseLiveRoomAudienceEffect. Several branches build new instances with other branch numbers
 * and hand them out as listeners, so taps, retries and telemetry come back into invoke; a value of
 * the wrong type for its branch throws ClassCastException at the cast.
 */
package media.idn.live.presentation.room.audience

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.net.Uri
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import media.idn.core.extension.toJson
import media.idn.core.framework.tracker.idnAnalytics.trackAnalyticsEvent
import media.idn.core.framework.vendors.firebase.IDNFirebaseAnalytics
import media.idn.core.presentation.widget.IDNSnackBar
import media.idn.core.presentation.widget.IDNTooltip
import media.idn.core.presentation.widget.SideSheetDialogManager
import media.idn.core.presentation.widget.bottomsheet.ServerErrorBottomSheet
import media.idn.core.presentation.widget.bottomsheet.share.IDNShareBottomSheet
import media.idn.core.presentation.widget.bottomsheetV2.bottomsheets.showConnectivityIssueBottomSheet
import media.idn.core.presentation.widget.bottomsheetV2.bottomsheets.onboarding.showFeaturesOnboarding
import media.idn.core.presentation.widget.chat.resetChatEditor
import media.idn.core.presentation.widget.live.plusHorizontal.LivePlusHorizontalClickDispatcher
import media.idn.domain.interactor.account.accountOf
import media.idn.domain.model.ResultError
import media.idn.domain.model.live.LiveRoleAccess
import media.idn.domain.model.live.LiveRoom
import media.idn.domain.model.live.LiveType
import media.idn.explore.util.LambdaDispatcher
import media.idn.live.R
import media.idn.live.eventTracker.LiveRoomAudienceTracker
import media.idn.live.presentation.BaseLiveRoomAudienceEffect
import media.idn.live.presentation.BaseLiveRoomAudienceIntent
import media.idn.live.presentation.BaseLiveRoomAudienceViewState
import media.idn.live.presentation.room.LiveRoomBubbleChatDataView
import media.idn.live.presentation.room.LiveSuggestionDataView
import media.idn.live.presentation.room.audience.roomComponents.autoClearDelay
import media.idn.live.presentation.room.audience.roomComponents.bindPortraitExplore
import media.idn.live.presentation.room.audience.roomComponents.bindPortraitTopGifter
import media.idn.live.presentation.room.audience.roomComponents.bindTopGifter
import media.idn.live.presentation.room.audience.roomComponents.setComponentsVisible
import media.idn.live.presentation.room.audience.roomComponents.setPortraitComponentsVisible
import media.idn.live.presentation.room.audience.roomComponents.setupPortraitAds
import media.idn.live.presentation.room.audience.roomComponents.showSwipeClearTooltips
import media.idn.live.presentation.room.showTooltipBriefly
import media.idn.live.presentation.widget.ExploreButtonView
import media.idn.live.presentation.widget.ban.BanUserBottomSheet
import media.idn.live.presentation.widget.mute.show
import media.idn.live.presentation.widget.mute.showMutedBottomSheet
import media.idn.live.util.LiveShareHelper
import media.idn.payment.revenuecat.IDNRevenueCat

/**
 * Callback shared by the audience live room screen; [branch] selects the action that runs.
 */
class LiveRoomAudienceCallback(
    val fragment: LiveRoomAudienceFragment,
    val branch: Int,
) : (Any?) -> Unit {

    /**
     * Chooses the action by the branch given at construction, not by the argument's runtime type.
     * Branch 2 and branch 10 share the reload action, so the connectivity sheet's retry and the
     * server error sheet's retry both reload the view model.
     */
    override fun invoke(value: Any?) {
        when (branch) {
            // Sends the heartbeat events mapped to the current watch time
            0 -> with(fragment.viewModel) {
                // The tick arrives as an Int number of watched units and becomes the String key of
                // the heartbeat type map. For example, 300 becomes "300", which only triggers a
                // heartbeat if the map holds that exact key.
                val currentTotalTime = (value as Int).toString()
                // Every heartbeat step below runs only when the view model's crashlytics() returns
                // true.
                if (crashlytics()) {
                    val data = (viewState as LiveRoomAudienceViewState).heartBeat
                    // If heartBeat or its type map is null, the safe call yields null rather than
                    // false. The check then lets execution fall through, and the next lookup's
                    // elvis return stops it instead.
                    if (data?.type?.containsKey(currentTotalTime) == false) return
                    val bubbles = (viewState as LiveRoomAudienceViewState).heartBeat
                        ?.type?.get(currentTotalTime) ?: return
                    // The notification runs on the view model's io dispatcher inside
                    // viewModelScope, so it is cancelled along with the view model rather than the
                    // fragment.
                    viewModelScope.launch(dispatcher.io) { notifyHeartBeating(bubbles) }
                }
            }

            // The raw String is forwarded unparsed; the view model's intent handling decides what
            // it means.
            1 -> fragment.viewModel.event(BaseLiveRoomAudienceIntent.OnRawEventReceived(value as String))
            10, 2 -> fragment.viewModel.reload()
            // Branch 3 serves as the init hook of a ServerErrorBottomSheet. It wires that sheet's
            // retry to a branch 10 instance, which reloads the view model when tapped.
            3 -> (value as ServerErrorBottomSheet).onRetry = LiveRoomAudienceCallback(fragment, branch = 10)
            // Branch 4 is handed to the revenue purchase flow as its telemetry dispatcher and
            // shows the checkout success snackbar whenever it is invoked.
            4 -> fragment.showStatusSnackBar(
                status = IDNTooltip.Status.SUCCESS,
                header = fragment.resources.getString(R.string.lbl_live_error_checkout_success_header),
                description = fragment.resources.getString(R.string.lbl_live_error_checkout_success_description)
            )
            // Branches 5 and 6 send the same click intent, so the caller's choice between them
            // makes no difference to the result.
            5, 6 -> fragment.viewModel.event(BaseLiveRoomAudienceIntent.ClickUserBubbleChat(value as LiveRoomBubbleChatDataView))
            // Resets the snackbar's bottom margin only in portrait mode; in landscape or PiP the
            // snackbar keeps its margin. This is the callback the SendChatError warning passes in.
            7 -> (value as IDNSnackBar).takeIf {
                (fragment.viewModel.viewState as LiveRoomAudienceViewState).liveRoomMode == LiveRoomMode.PORTRAIT
            }?.resetBottomMargin()

            // Unlike branch 7, this always makes the snackbar dismissible and resets its margin in
            // both portrait and landscape, as judged by isPortraitOrLandscape.
            12 -> with(value as IDNSnackBar) {
                setDismissible(true)
                takeIf { fragment.viewModel.isPortraitOrLandscape() }?.resetBottomMargin()
            }

            // Branch 8 is bound to the portrait streamer bubble, so it opens the profile as a
            // bottom sheet with no mute button.
            8 -> fragment.renderProfileBottomSheet(uuid = value as String, showMuteButton = false, muteType = null)
            // Branch 9 is bound to the landscape streamer bubble and opens the same profile as a
            // side sheet instead.
            9 -> fragment.renderProfileSideSheet(uuid = value as String, showMuteButton = false, muteType = null)
            11 -> {
                val dataView = value as ExploreButtonView.DataView
                val url = dataView.url
                // An explore button without a url is ignored; no intent is sent and nothing is
                // shown.
                if (url != null) {
                    fragment.viewModel.event(BaseLiveRoomAudienceIntent.ClickExploreButton(dataView.name, url))
                }
            }

            // Renders the latest view state
            13 -> with(value as LiveRoomAudienceViewState) {
                // Local copies let the nested with blocks refer to the streamer room and chat
                // settings without clashing with the binding's members.
                val dataView = streamer
                val chatConfig = chatSettings
                // The streamer bubbles, video state views and chat streamer identifier are only
                // updated when the state carries a streamer; otherwise they keep whatever they
                // showed before.
                if (dataView != null) with(fragment.binding) {
                    // Both bubbles get their own callback instance, so a tap in portrait opens a
                    // bottom sheet while the same tap in landscape opens a side sheet.
                    fragment.bindStreamerBubble(
                        view = portraitContainer.streamerBubble,
                        room = dataView,
                        callback = LiveRoomAudienceCallback(fragment, branch = 8)
                    )
                    fragment.bindStreamerBubble(
                        view = landscapeContainer.streamerBubble,
                        room = dataView,
                        callback = LiveRoomAudienceCallback(fragment, branch = 9)
                    )
                    // BROADCASTING shows the muted audio hint and hides the paused overlay, ENDED
                    // does the opposite, and a null state hides both.
                    when (dataView.videoState) {
                        LiveRoom.VideoState.BROADCASTING -> {
                            portraitContainer.tooltipsMutedAudio.isVisible = true
                            pausedVideoContainer.isVisible = false
                        }

                        LiveRoom.VideoState.ENDED -> {
                            portraitContainer.tooltipsMutedAudio.isVisible = false
                            pausedVideoContainer.isVisible = true
                        }

                        null -> {
                            portraitContainer.tooltipsMutedAudio.isVisible = false
                            pausedVideoContainer.isVisible = false
                        }
                    }
                    // The adapter only learns the streamer's uuid when it is non-null; with a null
                    // uuid it keeps any identifier set earlier.
                    fragment.chatListManager?.let { manager ->
                        dataView.streamer.uuid?.let { identifier ->
                            manager.adapter.setStreamerIdentifier(identifier)
                        }
                    }
                }
                fragment.chatEditorManager?.apply {
                    // Incoming bubble chats need only a user tier, while outgoing ones also need
                    // that tier's bubbleChat. A tier with a null bubbleChat therefore shows
                    // incoming bubbles but cannot send one. Both values come from the view model's
                    // current state, not from the state passed in.
                    updateBubbleChat(
                        hasIncomingBubbleChat = (fragment.viewModel.viewState as LiveRoomAudienceViewState).userTier != null,
                        hasOutgoingBubbleChat = (fragment.viewModel.viewState as LiveRoomAudienceViewState).userTier?.bubbleChat != null
                    )
                    // Without chat settings, the text views keep their current visibility and
                    // config.
                    chatConfig?.let { settings ->
                        setTextViewsVisible(isVisible = settings.isEnabled)
                        applyChatConfig(chatSettings = settings)
                    }
                    // A banned user always sees the banned message; otherwise the hint comes from
                    // the chat settings and is null when there are none.
                    setTextViewsText(
                        text = when (fragment.viewModel.isUserBannedFromRoom) {
                            true -> fragment.getString(R.string.text_chat_user_banned)
                            else -> chatConfig?.hint
                        }
                    )
                }
                with(fragment.binding) {
                    // The portrait chips and the landscape carousel get the same ad titles, both
                    // with LiveType.PERSONAL. The landscape carousel is given no click handler.
                    portraitContainer.setupPortraitAds(
                        viewLifecycleOwner = fragment.viewLifecycleOwner,
                        chipTitles = ads,
                        liveType = LiveType.PERSONAL
                    )
                    setupAds(
                        carousel = landscapeContainer.adsContainer,
                        viewLifecycleOwner = fragment.viewLifecycleOwner,
                        chipTitles = ads,
                        liveType = LiveType.PERSONAL,
                        onAdClick = null
                    )
                }
                // Forwards the room state to the chat list so its display follows the room.
                fragment.chatListManager?.updateRoomState(roomState = roomState)
                // The gift box animation is loaded into both orientation containers only when the
                // state includes a gift box config.
                giftBoxSound?.let { config ->
                    with(fragment.binding) {
                        LiveRoomAudienceFragment.loadGiftBoxAnimation(
                            animationView = portraitContainer.lottieGiftIcon,
                            data = config
                        )
                        LiveRoomAudienceFragment.loadGiftBoxAnimation(
                            animationView = landscapeContainer.lottieGiftIcon,
                            data = config
                        )
                    }
                }
                // Explore data and top gifters are bound on every render, whatever the current
                // mode, so switching orientation shows fresh data without another render.
                fragment.binding.portraitContainer
                    .bindPortraitExplore(exploreData = exploreData)
                fragment.binding.portraitContainer.bindPortraitTopGifter(
                    topGifter = topGifter
                )
                fragment.binding.landscapeContainer.bindTopGifter(
                    topGifter = topGifter
                )
                with(fragment.binding) {
                    // The mode is read from the view model's current state. Each case asks the
                    // fragment for the mode change before adjusting components, so the surface
                    // update afterwards uses the new orientation.
                    when ((fragment.viewModel.viewState as LiveRoomAudienceViewState).liveRoomMode) {
                        LiveRoomMode.PORTRAIT -> {
                            fragment.requestModeChange(LiveRoomMode.PORTRAIT)
                            fragment.chatListManager?.setLiveRoomMode(
                                liveRoomMode = LiveRoomMode.PORTRAIT
                            )
                            portraitContainer.setPortraitComponentsVisible(isVisible = true)
                            landscapeContainer.setComponentsVisible(isVisible = false)
                            // The toggle icon always shows the mode a tap would switch to: the
                            // landscape icon while in portrait, and the portrait icon while in
                            // landscape.
                            imageView.setImageResource(R.drawable.ic_landscape_mode)
                            fragment.updateSurfaceForOrientation()
                        }

                        LiveRoomMode.LANDSCAPE -> {
                            fragment.requestModeChange(LiveRoomMode.LANDSCAPE)
                            fragment.chatListManager?.setLiveRoomMode(
                                liveRoomMode = LiveRoomMode.LANDSCAPE
                            )
                            portraitContainer.setPortraitComponentsVisible(isVisible = false)
                            landscapeContainer.setComponentsVisible(isVisible = true)
                            imageView.setImageResource(R.drawable.ic_portrait_mode)
                            fragment.updateSurfaceForOrientation()
                        }

                        // PiP hides all room components and only updates the surface margin. The
                        // chat list mode and the container visibility stay as they were.
                        LiveRoomMode.PIP -> {
                            fragment.requestModeChange(LiveRoomMode.PIP)
                            fragment.hideRoomComponents()
                            fragment.updateSurfaceMargin()
                        }
                    }
                }
                // The activation status drives the player. Activated unmutes, Deactivated hides
                // components and mutes, Ended pauses and shows the end view, and Loading only
                // hides components.
                when (status) {
                    BaseLiveRoomAudienceViewState.Status.Activated -> fragment.playerManager.unmute()
                    BaseLiveRoomAudienceViewState.Status.Deactivated -> {
                        fragment.hideRoomComponents()
                        fragment.playerManager.mute()
                    }

                    BaseLiveRoomAudienceViewState.Status.Ended -> {
                        fragment.playerManager.pause()
                        with(fragment.parentFragmentManager) {
                            // Tells the parent fragment manager, under a fixed request key, which
                            // room slug went offline so the host can react.
                            val bundle = bundleOf("live-room-slug" to fragment.viewModel.slug)
                            setFragmentResult(
                                "request-live-room-offline",
                                bundle
                            )
                        }
                        (fragment.viewModel.viewState as LiveRoomAudienceViewState).streamer?.let { room ->
                            with(fragment.binding) {
                                // The room is switched to portrait first so the end view is shown
                                // in portrait layout. Ended handling only proceeds this far when a
                                // streamer is present.
                                fragment.viewModel.event(BaseLiveRoomAudienceIntent.ChangeToPortraitMode)
                                roomEndView.run {
                                    setStreamer(streamer = room)
                                    setOnCloseListener { fragment.closeActivity(streamer = room) }
                                }
                                fragment.binding.roomEndView.isVisible = true
                                fragment.playerManager.pause()
                                IDNFirebaseAnalytics.trackEvent(
                                    LiveRoomAudienceTracker.ViewEndLive(room)
                                )
                                // Dismisses every open side sheet and the love letter so none
                                // stays on top of the end view.
                                SideSheetDialogManager.dismissAll()
                                fragment.dismissLoveLetter()
                            }
                        }
                    }

                    BaseLiveRoomAudienceViewState.Status.Loading -> fragment.hideRoomComponents()
                }
                // Only the Disconnected chat status shows the disconnected tooltip; Idle hides it.
                when (chatStatus) {
                    BaseLiveRoomAudienceViewState.ChatStatus.Idle -> {
                        fragment.showChatDisconnectedTooltip(visible = false)
                    }

                    BaseLiveRoomAudienceViewState.ChatStatus.Disconnected -> {
                        fragment.showChatDisconnectedTooltip(visible = true)
                    }
                }
            }

            // Handles one-off effects
            else -> when (val effect = value as BaseLiveRoomAudienceEffect) {
                BaseLiveRoomAudienceEffect.ChatReconnected -> {
                    fragment.binding.portraitContainer.tooltipChatReconnected.showTooltipBriefly()
                    // Requests a layout refresh right after the reconnected tooltip is shown.
                    LiveRoomAudienceFragment.requestLayoutRefresh(fragment.binding)
                }

                is BaseLiveRoomAudienceEffect.ChatSent -> {
                    fragment.chatListManager?.let { manager ->
                        val adapter = manager.adapter
                        // Appending and then notifying at size - 1 points at the new last item.
                        // For example, with 5 chats the new one lands at index 5 and the adapter
                        // inserts a single row there.
                        adapter.chats.add(effect.data)
                        adapter.notifyItemInserted(adapter.chats.size - 1)
                    }
                    // The isInitialized flag makes this analytics event fire at most once while
                    // the flag stays true. The first sent chat clears it, so later ChatSent
                    // effects skip tracking until something sets it again.
                    if (fragment.isInitialized) {
                        fragment.isInitialized = false
                        (fragment.viewModel.viewState as LiveRoomAudienceViewState).streamer?.let {
                            trackAnalyticsEvent(
                                event = LiveRoomAudienceTracker.SendChatSuccessful(
                                    streamer = it,
                                    isFromEvent = false,
                                    liveRoomMode = (fragment.viewModel.viewState as LiveRoomAudienceViewState).liveRoomMode
                                )
                            )
                        }
                    }
                }

                is BaseLiveRoomAudienceEffect.NewBubbleChat -> {
                    with(fragment.binding) {
                        // Bubble chats only appear in the view of the current mode; in PiP they
                        // are dropped.
                        when ((fragment.viewModel.viewState as LiveRoomAudienceViewState).liveRoomMode) {
                            LiveRoomMode.PORTRAIT -> {
                                portraitContainer.bubbleChatView.addBubbleChat(effect.data)
                            }

                            LiveRoomMode.LANDSCAPE -> {
                                landscapeContainer.bubbleChat.addBubbleChat(effect.data)
                            }

                            else -> Unit
                        }
                    }
                }

                is BaseLiveRoomAudienceEffect.NewChat -> {
                    fragment.chatListManager?.let { manager ->
                        val adapter = manager.adapter
                        adapter.chats.add(effect.data)
                        adapter.notifyItemInserted(adapter.chats.size - 1)
                    }
                    // A chat arriving proves the connection works, so the disconnected tooltip is
                    // hidden.
                    fragment.showChatDisconnectedTooltip(visible = false)
                }

                is BaseLiveRoomAudienceEffect.SendChatError -> {
                    fragment.binding.run {
                        // The warning is anchored to the chat editor of the current mode, and PiP
                        // falls back to the portrait editor. The branch 7 callback then resets the
                        // margin only in portrait.
                        val parent = when ((fragment.viewModel.viewState as LiveRoomAudienceViewState).liveRoomMode) {
                            LiveRoomMode.PORTRAIT -> portraitContainer.chatEditor
                            LiveRoomMode.LANDSCAPE -> landscapeChatEditor
                            else -> portraitContainer.chatEditor
                        }
                        IDNSnackBar
                            .makeWarning(
                                view = parent,
                                message = effect.blockedMessage,
                                callback = LiveRoomAudienceCallback(fragment, branch = 7)
                            ).show()
                    }
                }

                BaseLiveRoomAudienceEffect.OpenChatEditor -> {
                    with(fragment.binding) {
                        when ((fragment.viewModel.viewState as LiveRoomAudienceViewState).liveRoomMode) {
                            LiveRoomMode.PORTRAIT -> portraitContainer.chatEditor.show()
                            LiveRoomMode.LANDSCAPE -> {
                                // The landscape editor's container is made visible before the
                                // editor is shown, and ResetChatEditor hides it again.
                                landscapeChatEditorContainer.isVisible = true
                                landscapeChatEditor.show()
                            }

                            LiveRoomMode.PIP -> Unit
                        }
                    }
                }

                // Resets both editors whatever the current mode, so switching orientation never
                // shows a stale draft.
                BaseLiveRoomAudienceEffect.ResetChatEditor -> {
                    fragment.binding.run {
                        portraitContainer.chatEditor.resetChatEditor()
                        landscapeChatEditor.resetChatEditor()
                        landscapeChatEditorContainer.isVisible = false
                    }
                }

                // The swipe clear tooltips appear only in portrait or landscape, and always on the
                // portrait container.
                BaseLiveRoomAudienceEffect.ShowSwipeClearTooltips -> {
                    fragment.viewModel
                        .takeIf { it.isPortraitOrLandscape() }
                        ?.apply { fragment.binding.portraitContainer.showSwipeClearTooltips() }
                }

                is BaseLiveRoomAudienceEffect.SetLandscapeAutoClearTimer -> {
                    // Writes the top-level autoClearDelay variable from the room components
                    // package, so the change applies wherever that value is read.
                    autoClearDelay = effect.timer
                }

                is BaseLiveRoomAudienceEffect.Error -> {
                    when (effect.type) {
                        // A network error shows the connectivity sheet, whose retry reloads
                        // through branch 2. Any other error type shows the server error sheet set
                        // up by branch 3.
                        ResultError.NETWORK -> fragment.childFragmentManager.showConnectivityIssueBottomSheet(
                            onRetry = LiveRoomAudienceCallback(fragment, branch = 2)
                        )
                        else -> ServerErrorBottomSheet(
                            fragmentManager = fragment.childFragmentManager,
                            init = LiveRoomAudienceCallback(fragment, branch = 3)
                        ).apply { show(true) }
                    }
                }

                BaseLiveRoomAudienceEffect.Unauthorized -> fragment.renderLoginCta2()
                is BaseLiveRoomAudienceEffect.NewGiftActivity -> {
                    // Gifts are queued with the gifting manager rather than played here; if that
                    // manager is null, the gift is dropped.
                    fragment.giftingManager?.enqueueGift(effect.data)
                }

                BaseLiveRoomAudienceEffect.OpenGiftBottomSheet -> {
                    fragment.openGiftSheet()
                }

                is BaseLiveRoomAudienceEffect.NewLoveLetter -> {
                    fragment.loveLetterManager.value.processIncomingEvent(effect.event)
                }

                is BaseLiveRoomAudienceEffect.DeleteUserChats -> {
                    fragment.chatListManager?.let { manager ->
                        manager.adapter.deleteUserChats(uuid = effect.uuid)
                    }
                }

                is BaseLiveRoomAudienceEffect.ShowBanUserBottomSheet -> {
                    // The ban sheet receives the chat entry and the view model's chat session
                    // before it is shown.
                    BanUserBottomSheet(fragment.childFragmentManager).apply {
                        chatDataView = effect.chatDataView
                        chatSession = fragment.viewModel.chatSession
                        show(true)
                    }
                }

                is BaseLiveRoomAudienceEffect.ShowMuteUserBottomSheet -> {
                    (fragment.viewModel.viewState as LiveRoomAudienceViewState).liveRoles.firstNotNullOfOrNull {
                        // Uses the first Moderator role in the state's role list. Without one, or
                        // with a null type, nothing is shown; a null streamer slug returns from
                        // invoke altogether.
                        when (it) {
                            is LiveRoleAccess.Moderator -> it
                            else -> null
                        }
                    }?.type?.let { type ->
                        fragment.childFragmentManager
                            .show(
                                muteType = effect.muteDataView,
                                slug = (fragment.viewModel.viewState as LiveRoomAudienceViewState).streamer?.slug ?: return,
                                streamerType = type,
                                listener = { fragment.onUserMuted(effect.muteDataView) }
                            )
                    }
                }

                is BaseLiveRoomAudienceEffect.ShowMutedInformationBottomSheet -> {
                    // The muted information sheet gets a close button and an empty listener, so
                    // closing it triggers nothing else.
                    fragment.childFragmentManager.showMutedBottomSheet(
                        announcement = effect.title,
                        description = effect.message,
                        showCloseButton = true,
                        listener = { }
                    )
                }

                is BaseLiveRoomAudienceEffect.NewAnnouncement -> {
                    fragment.chatListManager?.let { manager ->
                        val adapter = manager.adapter
                        // Announcements go into the same chat list as regular chats, appended at
                        // the end in the same way.
                        adapter.chats.add(effect.data)
                        adapter.notifyItemInserted(adapter.chats.size - 1)
                    }
                }

                is BaseLiveRoomAudienceEffect.NewSystemMessage -> {
                    fragment.chatListManager?.let { manager ->
                        val adapter = manager.adapter
                        adapter.chats.add(effect.data)
                        adapter.notifyItemInserted(adapter.chats.size - 1)
                    }
                }

                is BaseLiveRoomAudienceEffect.NewUserJoined -> {
                    // The flag is false only in PiP. Both the portrait and landscape activity
                    // views get the entry, so either orientation shows the joins.
                    val inPortrait = !fragment.isInPip
                    with(fragment.binding) {
                        portraitContainer.roomUserActivityView.addUserActivity(
                            data = effect.activityDataView,
                            isPortrait = inPortrait
                        )
                        landscapeChatView.roomUserActivityView.addUserActivity(
                            data = effect.activityDataView,
                            isPortrait = inPortrait
                        )
                    }
                    // Entrance data is optional and is queued separately from the activity line;
                    // nothing is queued when the manager is null.
                    effect.entranceDataView?.let {
                        fragment.elteTorManager?.enqueue(it)
                    }
                }

                is BaseLiveRoomAudienceEffect.OpenLink -> {
                    fragment.openUrl(url = effect.url)
                }

                is BaseLiveRoomAudienceEffect.OpenShareBottomSheet -> {
                    // The share sheet needs a context, so nothing is shown while the fragment has
                    // none.
                    fragment.context?.let { context ->
                        IDNShareBottomSheet.show(
                            fragmentManager = fragment.childFragmentManager,
                            provider = LiveShareHelper(
                                context = context,
                                room = effect.room
                            ),
                            listener = LambdaDispatcher(
                                branch = 28,
                                fragment = fragment,
                                data = context
                            )
                        )
                    }
                }

                is BaseLiveRoomAudienceEffect.PlayVideo -> {
                    with(fragment.binding) {
                        roomEndView.isVisible = false
                    }
                    val url = effect.url
                    // Playback starts only when the player is idle, so a repeated PlayVideo effect
                    // does not restart a stream that is already playing.
                    if (!fragment.playerManager.isPlaying) fragment.playerManager.play(Uri.parse(url))
                    // The parent is told, with an empty bundle, that playback has been requested.
                    fragment.parentFragmentManager.setFragmentResult(
                        "request-live-room-play",
                        bundleOf()
                    )
                }

                BaseLiveRoomAudienceEffect.PrepareRoom -> {
                    fragment.binding.run {
                        // Clears the join activity in both orientations before the parent is told
                        // the room is ready, so no entries from a previous room remain.
                        portraitContainer.roomUserActivityView.clear()
                        landscapeChatView.roomUserActivityView.clear()
                    }
                    fragment.parentFragmentManager.setFragmentResult(
                        "request-live-room-ready",
                        bundleOf("live-room-slug" to fragment.viewModel.slug)
                    )
                    // The streamer is sent as JSON, which is null without a streamer. The result
                    // is cleared right away, so a listener registered afterwards never receives
                    // stale room data.
                    fragment.parentFragmentManager.setFragmentResult(
                        "request-update-room-data",
                        bundleOf(
                            "live-room-data" to (fragment.viewModel.viewState as LiveRoomAudienceViewState).streamer?.toJson()
                        )
                    )
                    fragment.parentFragmentManager.clearFragmentResult("request-update-room-data")
                }

                is BaseLiveRoomAudienceEffect.ShowFeaturesOnboarding -> {
                    fragment.childFragmentManager.showFeaturesOnboarding(
                        featuresOnboarding = effect.featureList
                    )
                }

                is BaseLiveRoomAudienceEffect.ShowProfileBottomSheet -> {
                    with(fragment) {
                        // Portrait opens the profile as a bottom sheet and landscape as a side
                        // sheet, with the mute options from the effect; PiP ignores the request.
                        when ((fragment.viewModel.viewState as LiveRoomAudienceViewState).liveRoomMode) {
                            LiveRoomMode.PORTRAIT -> {
                                renderProfileBottomSheet(
                                    uuid = effect.uuid,
                                    showMuteButton = effect.showMuteButton,
                                    muteType = effect.muteDataView
                                )
                            }

                            LiveRoomMode.LANDSCAPE -> {
                                renderProfileSideSheet(
                                    uuid = effect.uuid,
                                    showMuteButton = effect.showMuteButton,
                                    muteType = effect.muteDataView
                                )
                            }

                            else -> Unit
                        }
                    }
                }

                is BaseLiveRoomAudienceEffect.CheckoutPaymentError -> {
                    fragment.showStatusSnackBar(
                        status = IDNTooltip.Status.ERROR,
                        header = fragment.resources.getString(R.string.lbl_live_error_checkout_header),
                        description = fragment.resources.getString(R.string.lbl_live_error_checkout_description)
                    )
                }

                is BaseLiveRoomAudienceEffect.ShowTopUpBottomSheet -> {
                    // Passes the product id from the effect to the top up gold sheet.
                    fragment.openTopUpGoldSheet(productId = effect.productId)
                }

                is BaseLiveRoomAudienceEffect.StartTopUpFlow -> {
                    // The purchase runs only when the account has a uuid and the fragment has an
                    // activity; otherwise the effect is dropped. It buys exactly one package SKU.
                    val skus = listOf(effect.data.packageSku)
                    val uuid = fragment.viewModel.accountState.value.accountOf()?.uuid
                    if (uuid != null) fragment.activity?.let { activity ->
                        val orderId = effect.data.orderId
                        // The checkout success snackbar is wired through a branch 4 instance as
                        // the telemetry dispatcher, and the order data goes to the waiting process
                        // dispatcher.
                        IDNRevenueCat.purchaseProducts(
                            activity = activity,
                            orderId = orderId,
                            subscriptionSkus = skus,
                            userId = uuid,
                            dimensions = fragment.viewModel.commonDimensions.value,
                            waitingProcessViewDispatcher = LambdaDispatcher(
                                branch = 29,
                                fragment = fragment,
                                data = effect.data
                            ),
                            telemetryDispatcher = LiveRoomAudienceCallback(fragment, branch = 4)
                        )
                    }
                }

                is BaseLiveRoomAudienceEffect.ShowSuggestionEvent -> when (val event = effect.event) {
                    is LiveSuggestionDataView.TopUp -> {
                        // Top up suggestions set isSuggestionShown and always use the portrait
                        // suggestion view.
                        fragment.isSuggestionShown = true
                        fragment.binding.portraitContainer.suggestionAudienceView.run {
                            setIconUrl(iconUrl = event.icon)
                            setMessage(text = event.message)
                            showActionButton(
                                text = event.ctaCopy,
                                action = SuggestionActionCallback(
                                    branch = 0,
                                    fragment = fragment,
                                    data = event
                                )
                            )
                            setOnClosedListener(
                                SuggestionActionCallback(
                                    branch = 1,
                                    fragment = fragment,
                                    data = event
                                )
                            )
                            isVisible = true
                            startAnimation(showAnimation)
                        }
                    }

                    is LiveSuggestionDataView.GiftCampaign -> {
                        fragment.giftSuggestionManager?.let { manager ->
                            val events = listOf(event)
                            manager.pendingEvents.addAll(events)
                            // The queue had been empty only if its size is exactly 1 after the
                            // add, so only then is the suggestion shown right away. When events
                            // were already waiting, this one just joins the queue.
                            if (manager.pendingEvents.size == 1) manager.showNextSuggestion()
                        }
                    }
                }

                // Only clears the flag set for top up suggestions; the suggestion view's
                // visibility is left unchanged here.
                BaseLiveRoomAudienceEffect.DismissSuggestion -> fragment.apply {
                    isSuggestionShown = false
                }

                is BaseLiveRoomAudienceEffect.ShowErrorToast -> {
                    // A title string takes precedence over a title resource, and the header may
                    // stay null. When both the message and the message resource are missing,
                    // invoke returns and no snackbar is shown.
                    fragment.showStatusSnackBar(
                        status = IDNTooltip.Status.ERROR,
                        header = effect.title
                            ?: effect.titleRes?.let(fragment::getString),
                        description = effect.message
                            ?: effect.messageRes?.let(fragment::getString)
                            ?: return
                    )
                }

                is BaseLiveRoomAudienceEffect.ShowWarningToast -> {
                    // Follows the same precedence and early return as the error toast, with
                    // warning status.
                    fragment.showStatusSnackBar(
                        status = IDNTooltip.Status.WARNING,
                        header = effect.title
                            ?: effect.titleRes?.let(fragment::getString),
                        description = effect.message
                            ?: effect.messageRes?.let(fragment::getString)
                            ?: return
                    )
                }

                LiveRoomAudienceEffect.ShowSwipeDownTooltips -> {
                    // The swipe down hint appears only in portrait or landscape, and always on the
                    // portrait container.
                    if (fragment.viewModel.isPortraitOrLandscape()) {
                        fragment.binding.portraitContainer.apply {
                            secondAnimationView.run {
                                isVisible = true
                                setOnClickListener(LivePlusHorizontalClickDispatcher(this, branch = 18))
                                c(object : AnimatorListenerAdapter() {
                                    // Hides the hint view when the animation reports its end, so
                                    // it is only visible while it plays.
                                    override fun onAnimationEnd(animation: Animator) {
                                        isVisible = false
                                    }
                                })
                            }
                        }
                    }
                }

                BaseLiveRoomAudienceEffect.OpenTopGifter -> {
                    // Asks the fragment to open the top gifter view; effects without a case of
                    // their own are ignored.
                    fragment.openTopGifter()
                }

                else -> Unit
            }
        }
    }

}
