/*
 * Builds the paid room's screen and links it to its view model and injected player. onViewCreated
 * attaches the player's surface, wires every control to an intent, sets up the gift queue and the
 * two video overlays, and only then observes state and effects. That order means the first render
 * and the first PlayVideo find their views ready. render keeps the header, overlays and end view
 * in step with the room. handleEffect drives the player, appends to the chat list shared with the
 * adapter, and opens the sheets. onDestroyView releases the player and clears every view
 * reference.
 */
package media.idn.live.presentation.plus.audience

import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import media.idn.core.presentation.widget.IDNSnackBar
import media.idn.core.presentation.widget.IDNTooltip
import media.idn.core.presentation.widget.bottomsheet.share.IDNShareBottomSheet
import media.idn.core.util.DeviceSecurityChecker
import media.idn.core.presentation.widget.bottomsheetV2.bottomsheets.onboarding.showFeaturesOnboarding
import media.idn.domain.model.live.LiveRoom
import media.idn.domain.model.live.LiveRoomStatus
import media.idn.domain.model.virtualGift.GiftTransaction
import media.idn.live.R
import media.idn.live.databinding.FragmentLiveRoomAudienceBinding
import media.idn.live.databinding.ViewLiveRoomAudioMutedBinding
import media.idn.live.databinding.ViewLiveRoomVideoPausedBinding
import media.idn.live.presentation.BaseLiveRoomAudienceEffect
import media.idn.live.presentation.BaseLiveRoomAudienceIntent
import media.idn.live.presentation.gift.GiftSheetListener
import media.idn.live.presentation.gift.GiftsBottomSheet
import media.idn.live.presentation.room.IChatDataView
import media.idn.live.presentation.room.LiveRoomGiftDataView
import media.idn.live.presentation.room.LiveRoomSettingDataView
import media.idn.live.presentation.room.audience.managers.LiveRoomGiftingManager
import media.idn.live.presentation.room.audience.roomComponents.showSwipeClearTooltips
import media.idn.live.presentation.room.audience.roomComponents.showTopGifter
import media.idn.live.presentation.topGifter.AudienceTopGifterBottomSheet
import media.idn.live.presentation.widget.resolution.LiveResolutionBottomSheet
import media.idn.live.presentation.widget.settings.LiveSettingBottomSheet
import media.idn.live.presentation.room.LiveRoomChatAdapter
import media.idn.live.presentation.room.LiveRoomUserActivityDataView
import media.idn.live.presentation.room.audience.ILivePlayerManager
import media.idn.live.util.LiveShareHelper
import media.idn.navigation.IAccountRouter
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * A Plus (paid) room for its viewer ("room_slug", "position" arguments), run by
 * [LivePlusRoomAudienceViewModel]: the device is checked, the room loaded and its playback token
 * asked for; a refused token (no ticket) is told and the room closes. Once granted, the room's
 * screen (the layout the free room binds) plays the stream (a room not yet live plays once it
 * goes live), shows the streamer, the viewers and the room's chats, plays the room's gifts in its
 * gift views, sends the viewer's chats and gifts (the gift sheet checks the gold) and shows the
 * swipe-clear tooltip when the view model says so.
 */
class LivePlusRoomAudienceFragment : Fragment() {

    /**
     * Parameters in order: the slug (an empty string when the argument is missing), the list
     * position (0 when missing, as getInt defaults) and a device checker built on the context.
     * requireArguments throws if the fragment was opened without arguments.
     */
    val viewModel: LivePlusRoomAudienceViewModel by viewModel {
        val arguments = requireArguments()
        parametersOf(arguments.getString("room_slug").orEmpty(), arguments.getInt("position"), DeviceSecurityChecker(requireContext()))
    }
    /**
     * Attached to playerView in onViewCreated and released in onDestroyView; any use outside that
     * span has no surface.
     */
    val playerManager: ILivePlayerManager by inject()
    private val accountRouter: IAccountRouter by inject()

    private var _binding: FragmentLiveRoomAudienceBinding? = null
    /**
     * Throws outside the span from onCreateView to onDestroyView. render and the effect paths read
     * _binding instead, so late calls return quietly.
     */
    val binding get() = _binding!!

    /** Over the video: the streamer's muted sound, or their paused video. */
    private var audioMuted: ViewLiveRoomAudioMutedBinding? = null
    /**
     * Created hidden in onViewCreated, added to frameLayout, and set to null again in
     * onDestroyView.
     */
    private var videoPaused: ViewLiveRoomVideoPausedBinding? = null

    /** Plays the room's gifts, one's own and others', in the large and small gift views. */
    private var giftingManager: LiveRoomGiftingManager? = null

