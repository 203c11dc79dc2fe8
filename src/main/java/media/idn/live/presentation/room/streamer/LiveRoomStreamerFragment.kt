package media.idn.live.presentation.room.streamer

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.media.AudioManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import coil.load
import media.idn.core.extension.navigateTo
import media.idn.core.extension.showToast
import media.idn.core.presentation.widget.bottomsheet.IDNBottomSheet
import media.idn.core.presentation.widget.bottomsheet.ServerErrorBottomSheet
import media.idn.core.presentation.widget.chat.reset
import media.idn.domain.model.live.LiveElteTor
import media.idn.domain.model.live.LiveRoom
import media.idn.domain.model.live.LiveType
import media.idn.live.R
import media.idn.live.databinding.FragmentLiveRoomStreamerBinding
import media.idn.live.framework.LiveRemoteConfig
import media.idn.live.presentation.cameraEffects.CameraEffectBottomSheet
import media.idn.live.presentation.room.LiveRoomChatAdapter
import media.idn.live.presentation.room.LiveRoomChatDataView
import media.idn.live.presentation.room.LiveRoomEntranceDataView
import media.idn.live.presentation.room.LiveRoomGiftDataView
import media.idn.live.presentation.summary.LiveSummaryFragment
import media.idn.live.presentation.topGifter.streamer.StreamerTopGifterBottomSheet
import media.idn.live.presentation.widget.mute.LiveMuteUserDataView
import media.idn.live.presentation.widget.mute.MuteFailedState
import media.idn.live.presentation.widget.mute.MuteUserBottomSheet
import media.idn.live.presentation.widget.mute.show
import media.idn.live.presentation.widget.settings.LiveSettingBottomSheet
import media.idn.live.util.deepar.DeepARFilter
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named

/**
 * The streamer's broadcast room ("room_slug" argument): the camera broadcast to the room's
 * ingest endpoint (or an OBS room's), the room's title, streamer and viewers, the time on air,
 * switching the camera and ending the live, which leads to the live's summary. The room's chat:
 * the viewers' chats in the list (a viewer's chat opens the mute sheet), the streamer's chats
 * from the editor (pinned when the editor's pin is on; the pinned chat's close icon unpins it),
 * and the gifts the streamer receives. The settings button opens the room's settings: muting the
 * microphone, or pausing the video (the viewers see a paused picture, the time on air stops; the
 * paused panel's button resumes it).
 */
class LiveRoomStreamerFragment : Fragment() {

    val viewModel: LiveRoomStreamerViewModel by viewModel {
        parametersOf(requireArguments().getString(ARG_ROOM_SLUG))
    }

    val broadcastManager: ILiveBroadcastManager by inject(named(BROADCAST_MANAGER)) { parametersOf(this) }

    private val streamingSettings: LiveRemoteConfig.StreamingSettings by inject()

    var binding: FragmentLiveRoomStreamerBinding? = null

    /** The camera effect last put on the broadcast. */
    private var appliedFilter: DeepARFilter? = null

    /** The status last acted on, so each status starts its work once. */
    private var handledStatus: LiveRoomStreamerViewState.Status? = null

    /** The failure or network-issue sheet shown for the current status, if any. */
    var statusSheet: IDNBottomSheet? = null

    /** The end-live confirmation, once opened. */
    var bottomSheet: IDNBottomSheet? = null

    /** The room's chats as they come, oldest first. */
    val chats = mutableListOf<LiveRoomChatDataView>()
    private val chatAdapter = LiveRoomChatAdapter(
        chats,
        onItemClicked = { viewModel.handleIntent(LiveRoomStreamerIntent.ClickUserChat(it)) },
    )

    /** Small and medium entrances waiting for their entrance view, which plays one at a time. */
    val pinnedChats = mutableListOf<LiveRoomEntranceDataView>()

    /** Large entrances waiting for the large entrance view. */
    val entranceQueue = mutableListOf<LiveRoomEntranceDataView>()

    /** The video state the broadcast shows (a paused video sends its paused picture). */
    private var shownVideoState: LiveRoom.VideoState? = null

    /** The time on air when the video was paused, while it is. */
    private var pausedDuration: Long? = null

    /** Gifts waiting for the small gift view, which plays one at a time. */
    private val giftQueue = ArrayDeque<LiveRoomGiftDataView>()

