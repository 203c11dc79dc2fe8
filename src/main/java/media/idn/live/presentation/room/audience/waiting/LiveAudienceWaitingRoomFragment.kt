/*
 * Renders the waiting room's view state and turns its effects into navigation. Each render shows a
 * skeleton, the room's details and a status line. The Scheduled status starts a single countdown
 * whose end sends ScheduleTimedOut, and Live routes to the audience room and finishes the
 * activity. Taps go to WaitingRoomClickListener or straight to the view model, and the view
 * model's effects open login, the streamer's profile, a share sheet or a toast. The countdown and
 * binding are owned by the view and released in onDestroyView.
 */
package media.idn.live.presentation.room.audience.waiting

import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import coil.load
import media.idn.core.presentation.widget.bottomsheet.share.IDNShareBottomSheet
import media.idn.live.R
import media.idn.live.databinding.FragmentLiveAudienceWaitingRoomBinding
import media.idn.live.presentation.room.audience.waiting.LiveAudienceWaitingRoomViewState.Status
import media.idn.live.presentation.room.streamer.waiting.formatCountdown
import media.idn.live.util.LiveShareHelper
import media.idn.live.util.liveScheduleText
import media.idn.navigation.IAccountRouter
import media.idn.navigation.ILiveRouter
import media.idn.navigation.IProfileRouter
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.ParametersHolder

/**
 * The viewer's waiting room of a scheduled live: the streamer (follow), the title and schedule
 * with a countdown, a reminder and sharing. When the room goes live (its feed says so, or the
 * checks after the countdown find it live) the audience room opens in its place.
 */
class LiveAudienceWaitingRoomFragment : Fragment() {

    @Suppress("UNCHECKED_CAST")
    val viewModel: LiveAudienceWaitingRoomViewModel by viewModel(
        parameters = WaitingRoomArgs(this) as () -> ParametersHolder
    )