    /** The room's chats and gifts as they come, oldest first. */
    val chats = mutableListOf<IChatDataView>()
    /**
     * Holds the same list instance as chats, so addChat must append to the list before notifying.
     * Tapping a row sends ClickUserChat with that row's item.
     */
    private val chatAdapter = LiveRoomChatAdapter(
        chats,
        onItemClicked = { viewModel.handleIntent(BaseLiveRoomAudienceIntent.ClickUserChat(it)) },
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentLiveRoomAudienceBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Attached before the observers start, so a PlayVideo effect always finds a surface.
        playerManager.attachSurface(binding.playerView)
        // Player failures go back to the view model with the failing uri and the message.
        playerManager.setErrorListener { message, uri ->
            viewModel.handleIntent(BaseLiveRoomAudienceIntent.OnPlayerError(uri, message))
        }
        with(binding.portraitComponents) {
            streamerBubbleView.setOnFollowClickListener {
                // Before a room is loaded, the follow tap does nothing.
                viewModel.currentState.room?.let {
                    viewModel.handleIntent(BaseLiveRoomAudienceIntent.FollowAccount(it.streamer.uuid))
                }
            }
            // Exit is sent before the activity finishes, while the view model is still alive to
            // handle it.
            imageClose.setOnClickListener {
                viewModel.handleIntent(BaseLiveRoomAudienceIntent.Exit)
                activity?.finish()
            }
            imageShare.setOnClickListener { viewModel.handleIntent(BaseLiveRoomAudienceIntent.ClickShare) }
            // The gift box request names where it came from: "chat_bar" here, "top_gifter" from
            // the top gifter sheet.
            lavGift.setOnClickListener { viewModel.handleIntent(BaseLiveRoomAudienceIntent.ClickGiftBox("chat_bar")) }
            viewTopGifter.setOnClickListener { viewModel.handleIntent(BaseLiveRoomAudienceIntent.OnTopGifterOpened) }
            // The view model answers this with ShowSettingsBottomSheet, handled in handleEffect
            // below.
            imageViewMore.setOnClickListener { viewModel.handleIntent(LivePlusRoomAudienceIntent.ClickSettings) }
            // Only the message text is used; the listener's other two arguments are ignored.
            chatEditorView.setOnSendListener { message, _, _ ->
                viewModel.handleIntent(BaseLiveRoomAudienceIntent.SendChat(message))
            }
            // stackFromEnd anchors the list at its bottom, so the newest chat sits just above the
            // input.
            rvChat.layoutManager = LinearLayoutManager(requireContext()).apply { stackFromEnd = true }
            rvChat.adapter = chatAdapter
        }
        // Bound to the view's lifecycle. The listener marks every gift as large and does nothing
        // when the queue empties or a gift is dequeued.
        giftingManager = LiveRoomGiftingManager(viewLifecycleOwner.lifecycle, object : LiveRoomGiftingManager.Listener {
            override fun onQueueEmpty() = Unit
            override fun isLargeGift(giftData: LiveRoomGiftDataView) = true
            override fun onGiftDequeued(giftData: LiveRoomGiftDataView) = Unit
        }).apply {
            // The two small gift views are given first, then the large one.
            with(binding.portraitComponents) { setGiftViews(smallGiftView, smallGiftView2, largeGiftView) }
        }
        // Hidden until the loaded room's video state shows one.
        audioMuted = ViewLiveRoomAudioMutedBinding.inflate(layoutInflater).also {
            it.root.isVisible = false
            // Centered over the video at its own size; render alone toggles its visibility.
            binding.frameLayout.addView(it.root, FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT, Gravity.CENTER))
        }
        videoPaused = ViewLiveRoomVideoPausedBinding.inflate(layoutInflater).also {
            it.root.isVisible = false
            binding.frameLayout.addView(it.root, FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT, Gravity.CENTER))
        }
        // Registered last, so the first delivered state and effects find the gifting manager and
        // overlays already in place.
        viewModel.viewState.observe(viewLifecycleOwner) { render(it) }
        viewModel.effect.observe(viewLifecycleOwner) { handleEffect(it) }
    }

    override fun onDestroyView() {
        // Releasing the player comes first, while the view it plays on still exists. The later
        // fields are cleared so nothing keeps the destroyed views.
        playerManager.release()
        giftingManager = null
        audioMuted = null
        videoPaused = null
        _binding = null
        super.onDestroyView()
    }

    private fun render(state: LivePlusRoomAudienceViewState) {
        // With no view or no room yet, nothing is drawn.
        val binding = _binding ?: return
        val room = state.room ?: return
        binding.portraitComponents.streamerBubbleView.bind(
            room.streamer.name,
            room.category.name,
            room.streamer.avatar,
            room.streamer.avatarFrame,
            null,
            room.streamer.badgeIcon,
            room.streamer.isFollowing,
        )
        // The viewer count is formatted into the room's viewers string, for example 120 viewers.
        binding.portraitComponents.tvStatus.text = getString(R.string.live_room_viewers, room.totalViewers)
        // The settings button shows when the room has settings; the top gifter button as its config says.
        state.settings?.let { binding.portraitComponents.imageViewMore.isVisible = it.isNotEmpty() }
        binding.portraitComponents.viewTopGifter.showTopGifter(state.topGifterConfig)
        // Each overlay shows only for its own video state; any other state hides both.
        audioMuted?.root?.isVisible = room.videoState == LiveRoom.VideoState.MUTED_AUDIO
        videoPaused?.root?.isVisible = room.videoState == LiveRoom.VideoState.PAUSED_VIDEO
        // Being kicked shows the same as the stream ending.
        if (room.status == LiveRoomStatus.ENDED) {
            // An ended room stops playback, hides the room's controls and shows the end view in
            // their place.
            playerManager.pause()
            binding.portraitComponents.root.isVisible = false
            binding.liveRoomEndView.isVisible = true
        }
    }

    private fun addChat(chat: IChatDataView) {
        // Appends to the list the adapter shares, then notifies just that row. For example, with
        // three chats the new one lands at index 3, row 3 is inserted and the list scrolls to 3.
        chats += chat
        chatAdapter.notifyItemInserted(chats.size - 1)
        _binding?.portraitComponents?.rvChat?.scrollToPosition(chats.size - 1)
    }

    private fun handleEffect(effect: BaseLiveRoomAudienceEffect) {
        // Effects that arrive after the fragment loses its context are dropped.
        val context = context ?: return
        when (effect) {
            // With a refused token there is nothing to play, so the room closes after the message.
            LivePlusRoomAudienceEffect.PlaybackTokenInvalid -> {
                Toast.makeText(context, R.string.live_plus_playback_token_invalid, Toast.LENGTH_SHORT).show()
                activity?.finish()
            }
            // The warning uses a long toast, since the activity closes right after it.
            LivePlusRoomAudienceEffect.ShowSecurityWarning -> {
                Toast.makeText(context, R.string.live_plus_security_warning, Toast.LENGTH_LONG).show()
                activity?.finish()
            }
            // Pausing keeps the player's state; playback resumes only through a later PlayVideo.
            LivePlusRoomAudienceEffect.PauseVideo -> playerManager.pause()
            is LivePlusRoomAudienceEffect.UpdateStreamResolution -> playerManager.selectQuality(effect.resolutionName)
            is BaseLiveRoomAudienceEffect.PlayVideo -> playerManager.play(Uri.parse(effect.url))
            is BaseLiveRoomAudienceEffect.NewChat -> addChat(effect.data)
            is BaseLiveRoomAudienceEffect.ChatSent -> addChat(effect.data)
            is BaseLiveRoomAudienceEffect.NewSystemMessage -> addChat(effect.data)
            is BaseLiveRoomAudienceEffect.NewAnnouncement -> addChat(effect.data)
            is BaseLiveRoomAudienceEffect.NewUserJoined -> addChat(effect.activityDataView)
            is BaseLiveRoomAudienceEffect.NewGiftActivity -> {
                // The chat line is the sender's name followed by the gift message. The gift then
                // joins the animation queue, where it plays as a large gift.
                addChat(
                    LiveRoomUserActivityDataView(
                        "${effect.data.user.name} ${getString(R.string.user_send_virtual_gift, effect.data.gift.name)}",
                    ),
                )
                giftingManager?.enqueueGift(effect.data)
            }
            // No tooltip is shown if the view is already gone.
            BaseLiveRoomAudienceEffect.ShowSwipeClearTooltips -> _binding?.portraitComponents?.showSwipeClearTooltips()
            BaseLiveRoomAudienceEffect.Unauthorized -> {
                // Starts login with no result launcher, so this fragment receives nothing back
                // when the login ends.
                accountRouter.prepareLogin()
                accountRouter.navigate(context)
            }
            is BaseLiveRoomAudienceEffect.OpenShareBottomSheet ->
                IDNShareBottomSheet.show(childFragmentManager, LiveShareHelper(context = context, room = effect.room)) { sheet ->
                    sheet.setShareChannelSelectedListener { _, channel, intent ->
                        viewModel.handleIntent(BaseLiveRoomAudienceIntent.RoomShared(channel.name))
                        // The chosen channel is reported first; its intent, when it has one, is
                        // started from the sheet's context.
                        intent?.let { sheet.context?.startActivity(it) }
                    }
                }
            BaseLiveRoomAudienceEffect.OpenGiftBottomSheet -> openGiftSheet()
            // The sheet's gift action reopens the gift box with "top_gifter" as its source.
            BaseLiveRoomAudienceEffect.OpenTopGifter -> AudienceTopGifterBottomSheet.show(childFragmentManager, viewModel.roomSlug) {
                viewModel.handleIntent(BaseLiveRoomAudienceIntent.ClickGiftBox("top_gifter"))
            }
            is LivePlusRoomAudienceEffect.ShowSettingsBottomSheet -> if (effect.settings.isNotEmpty() &&
                childFragmentManager.findFragmentByTag("live-settings-dialog") == null
            ) {
                // Runs only for a non-empty list and when no sheet with this tag is showing, so
                // repeated effects do not stack sheets.
                LiveSettingBottomSheet().apply {
                    data = effect.settings
                    // The resolution setting offers the stream's qualities up to the room's limit.
                    callback = { setting ->
                        if (setting.config == LiveRoomSettingDataView.Config.RESOLUTION) {
                            // Offers the player's quality names capped at the room's maximum.
                            // Settings other than resolution do nothing in this callback.
                            val qualities = playerManager.getQualityNames(viewModel.currentState.maxStreamResolution)
                            viewModel.handleIntent(LivePlusRoomAudienceIntent.ClickResolutionOption(qualities))
                        }
                    }
                }.show(childFragmentManager, "live-settings-dialog")
            }
            is LivePlusRoomAudienceEffect.ShowResolutionsBottomSheet -> if (childFragmentManager.findFragmentByTag("live-resolution-dialog") == null) {
                // The tag check keeps a second resolution sheet from opening over the first.
                LiveResolutionBottomSheet().apply {
                    // With no saved choice the default is effect.resolutions.first(), so the list
                    // needs at least one entry; first() throws on an empty list.
                    data = effect.resolutions
                    // Without a saved choice the first (Auto) is checked.
                    selectedResolution = viewModel.currentState.selectedResolution ?: effect.resolutions.first()
                    // A picked resolution goes to the view model to be saved.
                    resolutionAction = { viewModel.handleIntent(LivePlusRoomAudienceIntent.SaveSelectedResolution(it)) }
                    // Back goes to the settings again.
                    audienceAction = { viewModel.handleIntent(LivePlusRoomAudienceIntent.ClickSettings) }
                }.show(childFragmentManager, "live-resolution-dialog")
            }
            is BaseLiveRoomAudienceEffect.ShowErrorToast -> showTooltip(
                IDNTooltip.Status.ERROR,
                effect.title ?: effect.titleRes?.let { getString(it) },
                effect.message ?: effect.messageRes?.let { getString(it) }.orEmpty(),
            )
            is BaseLiveRoomAudienceEffect.SendChatError ->
                Toast.makeText(context, effect.blockedMessage, Toast.LENGTH_SHORT).show()
            is BaseLiveRoomAudienceEffect.ShowFeaturesOnboarding -> childFragmentManager.showFeaturesOnboarding(effect.featureList)
            else -> Unit
        }
    }

    /** A message over the room, with its title when it has one. */
    fun showTooltip(status: IDNTooltip.Status, title: String?, message: String) {
        // Without a view there is nothing to anchor the snackbar to, so the message is dropped.
        val view = view ?: return
        IDNSnackBar.makeSnackBar(view, status, message, IDNSnackBar.Duration.SHORT, ShowSnackBar(title, false, 0)).show()
    }

    /** The gift sheet (it checks the viewer's gold), whose sent gift the room tells its chat about. */
    private fun openGiftSheet() {
        // The sheet gets the room's slug and chat session from the view model.
        GiftsBottomSheet.newInstance(
            roomSlug = viewModel.roomSlug,
            chatSession = viewModel.chatSession,
            listener = object : GiftSheetListener {
                override fun onSendGiftSuccess(transaction: GiftTransaction?, position: Int) {
                    // A gift counts as sent only with a transaction; a null transaction sends
                    // nothing.
                    transaction?.let { viewModel.handleIntent(BaseLiveRoomAudienceIntent.GiftSent(it, position)) }
                }

                // A login request from the sheet is passed on as the same intent the chat bar
                // sends.
                override fun onLoginRequired() = viewModel.handleIntent(BaseLiveRoomAudienceIntent.ClickChatBar)
            },
            errorListener = null,
        ).show(childFragmentManager, "gift_bottom_sheet")
    }
}
