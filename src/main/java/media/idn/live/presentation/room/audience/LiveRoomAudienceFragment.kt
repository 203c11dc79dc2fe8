/*
 * Runs one live room for its viewer by mirroring LiveRoomAudienceViewModel, which is built from
 * the fragment's arguments. Each view state is rendered and then reported to the parent container
 * through fragment results. Each effect runs once to add chat lines, open sheets, start the stream
 * or navigate. The gift, entrance, love letter, suggestion and chat list managers are built with
 * the view and attached to the portrait or landscape components of the current mode. In
 * picture-in-picture their listeners refuse to play. Resume and pause send Activate and
 * Deactivate, and render turns the resulting statuses into unmuting and muting the player.
 */
package media.idn.live.presentation.room.audience

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import media.idn.core.framework.vendors.firebase.IDNFirebaseAnalytics
import media.idn.core.presentation.widget.SideSheetDialogManager
import media.idn.core.presentation.widget.bottomsheet.share.IDNShareBottomSheet
import media.idn.core.presentation.widget.profile.ProfileBottomSheet
import media.idn.core.presentation.widget.profile.ProfileSideSheet
import media.idn.live.R
import media.idn.live.databinding.FragmentLiveRoomAudienceBinding
import media.idn.live.eventTracker.LiveRoomAudienceTracker
import media.idn.live.presentation.BaseLiveRoomAudienceEffect
import media.idn.live.presentation.BaseLiveRoomAudienceIntent
import media.idn.live.presentation.BaseLiveRoomAudienceViewState.Status
import media.idn.domain.model.virtualGift.GiftTransaction
import media.idn.live.presentation.gift.GiftSheetListener
import media.idn.core.presentation.widget.bottomsheet.topup.TopUpGoldBottomSheet
import media.idn.core.presentation.widget.bottomsheet.topup.TopUpGoldListener
import media.idn.core.presentation.widget.bottomsheet.topup.pending.PendingPaymentListener
import media.idn.domain.model.payment.PaymentTransaction
import media.idn.live.presentation.gift.GiftsBottomSheet
import media.idn.live.presentation.gift.GiftsSideSheet
import media.idn.live.presentation.room.IChatDataView
import media.idn.live.presentation.room.LiveRoomChatAdapter
import media.idn.live.presentation.room.LiveSuggestionDataView
import media.idn.live.presentation.room.LiveRoomUserActivityDataView
import media.idn.live.presentation.room.audience.roomComponents.showTopGifter
import media.idn.live.presentation.topGifter.AudienceTopGifterBottomSheet
import media.idn.live.extension.isPipAvailable
import media.idn.live.util.LiveShareHelper
import media.idn.navigation.IAccountRouter
import media.idn.navigation.ILiveRouter
import media.idn.domain.model.live.LiveLoveLetterEvent
import media.idn.domain.model.live.LiveRoleAccess
import media.idn.live.presentation.room.LiveLoveLetterDataView
import media.idn.live.presentation.room.LiveRoomGiftDataView
import media.idn.live.presentation.room.audience.managers.LiveLoveLetterManager
import media.idn.live.presentation.room.audience.managers.LiveRoomChatEditorManager
import media.idn.live.presentation.room.audience.managers.LiveRoomGiftSuggestionManager
import media.idn.live.presentation.room.audience.managers.LiveRoomGiftingManager
import media.idn.live.presentation.room.audience.managers.LiveRoomElteTorManager
import media.idn.live.presentation.room.audience.managers.LiveRoomChatListManager
import media.idn.live.presentation.room.LiveRoomEntranceDataView
import media.idn.live.presentation.room.audience.managers.ChatEditorClearAction
import media.idn.live.presentation.widget.mute.MuteUserBottomSheet
import media.idn.live.presentation.widget.mute.showMutedBottomSheet
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * A free live room for its viewer: the stream in the player, the streamer's bubble (follow), the
 * viewer count, the room's chat and its editor, the gift box, share and close. Its arguments are
 * the room activity's extras ("room_slug", "playback_url", "position", "timestamp").
 */
class LiveRoomAudienceFragment : Fragment() {