    var binding: FragmentLiveAudienceWaitingRoomBinding? = null
    /**
     * Non-null while a countdown exists; startCountdown checks this so that it starts only one.
     */
    private var countDownTimer: CountDownTimer? = null
    private val liveRouter: ILiveRouter by inject()
    private val accountRouter: IAccountRouter by inject()
    private val profileRouter: IProfileRouter by inject()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentLiveAudienceWaitingRoomBinding.inflate(inflater)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding ?: return
        binding.firstImage.setOnClickListener(WaitingRoomClickListener(this, 0))
        binding.streamerBubble.setOnClickListener(WaitingRoomClickListener(this, 1))
        binding.thirdImage.setOnClickListener(WaitingRoomClickListener(this, 2))
        binding.fourthImage.setOnClickListener(WaitingRoomClickListener(this, 3))
        // Follows the current room's streamer by account slug; before the room loads, the tap does
        // nothing.
        binding.streamerBubble.setOnFollowClickListener {
            viewModel.currentRoom()?.let {
                viewModel.handleIntent(LiveAudienceWaitingRoomIntent.FollowAccount(it.streamer.accountSlug))
            }
        }
        viewModel.viewState.observe(viewLifecycleOwner) { render(it) }
        viewModel.effect.observe(viewLifecycleOwner) { handleEffect(it) }
    }

    override fun onDestroyView() {
        // Cancelling keeps onFinish from sending ScheduleTimedOut after the view is gone, and
        // setting it to null lets the next view's Scheduled render start a fresh countdown.
        countDownTimer?.cancel()
        countDownTimer = null
        binding = null
        super.onDestroyView()
    }

    private fun render(state: LiveAudienceWaitingRoomViewState) {
        val binding = binding ?: return
        // The skeleton only covers a first load: a reload while a room is shown keeps its content
        // on screen.
        val loading = state.room == null && state.status == Status.Loading
        binding.skeletonLayout.isVisible = loading
        val room = state.room
        binding.streamerBubble.isVisible = room != null
        if (room != null) {
            binding.streamerBubble.bind(
                name = room.streamer.name,
                subtitle = "@" + room.streamer.username,
                avatar = room.streamer.avatar,
                avatarFrame = room.streamer.avatarFrame,
                tierName = room.streamer.tierName,
                tierIcon = room.streamer.tierIcon,
                isFollowing = room.streamer.isFollow,
            )
            binding.secondImage.load(room.imageUrl)
            binding.titleText.text = room.title
            binding.subtitleText.text = room.scheduledAt?.let { requireContext().liveScheduleText(it) }
            binding.thirdImage.isActivated = room.isReminded
            // A reminder that is off is shown dimmed at 0.6 alpha; one that is on is fully opaque
            // and activated.
            binding.thirdImage.alpha = if (room.isReminded) 1f else 0.6f
            binding.thirdImage.contentDescription = getString(
                if (room.isReminded) R.string.live_audience_waiting_reminder_on else R.string.live_audience_waiting_reminder_off
            )
        }
        // Idle, Loading and Error clear the status line.
        binding.statusText.text = when (state.status) {
            Status.Scheduled -> getString(R.string.live_audience_waiting_status_scheduled)
            Status.Live -> getString(R.string.live_audience_waiting_status_live)
            Status.Ended -> getString(R.string.live_audience_waiting_status_ended)
            Status.Deleted -> getString(R.string.live_audience_waiting_status_deleted)
            else -> null
        }
        binding.frameOne.isVisible = state.status == Status.Scheduled
        when (state.status) {
            // Reached on every Scheduled render; startCountdown ignores every call after the first
            // and any call without a schedule.
            Status.Scheduled -> startCountdown(room?.scheduledAt)
            Status.Live -> room?.let { openRoom(it.slug) }
            // Stops the countdown and blanks its text.
            Status.Ended, Status.Deleted -> {
                countDownTimer?.cancel()
                binding.countText.text = null
            }
            else -> Unit
        }
    }

    /** One countdown to the schedule; at zero the room is checked until it starts. */
    private fun startCountdown(scheduledAt: Long?) {
        if (countDownTimer != null || scheduledAt == null) return
        // Time left from now, floored at zero. A schedule 90,000 ms ahead gives a 90-second
        // countdown that ticks each second. A past schedule gives 0, so the countdown finishes at
        // once and ScheduleTimedOut follows.
        val remaining = (scheduledAt - System.currentTimeMillis()).coerceAtLeast(0)
        binding?.countText?.text = formatCountdown(remaining)
        countDownTimer = object : CountDownTimer(remaining, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                binding?.countText?.text = formatCountdown(millisUntilFinished)
            }

            // Shows zero first, then hands the wait to the view model.
            override fun onFinish() {
                binding?.countText?.text = formatCountdown(0)
                viewModel.handleIntent(LiveAudienceWaitingRoomIntent.ScheduleTimedOut)
            }
        }.start()
    }

    private fun openRoom(slug: String) {
        // Without a context, because the fragment is detached, nothing is opened.
        val context = context ?: return
        countDownTimer?.cancel()
        liveRouter.openRoomAudience(slug, null, null)
        liveRouter.navigate(context)
        // Finishing the host activity removes the waiting room, so back does not return to it once
        // the audience room is open.
        activity?.finish()
    }

    private fun handleEffect(effect: LiveAudienceWaitingRoomEffect) {
        // Effects that arrive while the fragment has no context are dropped.
        val context = context ?: return
        when (effect) {
            LiveAudienceWaitingRoomEffect.Unauthorized -> {
                accountRouter.prepareLogin()
                accountRouter.navigate(context)
            }

            LiveAudienceWaitingRoomEffect.OpenStreamerProfile -> {
                // The profile opens by the streamer's id, while following uses accountSlug.
                val room = viewModel.currentRoom() ?: return
                profileRouter.openPublicProfile(room.streamer.id)
                profileRouter.navigate(context)
            }

            is LiveAudienceWaitingRoomEffect.OpenShareBottomSheet -> {
                // A picked channel's intent, when one is given, is started from the sheet's
                // context.
                IDNShareBottomSheet.show(childFragmentManager, LiveShareHelper(context = context, room = effect.room)) { sheet ->
                    sheet.setShareChannelSelectedListener { _, _, intent ->
                        intent?.let { sheet.context?.startActivity(it) }
                    }
                }
            }

            is LiveAudienceWaitingRoomEffect.Error ->
                Toast.makeText(context, effect.message ?: getString(R.string.live_waiting_room_not_found), Toast.LENGTH_SHORT).show()
        }
    }

    companion object {
        /**
         * Arguments go under the room_slug and source keys; source may be null.
         */
        fun createArguments(slug: String, source: String?): Bundle =
            bundleOf("room_slug" to slug, "source" to source)
    }
}
