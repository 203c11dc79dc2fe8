/*
 * Turns the streamer screen's view-model output and widget callbacks into actions on
 * LiveRoomStreamerFragment, with one class standing in for many callbacks. The integer type chosen
 * at construction selects a branch. Type 0 handles one-off effects such as chat, entrance, gift,
 * mute, pause and error events. Type 9 renders a full LiveRoomStreamerViewState and wires the
 * broadcast manager's listeners. The other types forward a clicked item or signal reading to the
 * view model as an intent, set up a bottom sheet, or reload. All branches work through the
 * fragment's shared state: its binding, its chat, entrance and gift queues, the pause bookkeeping
 * and the bottom sheets it keeps so they can be reused.
 */
package media.idn.live.presentation.room.streamer

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import coil.load
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import media.idn.core.extension.navigateTo
import media.idn.core.extension.number.prettify
import media.idn.core.extension.showToast
import media.idn.core.presentation.widget.IDNSnackBar
import media.idn.core.presentation.widget.IDNTooltip
import media.idn.core.presentation.widget.bottomsheet.DoubleButtonsStyle
import media.idn.core.presentation.widget.bottomsheet.IDNBottomSheet
import media.idn.core.presentation.widget.bottomsheet.ServerErrorBottomSheet
import media.idn.core.presentation.widget.bottomsheetV2.bottomsheets.onboarding.showFeaturesOnboardingBottomSheet
import media.idn.core.presentation.widget.bottomsheetV2.bottomsheets.showConnectivityIssueBottomSheet
import media.idn.core.presentation.widget.chat.resetAndHide
import media.idn.core.presentation.widget.profile.ProfileBottomSheet
import media.idn.domain.model.ResultError
import media.idn.domain.model.live.LiveElteTor
import media.idn.domain.model.live.LiveRoleAccess
import media.idn.domain.model.live.LiveRoom
import media.idn.domain.model.live.LiveType
import media.idn.live.presentation.room.LiveRoomBubbleChatDataView
import media.idn.live.presentation.room.LiveRoomChatDataView
import media.idn.live.presentation.room.LiveRoomSettingDataView
import media.idn.live.presentation.room.audience.LiveRoomAudienceActionDispatcher
import media.idn.live.presentation.room.setTooltipVisible
import media.idn.live.presentation.room.showTooltipBriefly
import media.idn.live.presentation.summary.LiveSummaryFragment
import media.idn.live.presentation.widget.mute.showMuteUserBottomSheet
import media.idn.live.presentation.widget.mute.showMutedInformationBottomSheet
import media.idn.live.presentation.widget.settings.LiveSettingBottomSheet

/**
 * One Function1 implementation serves as many different callbacks. The fragment passed in supplies
 * all state. The type code decides which branch invoke runs and what p1 must be. Code here creates
 * further instances with types 3, 4, 5, 7, 8 and 10, so a single event can start a chain of
 * callbacks.
 */