    /**
     * getLong returns 0 when "timestamp" is absent, and any value not above 0 is passed as null; a
     * positive value goes through unchanged.
     */
    val viewModel: LiveRoomAudienceViewModel by viewModel {
        val arguments = requireArguments()
        val timestamp = arguments.getLong("timestamp")
        parametersOf(
            arguments.getString("room_slug"),
            arguments.getString("playback_url"),
            arguments.getInt("position"),
            if (timestamp > 0) timestamp else null,
        )
    }
    /**
     * Attached to the player view in onViewCreated and released in onDestroyView.
     */
    val playerManager: ILivePlayerManager by inject()
    /**
     * Each parent message is sent at most once per fragment instance. These flags are not reset
     * when the view is rebuilt.
     */
    private var isReadyTold = false
    private var isEndTold = false
    private val accountRouter: IAccountRouter by inject()

    private var _binding: FragmentLiveRoomAudienceBinding? = null
    /**
     * Throws outside the span between onCreateView and onDestroyView; code that may run outside it
     * reads _binding instead.
     */
    val binding get() = _binding!!

    /** The room's chats and gifts as they come, oldest first. */
    val chats = mutableListOf<IChatDataView>()
    /**
     * One adapter over chats is set on both the portrait and the landscape list, so a single
     * insert notice updates both.
     */
    private val chatAdapter = LiveRoomChatAdapter(
        chats,
        onItemClicked = { viewModel.handleIntent(BaseLiveRoomAudienceIntent.ClickUserChat(it)) },
        onItemLongClicked = { viewModel.handleIntent(BaseLiveRoomAudienceIntent.LongClickUserChat(it)) },
    )

