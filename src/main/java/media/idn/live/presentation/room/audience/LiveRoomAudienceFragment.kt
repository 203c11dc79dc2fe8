package media.idn.live.presentation.room.audience

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import media.idn.core.presentation.widget.bottomsheet.share.IDNShareBottomSheet
import media.idn.live.R
import media.idn.live.databinding.FragmentLiveRoomAudienceBinding
import media.idn.live.presentation.BaseLiveRoomAudienceEffect
import media.idn.live.presentation.BaseLiveRoomAudienceIntent
import media.idn.live.presentation.BaseLiveRoomAudienceViewState.Status
import media.idn.live.presentation.room.LiveRoomChatDataView
import media.idn.live.presentation.room.buildMessageText
import media.idn.live.util.LiveShareHelper
import media.idn.navigation.IAccountRouter
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * A free live room for its viewer: the stream in the player, the streamer's bubble (follow), the
 * viewer count, the room's chat and its editor, the gift box, share and close. Its arguments are
 * the room activity's extras ("room_slug", "playback_url", "position", "timestamp").
 */
class LiveRoomAudienceFragment : Fragment() {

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
    val playerManager: ILivePlayerManager by inject()
    private val accountRouter: IAccountRouter by inject()

    private var _binding: FragmentLiveRoomAudienceBinding? = null
    val binding get() = _binding!!

    /** The room's chats as they come, oldest first. */
    val chats = mutableListOf<LiveRoomChatDataView>()
    private val chatAdapter = ChatAdapter(chats)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentLiveRoomAudienceBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        playerManager.attachSurface(binding.playerView)
        playerManager.setErrorListener { message, uri ->
            viewModel.handleIntent(BaseLiveRoomAudienceIntent.OnPlayerError(uri, message))
        }
        with(binding.portraitComponents) {
            streamerBubbleView.setOnFollowClickListener {
                viewModel.currentState.room?.let {
                    viewModel.handleIntent(BaseLiveRoomAudienceIntent.FollowAccount(it.streamer.uuid))
                }
            }
            imageClose.setOnClickListener {
                viewModel.handleIntent(BaseLiveRoomAudienceIntent.Exit)
                activity?.finish()
            }
            imageShare.setOnClickListener { viewModel.handleIntent(BaseLiveRoomAudienceIntent.ClickShare) }
            lavGift.setOnClickListener { viewModel.handleIntent(BaseLiveRoomAudienceIntent.ClickGiftBox("chat_bar")) }
            chatEditorView.setOnSendListener { message, _, _ ->
                viewModel.handleIntent(BaseLiveRoomAudienceIntent.SendChat(message))
            }
            rvChat.layoutManager = LinearLayoutManager(requireContext()).apply { stackFromEnd = true }
            rvChat.adapter = chatAdapter
        }
        viewModel.viewState.observe(viewLifecycleOwner) { render(it) }
        viewModel.effect.observe(viewLifecycleOwner) { handleEffect(it) }
    }

    override fun onResume() {
        super.onResume()
        viewModel.handleIntent(LiveRoomAudienceIntent.Activate)
    }

    override fun onPause() {
        viewModel.handleIntent(LiveRoomAudienceIntent.Deactivate)
        super.onPause()
    }

    override fun onDestroyView() {
        playerManager.release()
        _binding = null
        super.onDestroyView()
    }

    private fun render(state: LiveRoomAudienceViewState) {
        val binding = _binding ?: return
        val room = state.room ?: return
        with(binding.portraitComponents) {
            streamerBubbleView.bind(
                room.streamer.name,
                room.category.name,
                room.streamer.avatar,
                room.streamer.avatarFrame,
                null,
                room.streamer.badgeIcon,
                room.streamer.isFollowing,
            )
            tvStatus.text = getString(R.string.live_room_viewers, room.totalViewers)
        }
        when (state.status) {
            Status.Activated -> playerManager.unmute()
            Status.Deactivated -> playerManager.mute()
            Status.Ended -> {
                playerManager.pause()
                binding.portraitComponents.root.isVisible = false
                binding.liveRoomEndView.isVisible = true
            }
            Status.Loading -> Unit
        }
    }

    private fun addChat(chat: LiveRoomChatDataView) {
        chats += chat
        chatAdapter.notifyItemInserted(chats.size - 1)
        _binding?.portraitComponents?.rvChat?.scrollToPosition(chats.size - 1)
    }

    private fun handleEffect(effect: BaseLiveRoomAudienceEffect) {
        val context = context ?: return
        when (effect) {
            is BaseLiveRoomAudienceEffect.PlayVideo -> playerManager.play(Uri.parse(effect.url))
            is BaseLiveRoomAudienceEffect.NewChat -> addChat(effect.data)
            is BaseLiveRoomAudienceEffect.ChatSent -> addChat(effect.data)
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
            is BaseLiveRoomAudienceEffect.SendChatError ->
                Toast.makeText(context, effect.blockedMessage, Toast.LENGTH_SHORT).show()
            else -> Unit
        }
    }

    /** The chat list's rows: the sender's name and the message. */
    private class ChatAdapter(private val chats: List<LiveRoomChatDataView>) : RecyclerView.Adapter<ChatAdapter.Row>() {

        class Row(val text: TextView) : RecyclerView.ViewHolder(text)

        override fun getItemCount(): Int = chats.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Row =
            Row(TextView(parent.context).apply { setTextColor(context.getColor(android.R.color.white)) })

        override fun onBindViewHolder(holder: Row, position: Int) {
            val chat = chats[position]
            holder.text.text = "${chat.user.name}: ${buildMessageText(holder.text.context, chat)}"
        }
    }
}