class LiveRoomStreamerCallback(
    private val fragment: LiveRoomStreamerFragment,
    private val type: Int
) : Function1<Any?, Unit> {

    /**
     * p1 is cast without a check to the type the selected branch expects, so passing the wrong
     * kind of value throws ClassCastException. An unknown type code, such as the 10 that the
     * server-error retry uses, falls through to the final reload branch.
     */
    override fun invoke(p1: Any?) {
        when(type) {
            // Effects are one-shot events from the view model. with(fragment) lets each case reach
            // the fragment's binding, queues and view model directly.
            0 -> with(fragment) {
                when (val effect = p1 as LiveRoomStreamerEffect) {
                    is LiveRoomStreamerEffect.NewChat -> {
                        // Only the chat that takes the queue from empty to one item launches a
                        // coroutine on the IO dispatcher. Chats that arrive while the queue
                        // already holds items are just appended and left for the run that is
                        // already in progress.
                        chatQueue.add(effect.data)
                        if (chatQueue.size == 1) {
                            lifecycleScope.launch(Dispatchers.IO) {
                                saveAndRunChatQueue()
                            }
                        }
                        // Receiving a chat hides the disconnected tooltip that the state renderer
                        // shows for ChatViewState.Status.Disconnected.
                        binding.tooltipChatDisconnected.setTooltipVisible(false)
                    }
                    is LiveRoomStreamerEffect.NewBubbleChat -> binding.bubbleChatView.addBubble(effect.data)
                    is LiveRoomStreamerEffect.NewSystemMessage -> addSystemMessage(effect.data)
                    is LiveRoomStreamerEffect.NewAnnouncement -> addSystemMessage(effect.data)
                    is LiveRoomStreamerEffect.ChatSent -> addSystemMessage(effect.data)
                    LiveRoomStreamerEffect.OpenChatEditor -> binding.chatEditor.show()
                    LiveRoomStreamerEffect.ResetAndHideChatEditor -> binding.chatEditor.resetAndHide()
                    is LiveRoomStreamerEffect.DeleteUserChats -> chatAdapter?.markChatDeleted(effect.uuid)
                    is LiveRoomStreamerEffect.NewUserJoined -> {
                        // The join is always recorded in the activity view. An entrance animation
                        // is queued only while the fragment is attached.
                        binding.roomUserActivityView.addActivity(effect.data, true)
                        effect.entranceDataView?.let { entrance ->
                            if (isAdded) {
                                // Entrances of type L go to the large queue and every other type
                                // goes to the small queue, so the two sizes play independently.
                                when (entrance.type) {
                                    LiveElteTor.Type.L -> largeEntranceQueue.add(entrance)
                                    else -> smallEntranceQueue.add(entrance)
                                }

                                with(binding) {
                                    // A small entrance starts only when it is the sole queued item
                                    // and neither the small nor the medium entrance view is
                                    // visible. Otherwise it waits in the queue behind the one that
                                    // is showing.
                                    if (smallEntranceQueue.size == 1 &&
                                        !smallElteTor.isVisible &&
                                        !mediumElteTor.isVisible
                                    ) {
                                        showSmallElteTor(this)
                                    }
                                    if (largeEntranceQueue.size == 1 && !largeElteTor.isVisible) {
                                        // The large view plays the head of the queue without
                                        // removing it, and an action built from the same entrance
                                        // is passed along with it.
                                        largeEntranceQueue.firstOrNull()?.let { first ->
                                            largeElteTor.play(
                                                first,
                                                LiveRoomElteTorAction(fragment, first, this, 2)
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                    is LiveRoomStreamerEffect.ShowMuteUserBottomSheet -> {
                        val muteUser = effect.muteDataView
                        // Only moderators are allowed to mute other users
                        val moderator = viewModel.currentState.roleAccesses
                            .firstOrNull { it is LiveRoleAccess.Moderator } as? LiveRoleAccess.Moderator
                        // If the user has no moderator role access, or the room has no slug yet,
                        // the mute sheet is not shown and nothing happens.
                        val moderatorType = moderator?.type
                        if (moderatorType != null) {
                            val manager = childFragmentManager
                            val slug = viewModel.currentState.data?.slug
                            if (slug != null) {
                                // The value the sheet returns is sent back together with the muted
                                // user as a MuteUser intent.
                                showMuteUserBottomSheet(manager, muteUser, slug, moderatorType) {
                                    viewModel.dispatch(LiveRoomStreamerIntent.MuteUser(muteUser, it))
                                }
                            }
                        }
                    }
                    is LiveRoomStreamerEffect.ShowMutedInformationBottomSheet -> showMutedInformationBottomSheet(
                        childFragmentManager,
                        effect.title,
                        effect.message,
                        false,
                        LiveRoomStreamerStaticAction(0)
                    )
                    LiveRoomStreamerEffect.ChatReconnected -> binding.tooltipChatReconnected.showTooltipBriefly()
                    is LiveRoomStreamerEffect.SendChatError -> {
                        // A rejected chat shows the message text carried by the effect as a
                        // warning tooltip.
                        showTooltip(
                            status = IDNTooltip.Status.WARNING,
                            description = effect.blockedMessage
                        )
                    }
                    is LiveRoomStreamerEffect.Error -> when (effect.type) {
                        // A network error offers a connectivity sheet whose retry is type 3, a
                        // plain reload. Any other error opens the server-error sheet, and type 4
                        // receives that sheet and sets its retry.
                        ResultError.NETWORK -> showConnectivityIssueBottomSheet(
                            childFragmentManager,
                            onRetry = LiveRoomStreamerCallback(fragment, 3)
                        )
                        else -> ServerErrorBottomSheet(
                            parentFragmentManager,
                            LiveRoomStreamerCallback(fragment, 4)
                        ).showSheet(true)
                    }
                    is LiveRoomStreamerEffect.SetVideoQuality -> {
                        val manager = broadcastManager
                        // IDN Live Plus rooms take the live-plus quality and all other live types
                        // take the default. The width and height of the chosen value become the
                        // encoder's video size.
                        val quality = if (effect.liveType == LiveType.IDNLIVEPLUS) {
                            streamQualityProvider.livePlusQuality.value
                        } else {
                            streamQualityProvider.defaultQuality.value
                        }
                        manager.setVideoSize(quality.width, quality.height)
                    }
                    LiveRoomStreamerEffect.SwitchCamera -> broadcastManager.switchCamera()
                    is LiveRoomStreamerEffect.UpdateSignal -> with(binding) {
                        // The icon, label and text colour all come from resource ids held by the
                        // signal value.
                        val signal = effect.signal
                        ivSignal.setImageResource(signal.iconRes)
                        tvSignal.setText(signal.label)
                        tvSignal.setTextColor(requireContext().getColor(signal.colorRes))
                    }
                    LiveRoomStreamerEffect.DismissSettingBottomSheet -> settingsBottomSheet?.dismiss()
                    is LiveRoomStreamerEffect.ShowSettingsBottomSheet -> {
                        // A settings sheet that is already attached under the tag is reused. A new
                        // one is built only when there are settings to show, so an empty list with
                        // no existing sheet leaves the field null and nothing is shown.
                        settingsBottomSheet = (childFragmentManager.findFragmentByTag("live-settings-dialog") as? LiveSettingBottomSheet) ?: if (effect.settings.isNotEmpty()) {
                            LiveSettingBottomSheet().apply {
                                data = effect.settings
                                callback = LiveRoomStreamerCallback(fragment, 5)
                            }
                        } else null

                        settingsBottomSheet?.let { settings ->
                            val manager = childFragmentManager
                            // The tag check stops the same sheet from being added twice when this
                            // effect fires again while it is open.
                            if (manager.findFragmentByTag("live-settings-dialog") == null) {
                                settings.show(manager, "live-settings-dialog")
                            }
                        }
                    }
                    is LiveRoomStreamerEffect.MuteAudio -> {
                        // Mute and unmute only toggle the device microphone and send the effect's
                        // metadata through the broadcast manager. The chronometer is left alone.
                        microphoneHandler.audioManager.isMicrophoneMute = true
                        broadcastManager.sendMetadata(effect.metaData)
                    }
                    is LiveRoomStreamerEffect.UnmuteAudio -> {
                        microphoneHandler.audioManager.isMicrophoneMute = false
                        broadcastManager.sendMetadata(effect.metaData)
                    }
                    is LiveRoomStreamerEffect.PauseVideo -> {
                        // Pausing also mutes the microphone. The isPaused guard keeps a repeated
                        // pause from overwriting the stored duration.
                        microphoneHandler.audioManager.isMicrophoneMute = true
                        broadcastManager.sendMetadata(effect.metaData)
                        if (!isPaused) {
                            val elapsedTime = SystemClock.elapsedRealtime()
                            // pausedDuration holds the time shown on the chronometer. For example,
                            // with base 1 000 and a pause at 61 000 ms of elapsed realtime, it
                            // stores 60 000, which is one minute.
                            pausedDuration = elapsedTime - binding.chronometer.base
                            binding.chronometer.stop()
                            isPaused = true
                        }
                    }
                    is LiveRoomStreamerEffect.UnpauseVideo -> {
                        microphoneHandler.audioManager.isMicrophoneMute = false
                        broadcastManager.sendMetadata(effect.metaData)
                        if (isPaused) {
                            binding.chronometer.apply {
                                // Resuming rebuilds base so the display continues from the stored
                                // value. For example, resuming at 100 000 with 60 000 stored sets
                                // base to 40 000, and the display shows one minute again.
                                base = SystemClock.elapsedRealtime() - pausedDuration

                                // Pads the elapsed time to HH:MM:SS
                                format = if (pausedDuration >= 3600000L) "0%s" else "00:%s"
                                // Chronometer prints MM:SS under an hour and H:MM:SS from an hour
                                // on, which is 3 600 000 ms. The listener switches between the
                                // "00:" and "0" prefixes when the elapsed time crosses that
                                // boundary, so the display stays in HH:MM:SS.
                                setOnChronometerTickListener {
                                    val hourFormat = if (SystemClock.elapsedRealtime() - it.base >= 3600000L) "0%s" else "00:%s"
                                    if (it.format != hourFormat) {
                                        it.format = hourFormat
                                        // Chronometer.setBase redraws the text, so assigning the
                                        // same base makes the new format appear immediately
                                        // instead of on the next tick.
                                        it.base = it.base
                                    }
                                }
                                start()
                            }
                            isPaused = false
                        }
                    }
                    LiveRoomStreamerEffect.EntityNotFound -> {
                        // A toast is shown from a string resource and the hosting activity is
                        // closed.
                        context?.showToast(0, getString(2132018334))
                        activity?.finish()
                    }
                    is LiveRoomStreamerEffect.ShowFeaturesOnboarding -> {
                        showFeaturesOnboardingBottomSheet(childFragmentManager, effect.featureList)
                    }
                    is LiveRoomStreamerEffect.NewGiftActivity -> {
                        val gift = effect.data
                        if (isAdded) {
                            // A gift with a large asset goes to the large queue. A gift with a
                            // small asset goes to one of the two small lanes, so a gift with both
                            // assets is queued twice.
                            if (gift.item.asset.large != null) {
                                largeGiftQueue.add(gift)
                            }

                            if (gift.item.asset.small != null) {
                                // Small gifts go to the bottom lane unless it already holds more
                                // than the top lane. For example, with both lanes empty the gift
                                // goes to the bottom, with bottom 1 and top 0 it goes to the top,
                                // and with both at 1 it goes to the bottom again.
                                if (bottomGiftQueue.size <= topGiftQueue.size) {
                                    bottomGiftQueue.add(gift)
                                } else {
                                    topGiftQueue.add(gift)
                                }
                            }

                            with(binding) {
                                val topSmallGift = smallGiftContainerTop
                                val bottomSmallGift = smallGiftContainerBottom

                                // Each lane starts playing only when its queue has just received
                                // its first item and its container is not already visible.
                                // Otherwise the gift waits behind the one on screen.
                                if (bottomGiftQueue.size == 1 && bottomSmallGift.visibility != View.VISIBLE) {
                                    showSmallGift(this, bottomGiftQueue, bottomSmallGift)
                                }
                                if (topGiftQueue.size == 1 && topSmallGift.visibility != View.VISIBLE) {
                                    showSmallGift(this, topGiftQueue, topSmallGift)
                                }
                                if (largeGiftQueue.size == 1 && largeGiftContainer.visibility != View.VISIBLE) {
                                    showLargeGift(this)
                                }
                            }
                        }
                    }
                    is LiveRoomStreamerEffect.OpenTopGifter -> {
                        openTopGifter(effect.roomSlug)
                    }
                    is LiveRoomStreamerEffect.ShowErrorToast -> with(binding) {
                        // The title may be missing. A message is required, taken from the literal
                        // text or else the string resource, and with neither, the return leaves
                        // invoke without showing anything.
                        val title = effect.title ?: effect.titleRes?.let { getString(it) }
                        val message = effect.message ?: effect.messageRes?.let { getString(it) } ?: return

                        showTooltip(
                            status = IDNTooltip.Status.ERROR,
                            title = title,
                            description = message
                        )
                    }
                    is LiveRoomStreamerEffect.ShowProfileBottomSheet -> {
                        // The mute button is always made visible, but its click handler is
                        // attached only when the effect allows muting.
                        ProfileBottomSheet.Builder(effect.uuid).apply {
                            isMuteButtonVisible = true
                            isLiveButtonVisible = false
                            if (effect.showMuteButton) {
                                onMuteClicked = LiveRoomAudienceActionDispatcher(6, effect.muteDataView, fragment)
                            }
                        }.build().show(childFragmentManager, "profile_bottom_sheet")
                    }
                    is LiveRoomStreamerEffect.ShowWarningToast -> with(binding) {
                        val title = effect.title ?: effect.titleRes?.let { getString(it) }
                        val message = effect.message ?: effect.messageRes?.let { getString(it) } ?: return

                        showTooltip(
                            status = IDNTooltip.Status.WARNING,
                            title = title,
                            description = message
                        )
                    }
                }
            }
            // Configures a passed-in IDNBottomSheet with an illustration, a title and two
            // mixed-style buttons, whose clicks go to LiveRoomStreamerSheetAction.
            1 -> with(fragment) {
                val sheet = p1 as IDNBottomSheet
                sheet.setIllustration(2131231561)
                sheet.setTitle(2132018307)
                sheet.setupDoubleButtons(
                    DoubleButtonsStyle.MIX,
                    LiveRoomStreamerSheetAction(sheet, fragment, 0)
                )
            }
            // Forwards a tapped bubble chat to the view model.
            2 -> with(fragment) {
                val view = p1 as LiveRoomBubbleChatDataView
                viewModel.dispatch(
                    LiveRoomStreamerIntent.ClickUserBubbleChat(view)
                )
            }
            // Used as the connectivity sheet's retry and simply reloads the room.
            3 -> with(fragment) {
                viewModel.reload()
            }
            4 -> with(fragment) {
                // Gives the server-error sheet a retry callback of type 10, which matches no case
                // and so falls through to a reload.
                val sheet = p1 as ServerErrorBottomSheet
                sheet.retry = LiveRoomStreamerCallback(fragment, 10)
            }
            5 -> with(fragment) {
                // Forwards the chosen settings option to the view model.
                val view = p1 as LiveRoomSettingDataView
                viewModel.dispatch(
                    LiveRoomStreamerIntent.SelectSettingOption(view)
                )
            }
            6 -> with(fragment) {
                // Forwards a tapped chat row to the view model.
                val view = p1 as LiveRoomChatDataView
                viewModel.dispatch(
                    LiveRoomStreamerIntent.ClickUserChat(view)
                )
            }
            7 -> with(fragment) {
                // Registered as the stream error listener. The error is reported only when room
                // data is loaded, and the report is posted to the UI thread. requireActivity
                // throws if the fragment is already detached.
                if (viewModel.currentState.data != null) {
                    fragment.requireActivity().runOnUiThread(StreamErrorReporter(fragment))
                }
            }
            8 -> with(fragment) {
                // Registered as the signal-strength listener. Each reading becomes a
                // CheckSignalStrength intent.
                val strength = p1 as SignalStrength
                viewModel.dispatch(
                    LiveRoomStreamerIntent.CheckSignalStrength(strength)
                )
            }
            9 -> with(fragment) {
                with(binding) {
                    // Renders the whole view state. It runs once per state and sets every part, so
                    // each branch must set both the visible and the hidden case.
                    val state = p1 as LiveRoomStreamerViewState
                    state.data?.let {
                        ivCover.load(it.coverUrl)
                        ivAvatar.load(it.streamer.avatar) {
                            placeholder(2131231553)
                            error(2131231553)
                            fallback(2131231553)
                        }
                        // The viewer count is prettified and then put into a format string
                        // resource.
                        tvViewers.text = root.context
                            .getString(2132018410)
                            .format(it.viewerCount.prettify)

                        val statisticDataView = it.statistic
                        tvStatisticPoints.text = statisticDataView.points.prettify
                        tvStatisticCount.text = statisticDataView.count.toString()

                        // The signal indicator is shown only while the entity status is not
                        // BROADCASTING. The camera-effect button below uses the same status rule.
                        signalContainer.isVisible = it.entity.status != LiveRoomStreamerDataView.Entity.Status.BROADCASTING
                    }

                    val topGifter = state.topGifterConfig
                    topGifterButtonView.apply {
                        // The top-gifter button appears only when a config exists and the streamer
                        // panel is visible, and it is bound only when a config exists.
                        visibility = if (topGifter != null && streamerPanelContainer.isVisible) {
                            View.VISIBLE
                        } else {
                            View.GONE
                        }

                        if (topGifter != null) {
                            bind(topGifter.label, topGifter.icon)
                        }
                    }

                    val pinnedChat = state.pinnedChat
                    // With no pinned chat, both the chat container and its error container are
                    // hidden.
                    if (pinnedChat == null) {
                        pinnedChatContainer.isVisible = false
                        pinnedChatErrorContainer.isVisible = false
                    } else {
                        // A create or delete failure swaps the pinned chat for an error container
                        // titled with the current account. Each failure gets its own message,
                        // close action and retry action. Idle renders the pinned data when there
                        // is any.
                        when (val status = pinnedChat.status) {
                            is PinnedChatViewState.Status.CreateError -> {
                                pinnedChatContainer.isVisible = false
                                pinnedChatErrorContainer.apply {
                                    isVisible = true
                                    setButtonInProgress(false)
                                    setMessage(getString(2132018265))
                                    viewModel.currentAccount()?.let { account ->
                                        setTitle(account.name)
                                        setThumbnail(account.avatar)
                                    }
                                    setOnClose(LiveRoomStreamerAction(fragment, 3))
                                    setOnRetry(LiveRoomAudienceActionDispatcher(5, fragment, status.message))
                                }
                            }
                            PinnedChatViewState.Status.Idle -> {
                                pinnedChat.data?.let { renderPinnedChat(it) }
                            }
                            PinnedChatViewState.Status.DeleteError -> {
                                pinnedChatContainer.isVisible = false
                                pinnedChatErrorContainer.apply {
                                    isVisible = true
                                    setButtonInProgress(false)
                                    setMessage(getString(2132018266))
                                    viewModel.currentAccount()?.let { account ->
                                        setTitle(account.name)
                                        setThumbnail(account.avatar)
                                    }
                                    setOnClose(LiveRoomStreamerAction(fragment, 6))
                                    setOnRetry(LiveRoomStreamerAction(fragment, 7))
                                }
                            }
                        }
                    }

                    state.chat?.let { chat ->
                        tvChatHint.text = if (viewModel.isChatDisabled()) {
                            getString(2132018227)
                        } else {
                            chat.hint
                        }

                        // The disconnected tooltip follows the chat connection status. A new chat
                        // effect also hides it.
                        when (chat.status) {
                            ChatViewState.Status.Idle -> tooltipChatDisconnected.setTooltipVisible(false)
                            ChatViewState.Status.Disconnected -> tooltipChatDisconnected.setTooltipVisible(true)
                        }
                    }

                    ivCameraEffect.isVisible = viewModel.isCameraEffectAvailable.value &&
                        viewModel.currentState.data?.entity?.status != LiveRoomStreamerDataView.Entity.Status.BROADCASTING

                    // A null settings list leaves the settings icon as it was, and an empty list
                    // hides it.
                    state.settings?.let {
                        ivSetting.isVisible = it.isNotEmpty()
                    }

                    // Because this uses let and not ?.let, missing room data gives a null video
                    // state. That hides both overlays and takes the else branch, which clears the
                    // paused image.
                    state.data?.videoState.let {
                        mutedAudioContainer.isVisible = it == LiveRoom.VideoState.MUTED_AUDIO
                        pausedVideoContainer.isVisible = it == LiveRoom.VideoState.PAUSED_VIDEO

                        when(it) {
                            LiveRoom.VideoState.MUTED_AUDIO -> {}
                            LiveRoom.VideoState.PAUSED_VIDEO -> {
                                // The paused-video layout is inflated off screen. It is measured
                                // with UNSPECIFIED specs so it takes its natural size, then laid
                                // out at the origin so it can be drawn without being attached to a
                                // window.
                                val view = layoutInflater.inflate(2131558954, null).apply {
                                    layoutParams = RelativeLayout.LayoutParams(
                                        ViewGroup.LayoutParams.WRAP_CONTENT,
                                        ViewGroup.LayoutParams.WRAP_CONTENT
                                    )
                                    measure(
                                        View.MeasureSpec.makeMeasureSpec(
                                            0,
                                            View.MeasureSpec.UNSPECIFIED
                                        ), View.MeasureSpec.makeMeasureSpec(
                                            0,
                                            View.MeasureSpec.UNSPECIFIED
                                        )
                                    )
                                    layout(0, 0, measuredWidth, measuredHeight)
                                }

                                // The view is drawn into an ARGB_8888 bitmap of its measured size.
                                // The broadcast manager receives it as the paused image.
                                val bitmap = Bitmap.createBitmap(
                                    view.measuredWidth,
                                    view.measuredHeight,
                                    Bitmap.Config.ARGB_8888
                                )
                                val canvas = Canvas(bitmap)
                                view.layout(view.left, view.top, view.right, view.bottom)
                                view.draw(canvas)
                                broadcastManager.setPausedImage(bitmap)
                            }
                            else -> {
                                broadcastManager.clearPausedImage()
                            }
                        }
                    }

                    when (state.status) {
                        // Idle and Connecting only toggle the connecting indicator. Reconnecting
                        // also shows a message and asks the broadcast manager to connect again
                        // with the same URL and key.
                        LiveRoomStreamerViewState.Status.Idle -> setConnectingState(binding, isConnecting = false, text = null)
                        LiveRoomStreamerViewState.Status.Connecting -> setConnectingState(binding, isConnecting = true, text = null)
                        LiveRoomStreamerViewState.Status.Connected -> state.data?.let { data ->
                            with(broadcastManager) {
                                setOnStreamStarted(androidx.room.a_2(fragment, data, binding, 9))
                                setOnStreamError(LiveRoomStreamerCallback(fragment, 7))
                                setOnStreamStopped(LiveRoomStreamerAction(fragment, 10))
                                setOnPreviewReady(LiveRoomStreamerBindingAction(binding, 1))
                                setOnSignalStrengthChanged(LiveRoomStreamerCallback(fragment, 8))
                                onSignalStrengthSelected(data.entity.serverUrl, data.entity.streamKey)
                            }
                        }
                        is LiveRoomStreamerViewState.Status.Reconnecting -> {
                            setConnectingState(binding, isConnecting = true, text = getString(2132018295))
                            state.data?.let {
                                broadcastManager.onSignalStrengthSelected(it.entity.serverUrl, it.entity.streamKey)
                            }
                        }
                        LiveRoomStreamerViewState.Status.ReconnectingFailed -> {
                            setConnectingState(binding, isConnecting = false, text = null)

                            // The first failure creates and shows the failed sheet. Later failures
                            // reuse it: they clear both button spinners and show a snackbar in the
                            // sheet's dialog window so it appears above the sheet.
                            val currentFailedSheet = failedSheet
                            if (currentFailedSheet == null) {
                                failedSheet = LiveRoomStreamerFailedBottomSheet(
                                    parentFragmentManager,
                                    LiveRoomStreamerAction(fragment, 1),
                                    LiveRoomStreamerAction(fragment, 2)
                                ).also { it.showSheet(false) }
                            } else {
                                currentFailedSheet.setLeftInProgress(false)
                                currentFailedSheet.setRightInProgress(false)
                                val decorView = currentFailedSheet.dialog!!.window!!.decorView
                                IDNSnackBar.make(
                                    decorView,
                                    getString(2132018294),
                                    LiveRoomStreamerStaticAction(1)
                                ).show()
                            }
                        }
                        LiveRoomStreamerViewState.Status.OBSConnected -> {
                            // In OBS mode the camera preview and the camera switch are hidden.
                            // elapsedOffset keeps its previous value when the data has no live
                            // duration.
                            state.data?.let { data ->
                                broadCastPreview.isVisible = false
                                ivSwitchCamera.isVisible = false

                                elapsedOffset = data.liveDuration ?: elapsedOffset

                                showObsPreview(this)
                                setupBroadcastPreview(this, LiveRoomStreamerAction(fragment, 5))
                            }
                        }
                        LiveRoomStreamerViewState.Status.Live -> state.data?.let { data ->
                            chatAdapter?.setStreamerIdentifier(data.streamer.identifier)
                        }
                        LiveRoomStreamerViewState.Status.RoomEnded -> {
                            // The back callback is removed and any failed sheet is dismissed
                            // before the broadcast is ended. The screen then moves to the summary
                            // for this room's slug.
                            backCallback.remove()
                            failedSheet?.dismiss()

                            broadcastManager.end()

                            viewModel.currentState.data?.let { data ->
                                val bundle = LiveSummaryFragment.createArguments(data.slug, true)
                                activity?.navigateTo(LiveSummaryFragment().apply { arguments = bundle }, "SUMMARY", false)
                            }
                        }
                        LiveRoomStreamerViewState.Status.ReconnectingNetworkIssue -> {
                            // A new network sheet is created and shown. An existing one that is
                            // visible only has its right-button spinner cleared, and a hidden one
                            // is shown again. The tag lookup prevents adding a second copy.
                            setConnectingState(binding, isConnecting = false, text = null)

                            val currentNetworkSheet = networkSheet
                            if (currentNetworkSheet == null) {
                                networkSheet = LiveRoomNetworkIssueBottomSheet(
                                    parentFragmentManager,
                                    LiveRoomStreamerAction(fragment, 9)
                                ).also {
                                    val manager = it.sheetFragmentManager
                                    if (manager.findFragmentByTag("LiveRoomNetworkIssueBottomSheet") == null) {
                                        it.show(manager, "LiveRoomNetworkIssueBottomSheet")
                                    }
                                }
                            } else if (currentNetworkSheet.isVisible) {
                                networkSheet?.setRightInProgress(false)
                            } else {
                                networkSheet?.also {
                                    val manager = it.sheetFragmentManager
                                    if (manager.findFragmentByTag("LiveRoomNetworkIssueBottomSheet") == null) {
                                        it.show(manager, "LiveRoomNetworkIssueBottomSheet")
                                    }
                                }
                            }
                        }
                    }
                }
            }
            else -> {
                // Any type not listed above reloads the room. This is where the server-error
                // retry, type 10, ends up.
                fragment.viewModel.reload()
            }
        }
    }
}