    /** The room's editors send through it; a muted viewer is told why they can't chat. */
    private val chatEditorManager = LiveRoomChatEditorManager(object : LiveRoomChatEditorManager.Listener {
        // Drafts are ignored; only a send reaches the view model.
        override fun onChatDraftChanged(text: CharSequence) = Unit
        // The mute check happens at send time; a muted viewer's text is not sent, and the sheet
        // shows the room's default explanation.
        override fun onChatSent(text: CharSequence) =
            if (viewModel.isChatMuted()) showMutedInformation(null, null) else viewModel.handleIntent(BaseLiveRoomAudienceIntent.SendChat(text))
    })
    /**
     * Created in setUpManagers; every use goes through a safe call, so uses before that do
     * nothing.
     */
    private var giftingManager: LiveRoomGiftingManager? = null
    private var giftSuggestionManager: LiveRoomGiftSuggestionManager? = null
    private var loveLetterManager: LiveLoveLetterManager? = null
    private var elteTorManager: LiveRoomElteTorManager? = null
    /**
     * Empty until setUpManagers, so chats added before then only notify the adapter.
     */
    private var chatListManagers = emptyList<LiveRoomChatListManager>()
    /**
     * Null means no mode's views are attached yet, which forces the next attachModeViews call to
     * attach.
     */
    private var shownMode: LiveRoomMode? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentLiveRoomAudienceBinding.inflate(inflater)
        return binding.root
    }

    /**
     * Managers are set up before the observers, so the first render attaches them to the current
     * mode's views.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        playerManager.attachSurface(binding.playerView)
        // Player failures come back to the view model with the stream's uri and the player's
        // message.
        playerManager.setErrorListener { message, uri ->
            viewModel.handleIntent(BaseLiveRoomAudienceIntent.OnPlayerError(uri, message))
        }
        with(binding.portraitComponents) {
            // Follow works only once the room is loaded; before that the tap does nothing.
            streamerBubbleView.setOnFollowClickListener {
                viewModel.currentState.room?.let {
                    viewModel.handleIntent(BaseLiveRoomAudienceIntent.FollowAccount(it.streamer.uuid))
                }
            }
            imageClose.setOnClickListener { PortraitExitAction(this@LiveRoomAudienceFragment)() }
            imageShare.setOnClickListener { PortraitShareAction(this@LiveRoomAudienceFragment)() }
            // The portrait gift button and the landscape gift animation use the same listener
            // code, 1.
            lavGift.setOnClickListener(AudienceClickListener(this@LiveRoomAudienceFragment, 1))
            viewTopGifter.setOnClickListener {
                // The click is tracked with the button's current text before the sheet is
                // requested; the landscape button below sends the intent without tracking.
                track { LiveRoomAudienceTracker.ClickTopGifter(it, viewTopGifter.buttonText) }
                viewModel.handleIntent(BaseLiveRoomAudienceIntent.OnTopGifterOpened)
            }
            binding.landscapeComponents.topGifterButtonView.setOnClickListener { viewModel.handleIntent(BaseLiveRoomAudienceIntent.OnTopGifterOpened) }
            // The list fills from the bottom, so the newest chats sit next to the editor.
            rvChat.layoutManager = LinearLayoutManager(requireContext()).apply { stackFromEnd = true }
            rvChat.adapter = chatAdapter
        }
        // The landscape chat shows the same chats.
        binding.landscapeChatView.rvChatAudience.layoutManager = LinearLayoutManager(requireContext()).apply { stackFromEnd = true }
        binding.landscapeChatView.rvChatAudience.adapter = chatAdapter
        // The mode button turns the room to its landscape components and back.
        binding.imageView.setOnClickListener {
            // The check reads the state's mode; from portrait or picture-in-picture the else
            // branch runs.
            if (viewModel.currentState.roomMode == LiveRoomMode.LANDSCAPE) {
                track { LiveRoomAudienceTracker.ClickPortrait(it, viewModel.position) }
                viewModel.handleIntent(BaseLiveRoomAudienceIntent.ChangeToPortraitMode)
            } else {
                track { LiveRoomAudienceTracker.ClickLandscape(it, viewModel.position) }
                PortraitLandscapeAction(this)()
            }
        }
        with(binding.landscapeComponents) {
            // The first landscape button returns to portrait; the second shows or hides the
            // landscape chat.
            firstImageView.setOnClickListener { viewModel.handleIntent(BaseLiveRoomAudienceIntent.ChangeToPortraitMode) }
            secondImageView.setOnClickListener { binding.landscapeChatView.isVisible = !binding.landscapeChatView.isVisible }
            lottieAnimationView.setOnClickListener(AudienceClickListener(this@LiveRoomAudienceFragment, 1))
            streamerBubbleView.setOnFollowClickListener {
                viewModel.currentState.room?.let {
                    viewModel.handleIntent(BaseLiveRoomAudienceIntent.FollowAccount(it.streamer.uuid))
                }
            }
        }
        // The landscape chat's bar opens the room's editor (a guest is sent to sign in).
        binding.landscapeChatView.tvChatBar.setOnClickListener { ChatBarClickAction(this)() }
        // A tap on the video puts the landscape chat editor away.
        binding.playerView.setOnClickListener(AudienceClickListener(binding, 0))
        // The portrait and landscape editors share the one manager, so both send through
        // onChatSent.
        chatEditorManager.bindChatEditors(binding.portraitComponents.chatEditorView, binding.chatEditorView)
        setUpManagers()
        viewModel.viewState.observe(viewLifecycleOwner) {
            // The state is rendered before the parent is told about it.
            render(it)
            tellParent(it)
        }
        viewModel.effect.observe(viewLifecycleOwner) { handleEffect(it) }
    }

    override fun onResume() {
        super.onResume()
        // The shown room takes the suggestions its container passes on.
        parentFragmentManager.setFragmentResultListener(SUGGESTION_REQUEST_KEY, this, FragmentResultForwarder(this))
        // Sent on every resume; Deactivate is sent on every pause.
        viewModel.handleIntent(LiveRoomAudienceIntent.Activate)
    }

    override fun onPause() {
        viewModel.handleIntent(LiveRoomAudienceIntent.Deactivate)
        super.onPause()
    }

    override fun onDestroyView() {
        // The player is released while the binding still exists, then the binding is dropped.
        playerManager.release()
        _binding = null
        super.onDestroyView()
    }

    /** The room's gift animations, gift suggestions, entrance effects and love letters. */
    private fun setUpManagers() {
        // Every manager lives with the view's lifecycle, so a rebuilt view gets fresh managers.
        val lifecycle = viewLifecycleOwner.lifecycle
        giftingManager = LiveRoomGiftingManager(lifecycle, object : LiveRoomGiftingManager.Listener {
            override fun onQueueEmpty() = Unit
            // In the picture-in-picture window only the stream shows: gifts pass unseen.
            override fun isLargeGift(giftData: LiveRoomGiftDataView) = viewModel.currentState.roomMode != LiveRoomMode.PIP
            override fun onGiftDequeued(giftData: LiveRoomGiftDataView) = Unit
        })
        // Each campaign callback maps to one intent. A tap on a campaign is reported as
        // OnSuggestionBalanceInsufficient.
        giftSuggestionManager = LiveRoomGiftSuggestionManager(
            requireContext(), viewLifecycleOwner, viewModel.slug, viewModel.chatSession,
            object : LiveRoomGiftSuggestionManager.Listener {
                override fun onSendGift(campaign: LiveSuggestionDataView.GiftCampaign) =
                    viewModel.handleIntent(BaseLiveRoomAudienceIntent.OnSuggestedGiftSendClicked(campaign))
                override fun onCampaignShown(campaign: LiveSuggestionDataView.GiftCampaign) =
                    viewModel.handleIntent(BaseLiveRoomAudienceIntent.OnSuggestionDisplayed(campaign))
                override fun onCampaignTapped(campaign: LiveSuggestionDataView.GiftCampaign) =
                    viewModel.handleIntent(BaseLiveRoomAudienceIntent.OnSuggestionBalanceInsufficient(campaign))
                override fun onTransactionCompleted(transaction: GiftTransaction) =
                    viewModel.handleIntent(BaseLiveRoomAudienceIntent.OnSuggestedGiftSent(transaction))
                override fun onCampaignDismissed(campaign: LiveSuggestionDataView.GiftCampaign) =
                    viewModel.handleIntent(BaseLiveRoomAudienceIntent.OnSuggestionClosed(campaign))
            },
            object : LiveRoomGiftSuggestionManager.ErrorListener {},
        ).apply { bindViews(binding.portraitComponents.giftSuggestionView, binding.landscapeComponents.giftSuggestionView) }
        // Each chat list gets its own unread counter; addChat notifies both.
        chatListManagers = listOf(
            LiveRoomChatListManager(binding.portraitComponents.rvChat, binding.portraitComponents.unReadCount),
            LiveRoomChatListManager(binding.landscapeChatView.rvChatAudience, binding.landscapeChatView.vUnreadChat),
        )
        elteTorManager = LiveRoomElteTorManager(lifecycle, object : LiveRoomElteTorManager.Listener {
            // Entrance effects are not played in picture-in-picture.
            override fun canPlay(dataView: LiveRoomEntranceDataView) = viewModel.currentState.roomMode != LiveRoomMode.PIP
        })
        // loveLetterListener is a property set at construction, so it is ready here even though it
        // is declared below.
        loveLetterManager = get<LiveLoveLetterManager> { parametersOf(lifecycle, childFragmentManager, loveLetterListener) }
        // Reset so the next render attaches these new managers even if the mode has not changed.
        shownMode = null
    }

    private val loveLetterListener = object : LiveLoveLetterManager.Listener {
        // Love letters are not shown in picture-in-picture. An opened letter is reported as
        // OnPersonalLoveLetterOpened.
        override fun canShowDataView(dataView: LiveLoveLetterDataView) = viewModel.currentState.roomMode != LiveRoomMode.PIP
        override fun onLoveLetterShown(event: LiveLoveLetterEvent) =
            viewModel.handleIntent(BaseLiveRoomAudienceIntent.OnPersonalLoveLetterOpened(event))
    }

    /** The managers play on the components of the room's mode. */
    private fun attachModeViews(mode: LiveRoomMode) {
        // Repeated renders in the same mode leave the attached views alone.
        if (mode == shownMode) return
        shownMode = mode
        val binding = _binding ?: return
        // Only landscape uses the landscape components; picture-in-picture and every other mode
        // target the portrait ones.
        if (mode == LiveRoomMode.LANDSCAPE) with(binding.landscapeComponents) {
            giftingManager?.setGiftViews(firstSmallGiftView, secondSmallGiftView, largeGiftView)
            elteTorManager?.setActiveViews(smallElteTorView, mediumElteTorView, largeElteTorView)
            loveLetterManager?.attachLoveLetterView(loveLetterView)
        } else with(binding.portraitComponents) {
            giftingManager?.setGiftViews(smallGiftView, smallGiftView2, largeGiftView)
            elteTorManager?.setActiveViews(small, medium, large)
            loveLetterManager?.attachLoveLetterView(liveLoveLetterView)
        }
        // Gifts still playing are finished after each switch.
        giftingManager?.finishOngoingGifts()
    }

    /** Why a muted viewer can't chat: the moderator's own words, or the room's. */
    private fun showMutedInformation(title: String?, message: String?) {
        // Only the first ChatMuted role counts; a GLOBAL one picks the global message, and a
        // channel mute or no mute role picks the channel message.
        val muted = viewModel.currentState.roleAccess.filterIsInstance<LiveRoleAccess.ChatMuted>().firstOrNull()
        // A message from the effect wins over both default texts.
        val text = message ?: getString(
            if (muted?.type == LiveRoleAccess.ChatMuted.Type.GLOBAL) R.string.chat_muted_global_information_message
            else R.string.chat_muted_channel_information_message,
        )
        childFragmentManager.showMutedBottomSheet(title, text, true) { }
    }

    /** The love letter on screen goes (a user was muted from the sheet over it). */
    fun dismissLoveLetter() {
        loveLetterManager?.reset()
    }

    private fun render(state: LiveRoomAudienceViewState) {
        val binding = _binding ?: return
        // Runs before the room check, so the managers follow the mode even before the room loads.
        attachModeViews(state.roomMode)
        // Until the room loads, nothing below runs, including the player's mute, unmute and end
        // handling.
        val room = state.room ?: return
        // Both streamer bubbles get the same data, so the one shown after a mode switch is already
        // filled.
        for (bubble in listOf(binding.portraitComponents.streamerBubbleView, binding.landscapeComponents.streamerBubbleView)) {
            bubble.bind(
                room.streamer.name,
                room.category.name,
                room.streamer.avatar,
                room.streamer.avatarFrame,
                null,
                room.streamer.badgeIcon,
                room.streamer.isFollowing,
            )
        }
        // The viewer count is the format argument of the viewers string.
        binding.portraitComponents.tvStatus.text = getString(R.string.live_room_viewers, room.totalViewers)
        // The top gifter buttons show as the room's config says.
        binding.portraitComponents.viewTopGifter.showTopGifter(state.topGifterConfig)
        binding.landscapeComponents.topGifterButtonView.showTopGifter(state.topGifterConfig)
        val isLandscape = state.roomMode == LiveRoomMode.LANDSCAPE
        // Example: in picture-in-picture both component sets are hidden and only the player shows;
        // once the live ends, neither set shows.
        binding.portraitComponents.root.isVisible = !isLandscape && state.roomMode != LiveRoomMode.PIP && state.status != Status.Ended
        binding.landscapeComponents.root.isVisible = isLandscape && state.status != Status.Ended
        // Portrait and picture-in-picture both hide the landscape chat and its editor.
        if (!isLandscape) {
            binding.landscapeChatView.isVisible = false
            binding.chatEditorView.isVisible = false
            // The side sheets opened over the landscape room close with it.
            SideSheetDialogManager.dismissAll()
        }
        when (state.status) {
            // Activated and Deactivated map to unmuting and muting; playback itself keeps going.
            Status.Activated -> playerManager.unmute()
            Status.Deactivated -> playerManager.mute()
            // An ended live pauses the player and shows the end view.
            Status.Ended -> {
                playerManager.pause()
                binding.portraitComponents.root.isVisible = false
                binding.liveRoomEndView.isVisible = true
            }
            Status.Loading -> Unit
        }
    }

    private fun addChat(chat: IChatDataView) {
        // The chat is appended before the notice, so the inserted index is the new last one; for
        // example, with 3 chats the fourth is announced at index 3.
        chats += chat
        chatAdapter.notifyItemInserted(chats.size - 1)
        chatListManagers.forEach { it.onChatAdded() }
    }

    private fun handleEffect(effect: BaseLiveRoomAudienceEffect) {
        // Effects that arrive while the fragment has no context are dropped.
        val context = context ?: return
        // The parent hears "request-live-room-play" before the stream starts.
        if (effect is BaseLiveRoomAudienceEffect.PlayVideo) parentFragmentManager.setFragmentResult("request-live-room-play", bundleOf())
        when (effect) {
            is BaseLiveRoomAudienceEffect.PlayVideo -> playerManager.play(Uri.parse(effect.url))
            is BaseLiveRoomAudienceEffect.NewChat -> addChat(effect.data)
            // Clearing applies only to the landscape editor.
            BaseLiveRoomAudienceEffect.ResetChatEditor -> if (viewModel.currentState.roomMode == LiveRoomMode.LANDSCAPE) {
                ChatEditorClearAction(binding.chatEditorView, 0).invoke()
            }
            is BaseLiveRoomAudienceEffect.NewUserJoined -> {
                // A join is a chat line, and it also plays an entrance effect when the event
                // carries one.
                addChat(effect.activityDataView)
                effect.entranceDataView?.let { elteTorManager?.enqueue(it) }
            }
            is BaseLiveRoomAudienceEffect.NewLoveLetter -> loveLetterManager?.processIncomingEvent(effect.event)
            is BaseLiveRoomAudienceEffect.ShowMuteUserBottomSheet -> MuteUserBottomSheet().apply {
                dataView = effect.muteDataView
                // The sheet gets the room's chat room id and the type of the viewer's first
                // Moderator role, or null for each if absent.
                roomId = this@LiveRoomAudienceFragment.viewModel.currentState.room?.chatRoomId
                moderatorType = this@LiveRoomAudienceFragment.viewModel.currentState.roleAccess.filterIsInstance<LiveRoleAccess.Moderator>().firstOrNull()?.type
                listener = MuteUserListener(this@LiveRoomAudienceFragment, effect.muteDataView)
            }.show(childFragmentManager, "mute_user_bottom_sheet")
            is BaseLiveRoomAudienceEffect.ShowMutedInformationBottomSheet -> showMutedInformation(effect.title, effect.message)
            is BaseLiveRoomAudienceEffect.ChatSent -> {
                // The viewer's own chat is tracked with the current mode, then appended like any
                // other.
                track { LiveRoomAudienceTracker.SendChatSuccessful(it, false, viewModel.currentState.roomMode) }
                addChat(effect.data)
            }
            // A guest is sent to the sign-in flow.
            BaseLiveRoomAudienceEffect.Unauthorized -> {
                accountRouter.prepareLogin()
                accountRouter.navigate(context)
            }
            is BaseLiveRoomAudienceEffect.OpenShareBottomSheet ->
                IDNShareBottomSheet.show(childFragmentManager, LiveShareHelper(context = context, room = effect.room)) { sheet ->
                    sheet.setShareChannelSelectedListener { _, _, intent ->
                        intent?.let { sheet.context?.startActivity(it) }
                    }
                }
            BaseLiveRoomAudienceEffect.OpenGiftBottomSheet -> openGiftSheet()
            // Only landscape opens the landscape editor here; in portrait this effect does
            // nothing.
            BaseLiveRoomAudienceEffect.OpenChatEditor -> if (viewModel.currentState.roomMode == LiveRoomMode.LANDSCAPE) {
                binding.chatEditorView.isVisible = true
                binding.chatEditorView.show()
            }
            is BaseLiveRoomAudienceEffect.ShowProfileBottomSheet -> if (viewModel.currentState.roomMode == LiveRoomMode.LANDSCAPE) {
                ProfileSideSheet.Builder(context, effect.uuid).apply {
                    onClickFollow = SideSheetFollowAction(this@LiveRoomAudienceFragment)
                    onClickBadge = SideSheetProgressAction(this@LiveRoomAudienceFragment)
                    onUnauthorized = SideSheetLoginCtaAction(this@LiveRoomAudienceFragment)
                    onAccountFollowed = ProfileFollowHandler(this@LiveRoomAudienceFragment, effect.uuid, 1)
                }.build().show()
            } else {
                ProfileBottomSheet.Builder(effect.uuid).apply {
                    onFollowClick = ProfileFollowAction(this@LiveRoomAudienceFragment)
                    onItemClick = ProfileProgressAction(this@LiveRoomAudienceFragment)
                    onDismiss = ProfileLoginCtaAction(this@LiveRoomAudienceFragment)
                    onFollow = ProfileFollowHandler(this@LiveRoomAudienceFragment, effect.uuid, 0)
                }.build().show(childFragmentManager, "profile_bottom_sheet")
            }
            is BaseLiveRoomAudienceEffect.NewGiftActivity -> {
                // A gift is told in the chat as the sender's name followed by the localized
                // sentence naming the gift, then queued for its animation.
                addChat(
                    LiveRoomUserActivityDataView(
                        "${effect.data.user.name} ${getString(R.string.user_send_virtual_gift, effect.data.gift.name)}",
                    ),
                )
                giftingManager?.enqueueGift(effect.data)
            }
            BaseLiveRoomAudienceEffect.OpenTopGifter -> AudienceTopGifterBottomSheet.show(childFragmentManager, viewModel.slug) {
                // A tap inside the top gifter sheet is reported as a gift box click from
                // "top_gifter".
                viewModel.handleIntent(BaseLiveRoomAudienceIntent.ClickGiftBox("top_gifter"))
            }
            is BaseLiveRoomAudienceEffect.SendChatError ->
                Toast.makeText(context, effect.blockedMessage, Toast.LENGTH_SHORT).show()
            is BaseLiveRoomAudienceEffect.ShowSuggestionEvent -> showSuggestion(effect.event)
            // Only the portrait suggestion view is hidden.
            BaseLiveRoomAudienceEffect.DismissSuggestion -> binding.portraitComponents.suggestionAudienceView.isVisible = false
            is BaseLiveRoomAudienceEffect.ShowTopUpBottomSheet -> openTopUpGoldSheet()
            is LiveRoomAudienceEffect.OpenPlusPreview -> with(get<ILiveRouter>()) {
                openPlusPreview(effect.slug)
                navigate(context)
            }
            else -> Unit
        }
    }

    /** What the room tells its container: it is ready (loaded), and that its live ended. */
    private fun tellParent(state: LiveRoomAudienceViewState) {
        // Example: while loading (room null) nothing is sent; the first state with a room sends
        // ready; the first Ended state sends offline; later states send nothing.
        if (state.room != null && !isReadyTold) {
            isReadyTold = true
            parentFragmentManager.setFragmentResult("request-live-room-ready", bundleOf("live-room-slug" to viewModel.slug))
        }
        if (state.status == Status.Ended && !isEndTold) {
            isEndTold = true
            parentFragmentManager.setFragmentResult("request-live-room-offline", bundleOf("live-room-slug" to viewModel.slug))
        }
    }

    /** A top-up offer over the room: its action opens the top-up, its close hides it for the day. */
    private fun showSuggestion(event: LiveSuggestionDataView) {
        // A gift campaign waits its turn in the gift suggestion queue.
        if (event is LiveSuggestionDataView.GiftCampaign) giftSuggestionManager?.run {
            // The campaign joins the queue, and the next one is shown only when the queue was
            // empty before this add.
            pendingCampaigns.add(event)
            if (pendingCampaigns.size == 1) showNextCampaign()
        }
        // Every event that is not a TopUp, a queued campaign included, stops here.
        val topUp = event as? LiveSuggestionDataView.TopUp ?: return
        binding.portraitComponents.suggestionAudienceView.run {
            setIconUrl(topUp.icon)
            setMessage(topUp.message)
            // Both callbacks are built with the offer itself, using 0 for the action and 1 for the
            // close.
            showActionButton(topUp.ctaCopy) { SuggestionActionCallback(this@LiveRoomAudienceFragment, topUp, 0).invoke() }
            setOnClosedListener { SuggestionActionCallback(this@LiveRoomAudienceFragment, topUp, 1).invoke() }
            isVisible = true
        }
    }

    /** The gift sheet (a side sheet in landscape), whose sent gift the room tells its chat about. */
    private fun openGiftSheet() {
        val listener = object : GiftSheetListener {
            override fun onSendGiftSuccess(transaction: GiftTransaction?, position: Int) {
                // A success without a transaction is neither reported nor tracked.
                transaction?.let { sent ->
                    viewModel.handleIntent(BaseLiveRoomAudienceIntent.GiftSent(sent, position))
                    track { LiveRoomAudienceTracker.SendGiftSuccessful(it, sent.gift, position, viewModel.currentState.roomMode) }
                }
            }

            // A guest's gift attempt goes through the same intent as a chat bar tap.
            override fun onLoginRequired() = viewModel.handleIntent(BaseLiveRoomAudienceIntent.ClickChatBar)

            override fun onTopUpRequested() = openTopUpGoldSheet()
        }
        // Landscape opens the side sheet and returns, so the bottom sheet is not opened as well.
        if (viewModel.currentState.roomMode == LiveRoomMode.LANDSCAPE) {
            GiftsSideSheet.create(requireContext(), viewModel.slug, viewModel.chatSession, listener, null).show()
            return
        }
        GiftsBottomSheet.newInstance(
            roomSlug = viewModel.slug,
            chatSession = viewModel.chatSession,
            listener = listener,
            errorListener = null,
        ).show(childFragmentManager, "gift_bottom_sheet")
    }

    /** The top-up gold sheet, asked for by the gift sheet. */
    fun openTopUpGoldSheet() {
        // The pending-payment and top-up callbacks do nothing here, so the sheet's outcome is not
        // reported back to the room.
        TopUpGoldBottomSheet(
            fm = childFragmentManager,
            pendingPaymentListener = object : PendingPaymentListener {
                override fun onContinue(transaction: PaymentTransaction, index: Int) {}
                override fun onCancel(transaction: PaymentTransaction, index: Int) {}
            },
            topUpGoldListener = object : TopUpGoldListener {},
        ).show()
    }

    /** Turns the room to its landscape components. */
    fun renderLandscapeViews() = viewModel.handleIntent(BaseLiveRoomAudienceIntent.ChangeToLandscapeMode)

    /**
     * Leaving the room: on a device that offers picture-in-picture the room goes on playing in its
     * window (the system then tells [onPictureInPictureModeChanged]); elsewhere the room closes.
     */
    fun enterPipMode() {
        val activity = activity ?: return
        if (activity.isPipAvailable()) {
            playerManager.enterPictureInPicture(activity)
            return
        }
        // The view model hears Exit before the activity closes.
        viewModel.handleIntent(BaseLiveRoomAudienceIntent.Exit)
        activity.finish()
    }

    /** In the window only the stream shows; back at full size, [PipLayoutChangeListener] takes over. */
    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode)
        if (isInPictureInPictureMode) {
            viewModel.handleIntent(BaseLiveRoomAudienceIntent.ChangeToPipMode)
            return
        }
        // Returning to full size always goes to portrait, whatever mode the room had before
        // picture-in-picture.
        viewModel.handleIntent(BaseLiveRoomAudienceIntent.ChangeToPortraitMode)
        view?.addOnLayoutChangeListener(PipLayoutChangeListener(this, requireActivity()))
    }

    /** The viewer is buying gold (the top-up sheet is open). */
    val isPurchasing get() = childFragmentManager.findFragmentByTag("topupgold_bottom_sheet") != null

    /** A guest who tried to follow from a chat user's profile is sent to sign in. */
    fun renderLoginCta2() {
        // Same sign-in path as the Unauthorized effect; nothing happens without a context.
        val context = context ?: return
        accountRouter.prepareLogin()
        accountRouter.navigate(context)
    }

    /** Reports the room's event [event] makes of the room, once it is loaded. */
    private fun track(event: (LiveRoomAudienceDataView.Room) -> LiveRoomAudienceTracker) {
        // The event is built and sent only once a room is loaded; before that the lambda never
        // runs.
        viewModel.currentState.room?.let { IDNFirebaseAnalytics.trackEvent(event(it)) }
    }

    fun trackClickFollowMiniProfile2() {
        val state = viewModel.currentState
        // Tracks a follow from the mini profile with the current mode, only once a room is loaded.
        state.room?.let { IDNFirebaseAnalytics.trackEvent(LiveRoomAudienceTracker.ClickFollowMiniProfile(it, state.roomMode)) }
    }

    companion object {
        private const val SUGGESTION_REQUEST_KEY = "request-live-room-suggestion-event"

        /** A suggestion its container passed on ("live-room-suggestion-event"), to the room's view model. */
        @JvmStatic
        fun onSuggestionEventResult(fragment: LiveRoomAudienceFragment, requestKey: String, bundle: Bundle) {
            // A bundle without a parcelable suggestion under this key is ignored.
            val event = BundleCompat.getParcelable(bundle, "live-room-suggestion-event", LiveSuggestionDataView::class.java) ?: return
            fragment.viewModel.handleIntent(LiveRoomAudienceIntent.OnSuggestionEventReceived(event))
        }
    }
}