    private val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() = leave()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentLiveRoomStreamerBinding.inflate(inflater)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding ?: return
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backCallback)
        // Closing a live on air asks first; the sheet's end button ends it.
        binding.ivClose.setOnClickListener(StreamerClickListener(this, 1))
        binding.ivChangeCamera.setOnClickListener(StreamerClickListener(this, 5))
        // The camera effects are for streamers allowed them, before the live is on air.
        binding.ivStreamerMore.isVisible = viewModel.isCameraEffectAvailable
        binding.ivStreamerMore.setOnClickListener { openCameraEffects() }
        setupBroadcast(binding)
        binding.rvMessages.layoutManager = LinearLayoutManager(requireContext()).apply { stackFromEnd = true }
        binding.rvMessages.adapter = chatAdapter
        binding.chatEditorView.setOnSendListener(SendChatHandler(this))
        binding.viewTopGifterButton.setOnClickListener(StreamerClickListener(this, 0))
        view.findViewById<View>(R.id.iv_setting).setOnClickListener(StreamerClickListener(this, 2))
        view.findViewById<View>(R.id.btn_unpause_video).setOnClickListener(StreamerClickListener(this, 4))
        binding.pinnedChatView.binding.imageView.setOnClickListener {
            viewModel.handleIntent(LiveRoomStreamerIntent.UnpinChat)
        }

        viewModel.viewState.observe(viewLifecycleOwner) { render(binding, it) }
        viewModel.effect.observe(viewLifecycleOwner) { handleEffect(binding, it) }
        if (savedInstanceState == null) viewModel.handleIntent(LiveRoomStreamerIntent.ConnectToRoom)
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        if (!broadcastManager.isEnded()) broadcastManager.end()
        if (activity?.isChangingConfigurations != true) setMicrophoneMute(false)
        super.onDestroy()
    }

    private fun setupBroadcast(binding: FragmentLiveRoomStreamerBinding) = with(broadcastManager) {
        setVideoConfig(
            streamingSettings.videoInitBitrate,
            streamingSettings.keyFrameInterval,
            streamingSettings.videoMinBitrate,
            streamingSettings.videoMaxBitrate,
        )
        setAudioBitrate(streamingSettings.audioBitrate)
        // The session's preview sits under the room's controls.
        setPreviewCallback { preview ->
            (preview.parent as? ViewGroup)?.removeView(preview)
            binding.rootView.addView(
                preview, 0,
                ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            )
        }
        setConnectedCallback { viewModel.handleIntent(LiveRoomStreamerIntent.StartLiveStream) }
        setErrorCallback { activity?.runOnUiThread(StreamErrorReporter(this@LiveRoomStreamerFragment)) }
        setSignalStrengthCallback { viewModel.handleIntent(LiveRoomStreamerIntent.CheckSignalStrength(it)) }
    }

    private fun render(binding: FragmentLiveRoomStreamerBinding, state: LiveRoomStreamerViewState) {
        state.data?.let { data ->
            binding.tvPreviewTitle.text = data.title
            binding.tvPreviewStreamer.text = data.streamer.name
            binding.tvPreviewViewer.text = data.viewCount.toString()
            binding.civProfile.load(data.streamer.avatar)
            binding.ivChangeCamera.isVisible = !data.isObs
        }
        // The room has no chat bar: the editor is its chat input once the chat is joined.
        if (state.isChatConnected && !binding.chatEditorView.isVisible) binding.chatEditorView.show()
        binding.pinnedChatView.bind(state.pinnedChat)
        val topGifter = state.topGifterConfig
        if (topGifter != null && !binding.viewTopGifterButton.isVisible) binding.viewTopGifterButton.bind(topGifter.label, topGifter.icon)
        binding.viewTopGifterButton.isVisible = topGifter != null
        binding.root.findViewById<View>(R.id.iv_setting).isVisible = !state.settings.isNullOrEmpty()
        val videoState = state.data?.videoState
        binding.root.findViewById<View>(R.id.muted_audio_container).isVisible = videoState == LiveRoom.VideoState.MUTED_AUDIO
        binding.root.findViewById<View>(R.id.paused_video_container).isVisible = videoState == LiveRoom.VideoState.PAUSED_VIDEO
        if (videoState != shownVideoState) {
            if (videoState == LiveRoom.VideoState.PAUSED_VIDEO) broadcastManager.sendImage(pausedPicture())
            else if (shownVideoState == LiveRoom.VideoState.PAUSED_VIDEO) broadcastManager.removeImageSlot()
            shownVideoState = videoState
        }
        if (state.filter != appliedFilter) {
            appliedFilter = state.filter
            (broadcastManager as? ILiveDeepARSwitchEffect)?.switchEffect(state.filter)
        }

        val status = state.status
        if (status == handledStatus) return
        val recreated = handledStatus == null
        handledStatus = status
        binding.tvDevMsg.text = when (status) {
            LiveRoomStreamerViewState.Status.Connecting,
            LiveRoomStreamerViewState.Status.Connected -> getString(R.string.live_streamer_connecting)
            LiveRoomStreamerViewState.Status.Reconnecting -> getString(R.string.live_streamer_reconnecting)
            LiveRoomStreamerViewState.Status.ReconnectingFailed -> getString(R.string.live_streamer_broadcast_failed)
            LiveRoomStreamerViewState.Status.ReconnectingNetworkIssue -> getString(R.string.live_streamer_no_network)
            else -> null
        }
        statusSheet?.dismiss()
        statusSheet = null
        when (status) {
            // The camera broadcast starts, or starts again, at the room's ingest endpoint.
            LiveRoomStreamerViewState.Status.Connected,
            LiveRoomStreamerViewState.Status.Reconnecting -> state.data?.let {
                broadcastManager.start(it.entity.url, it.entity.key, CameraPosition.FRONT)
            }

            LiveRoomStreamerViewState.Status.Live -> state.data?.startedAt?.let { startedAt ->
                // A camera room recreated while on air starts its broadcast again, at its quality.
                if (recreated) state.data?.takeUnless { it.isObs }?.let { data ->
                    handleEffect(binding, LiveRoomStreamerEffect.SetVideoQuality(data.liveType))
                    broadcastManager.start(data.entity.url, data.entity.key, CameraPosition.FRONT)
                }
                binding.tvAudioCallDuration.base =
                    SystemClock.elapsedRealtime() - (System.currentTimeMillis() - startedAt)
                binding.tvAudioCallDuration.start()
            }

            // The summary takes the room's place: the camera effects sheet closes with it.
            LiveRoomStreamerViewState.Status.RoomEnded -> {
                backCallback.remove()
                (childFragmentManager.findFragmentByTag(CameraEffectBottomSheet.TAG) as? CameraEffectBottomSheet)?.dismiss()
                binding.tvAudioCallDuration.stop()
                broadcastManager.end()
                state.data?.let { data ->
                    val summary = LiveSummaryFragment().apply {
                        arguments = LiveSummaryFragment.createArguments(data.slug, true)
                    }
                    activity?.navigateTo(summary, "SUMMARY", false)
                }
            }

            // The streamer retries (the room connects again) or ends the live.
            LiveRoomStreamerViewState.Status.ReconnectingFailed -> statusSheet = LiveRoomStreamerFailedBottomSheet(
                parentFragmentManager,
                onEndLiveStream = { viewModel.handleIntent(LiveRoomStreamerIntent.EndLiveStream) },
                onRetry = { viewModel.reload() },
            ).also { it.showSheet() }

            LiveRoomStreamerViewState.Status.ReconnectingNetworkIssue -> statusSheet =
                LiveRoomNetworkIssueBottomSheet(parentFragmentManager) { viewModel.reload() }.also { it.showSheet() }

            else -> Unit
        }
    }

    private fun handleEffect(binding: FragmentLiveRoomStreamerBinding, effect: LiveRoomStreamerEffect) {
        when (effect) {
            LiveRoomStreamerEffect.EntityNotFound -> {
                showToast(requireContext(), R.string.live_streamer_room_not_found)
                activity?.finish()
            }

            is LiveRoomStreamerEffect.Error -> ServerErrorBottomSheet(parentFragmentManager) { sheet ->
                sheet.message = effect.message
                sheet.onRetry = {
                    if (viewModel.currentState.data == null) viewModel.reload()
                    else viewModel.handleIntent(LiveRoomStreamerIntent.StartLiveStream)
                }
            }.showSheet()

            is LiveRoomStreamerEffect.SetVideoQuality -> {
                val quality = if (effect.liveType == LiveType.IDNLIVEPLUS) {
                    streamingSettings.videoResolutionPlus
                } else {
                    streamingSettings.videoResolution
                }
                broadcastManager.setVideoSize(quality.width, quality.height)
            }

            LiveRoomStreamerEffect.SwitchCamera -> broadcastManager.startCamera()

            is LiveRoomStreamerEffect.NewChat -> addChat(binding, effect.data)

            is LiveRoomStreamerEffect.ChatSent -> addChat(binding, effect.data)

            // The editor stays: it is the room's only chat input.
            LiveRoomStreamerEffect.OpenChatEditor -> binding.chatEditorView.show()
            LiveRoomStreamerEffect.ResetAndHideChatEditor -> binding.chatEditorView.reset()

            is LiveRoomStreamerEffect.SendChatError -> showToast(requireContext(), effect.blockedMessage)

            is LiveRoomStreamerEffect.DeleteUserChats -> chatAdapter.markChatDeleted(effect.uuid)

            is LiveRoomStreamerEffect.ShowMuteUserBottomSheet -> {
                val moderatorType = viewModel.moderatorType ?: return
                val roomId = viewModel.currentState.data?.slug ?: return
                childFragmentManager.show(effect.muteDataView, roomId, moderatorType, muteListener(effect.muteDataView))
            }

            is LiveRoomStreamerEffect.ShowErrorToast ->
                (effect.message ?: effect.messageRes?.let(::getString))?.let { showToast(requireContext(), it) }

            is LiveRoomStreamerEffect.ShowWarningToast ->
                (effect.message ?: effect.messageRes?.let(::getString))?.let { showToast(requireContext(), it) }

            is LiveRoomStreamerEffect.NewUserJoined -> {
                binding.roomUserActivityIndicator.addUserActivity(effect.data, true)
                effect.entranceDataView?.let { showEntrance(binding, it) }
            }

            is LiveRoomStreamerEffect.NewGiftActivity -> {
                giftQueue.addLast(effect.data)
                if (giftQueue.size == 1) playNextGift(binding)
            }

            is LiveRoomStreamerEffect.OpenTopGifter -> {
                if (childFragmentManager.findFragmentByTag(TOP_GIFTER_TAG) != null) return
                StreamerTopGifterBottomSheet().apply { roomSlug = effect.roomSlug }
                    .show(childFragmentManager, TOP_GIFTER_TAG)
            }

            is LiveRoomStreamerEffect.ShowSettingsBottomSheet -> if (effect.settings.isNotEmpty() &&
                childFragmentManager.findFragmentByTag(SETTINGS_TAG) == null
            ) {
                LiveSettingBottomSheet().apply {
                    data = effect.settings
                    callback = { viewModel.handleIntent(LiveRoomStreamerIntent.SelectSettingOption(it)) }
                }.show(childFragmentManager, SETTINGS_TAG)
            }

            LiveRoomStreamerEffect.DismissSettingBottomSheet ->
                (childFragmentManager.findFragmentByTag(SETTINGS_TAG) as? DialogFragment)?.dismiss()

            is LiveRoomStreamerEffect.MuteAudio -> {
                setMicrophoneMute(true)
                broadcastManager.sendTimedMetadata(effect.metaData)
            }

            is LiveRoomStreamerEffect.UnmuteAudio -> {
                setMicrophoneMute(false)
                broadcastManager.sendTimedMetadata(effect.metaData)
            }

            // The time on air stops while the video is paused and goes on from there after.
            is LiveRoomStreamerEffect.PauseVideo -> {
                setMicrophoneMute(true)
                broadcastManager.sendTimedMetadata(effect.metaData)
                if (pausedDuration == null) {
                    pausedDuration = SystemClock.elapsedRealtime() - binding.tvAudioCallDuration.base
                    binding.tvAudioCallDuration.stop()
                }
            }

            is LiveRoomStreamerEffect.UnpauseVideo -> {
                setMicrophoneMute(false)
                broadcastManager.sendTimedMetadata(effect.metaData)
                pausedDuration?.let {
                    binding.tvAudioCallDuration.base = SystemClock.elapsedRealtime() - it
                    binding.tvAudioCallDuration.start()
                }
                pausedDuration = null
            }

            is LiveRoomStreamerEffect.UpdateSignal -> {
                binding.tvDevMsg.setText(effect.signal.labelRes)
                binding.tvDevMsg.setTextColor(requireContext().getColor(effect.signal.colorRes))
            }

            else -> Unit
        }
    }

    private fun setMicrophoneMute(mute: Boolean) {
        (requireContext().getSystemService(Context.AUDIO_SERVICE) as AudioManager).isMicrophoneMute = mute
    }

    /** The paused panel drawn at its own size: the picture the viewers see while the video is paused. */
    private fun pausedPicture(): Bitmap {
        val view = layoutInflater.inflate(R.layout.view_live_room_video_paused, null)
        val unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        view.measure(unspecified, unspecified)
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        return Bitmap.createBitmap(view.measuredWidth, view.measuredHeight, Bitmap.Config.ARGB_8888)
            .also { view.draw(Canvas(it)) }
    }

    /** Queues a viewer's entrance; the first of its queue plays at once, the next once it is done. */
    private fun showEntrance(binding: FragmentLiveRoomStreamerBinding, entrance: LiveRoomEntranceDataView) {
        if (entrance.type == LiveElteTor.Type.L) {
            entranceQueue += entrance
            if (entranceQueue.size == 1) binding.largeEntrance.bindData(entrance, EntranceRemovalAction(this, entrance, binding, 2))
        } else {
            pinnedChats += entrance
            if (pinnedChats.size == 1) updateEntranceEffects(binding)
        }
    }

    /** Plays the first waiting small or medium entrance. */
    fun updateEntranceEffects(binding: FragmentLiveRoomStreamerBinding) {
        val entrance = pinnedChats.firstOrNull() ?: return
        if (entrance.type == LiveElteTor.Type.M) {
            binding.mediumEntrance.bindData(entrance, EntranceRemovalAction(this, entrance, binding, 1))
        } else {
            binding.streamInfoElteTor.bindData(entrance, EntranceRemovalAction(this, entrance, binding, 0))
        }
    }

    private fun addChat(binding: FragmentLiveRoomStreamerBinding, chat: LiveRoomChatDataView) {
        chats += chat
        chatAdapter.notifyItemInserted(chats.size - 1)
        binding.rvMessages.scrollToPosition(chats.size - 1)
    }

    /** Plays the first queued gift on the small gift view; the next follows once it has gone. */
    private fun playNextGift(binding: FragmentLiveRoomStreamerBinding) {
        val gift = giftQueue.firstOrNull() ?: return
        val next = {
            giftQueue.removeFirstOrNull()
            this.binding?.let { playNextGift(it) }
            Unit
        }
        binding.streamInfoGift.onHidden = next
        binding.streamInfoGift.playGift(gift, next)
    }

    private fun muteListener(muteDataView: LiveMuteUserDataView) = object : MuteUserBottomSheet.Listener {
        override fun onDismiss() = Unit

        override fun onMuteSuccess(message: String?) =
            viewModel.handleIntent(LiveRoomStreamerIntent.OnMuteUserSuccess(message, muteDataView))

        override fun onMuteFailed(state: MuteFailedState, message: String) =
            viewModel.handleIntent(LiveRoomStreamerIntent.OnMuteUserFailed(state, message))
    }

    private fun openCameraEffects() {
        if (childFragmentManager.findFragmentByTag(CameraEffectBottomSheet.TAG) != null) return
        CameraEffectBottomSheet(viewModel.currentState.filter, cameraEffectListener)
            .show(childFragmentManager, CameraEffectBottomSheet.TAG)
    }

    val cameraEffectListener = object : CameraEffectBottomSheet.Listener {
        override fun onFilterSelected(filter: DeepARFilter) =
            viewModel.handleIntent(LiveRoomStreamerIntent.SelectCameraEffect(filter))

        override fun onFilterReset() = viewModel.handleIntent(LiveRoomStreamerIntent.SelectCameraEffect(null))
    }

    /** A love letter form closed without sending: back to the live's top gifters. */
    fun onLoveLetterFormClosed(roomSlug: String) {
        if (childFragmentManager.findFragmentByTag(TOP_GIFTER_TAG) != null) return
        StreamerTopGifterBottomSheet().apply { this.roomSlug = roomSlug }
            .show(childFragmentManager, TOP_GIFTER_TAG)
    }

    /** Ends a live that is on air; a room not yet live is just left. */
    private fun leave() {
        if (viewModel.currentState.data?.startedAt != null) {
            viewModel.handleIntent(LiveRoomStreamerIntent.EndLiveStream)
        } else {
            activity?.finish()
        }
    }

    fun isNetworkConnected(): Boolean {
        val manager = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    companion object {
        const val ARG_ROOM_SLUG = "room_slug"
        const val BROADCAST_MANAGER = "bm_ivs_plus"
        const val TOP_GIFTER_TAG = "streamer_top_gifter"
        const val SETTINGS_TAG = "live-settings-dialog"
    }
}
