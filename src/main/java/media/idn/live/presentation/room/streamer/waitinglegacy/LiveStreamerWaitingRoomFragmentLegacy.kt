/*
 * Shows a streamer's waiting room for the scheduled live room named by the "room_slug" argument,
 * and lets them go live, share it or leave. The Koin view model sends view states, which are
 * rendered into the shimmer, the room details and the entity container, and one-shot effects (go
 * live, open the share sheet, error), both observed on the view lifecycle. A fragment-owned
 * CountDownTimer counts down to the schedule and, together with the entity container's
 * external-streaming and connection status, decides whether the live button is enabled. The timer
 * is rebuilt on each render of a non-deleted room and on resume, and cancelled in onStop.
 */
package media.idn.live.presentation.room.streamer.waitinglegacy

import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import coil.load
import java.util.concurrent.TimeUnit
import media.idn.core.extension.remainingDuration
import media.idn.core.extension.requireSafeArgument
import media.idn.core.extension.startActivitySafely
import media.idn.core.framework.vendors.firebase.IDNFirebaseAnalytics
import media.idn.core.presentation.widget.IDNToast
import media.idn.core.presentation.widget.bottomsheet.ServerErrorBottomSheet
import media.idn.core.presentation.widget.bottomsheet.share.IDNShareBottomSheet
import media.idn.core.presentation.widget.bottomsheet_v2.bottomsheets.showConnectivityIssueBottomSheet
import media.idn.domain.model.ResultError
import media.idn.domain.model.live.LiveRoom
import media.idn.live.R
import media.idn.live.databinding.FragmentLiveStreamerWaitingRoomLegacyBinding
import media.idn.live.eventTracker.LiveStreamerWaitingRoomTracker
import media.idn.live.util.LiveShareHelper
import media.idn.navigation.ILiveRouter
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

class LiveStreamerWaitingRoomFragmentLegacy :
    Fragment(R.layout.fragment_live_streamer_waiting_room_legacy) {

    companion object

    /**
     * Passes the slug to the view model as a Koin parameter; the lazy delegate is first read in
     * onViewCreated, after onCreate has checked that the argument exists.
     */
    private val viewModel by viewModel<LiveStreamerWaitingRoomViewModelLegacy> {
        parametersOf(requireArguments().getString("room_slug"))
    }

    private var _binding: FragmentLiveStreamerWaitingRoomLegacyBinding? = null
    /**
     * Throws if read outside the span between onCreateView and onDestroyView.
     */
    val binding get() = _binding!!

    private var timer: CountDownTimer? = null
    /**
     * Stays null until the countdown first ticks or finishes; updateLiveButton treats null as not
     * yet within the start window, so the button stays disabled.
     */
    private var remainingMillis: Long? = null

    /**
     * Days are not wrapped, while hours, minutes and seconds are; for example, 90,061,000 ms gives
     * 1 day, 1 h, 1 min and 1 s, which prints as "01 : 01 : 01 : 01".
     */
    private fun formatDuration(duration: Long): String {
        val day = TimeUnit.MILLISECONDS.toDays(duration)
        val hours = TimeUnit.MILLISECONDS.toHours(duration) % 24
        val minutes = TimeUnit.MILLISECONDS.toMinutes(duration) % 60
        val seconds = TimeUnit.MILLISECONDS.toSeconds(duration) % 60
        return String.format("%02d : %02d : %02d : %02d", day, hours, minutes, seconds)
    }

    /**
     * The slug must be set on the router before open; finishing the host activity afterwards
     * removes the waiting room from the back stack.
     */
    private fun openRoom(room: LiveStreamerWaitingRoomDataView.Room) {
        val liveRouter = object : KoinComponent {
            val router: ILiveRouter by inject()
        }.router
        liveRouter.setSlug(room.slug)
        liveRouter.open(requireContext())
        requireActivity().finish()
    }

    private fun renderEffect(effect: LiveStreamerWaitingRoomEffect) {
        when (effect) {
            is LiveStreamerWaitingRoomEffect.GoLive -> openRoom(effect.room)
            is LiveStreamerWaitingRoomEffect.Error -> renderError(effect.type)
            is LiveStreamerWaitingRoomEffect.OpenShareBottomSheet -> renderShareBottomSheet(effect.room)
        }
    }

    /**
     * The shimmer animation is started only when shown, and the main content is hidden while the
     * shimmer is visible, so the two never show together.
     */
    private fun renderShimmer(binding: FragmentLiveStreamerWaitingRoomLegacyBinding, isShown: Boolean) {
        with(binding) {
            if (isShown) {
                shimmer.startShimmer()
            }
            shimmer.isVisible = isShown
            layoutMainContent.isVisible = !isShown
        }
    }

    private fun renderRoom(binding: FragmentLiveStreamerWaitingRoomLegacyBinding, model: LiveStreamerWaitingRoomDataView.Room) {
        with(binding) {
            ivCover.load(model.coverUrl)
            tvTitle.text = model.title
            tvCategory.text = model.category.name

            if (model.isDeleted) {
                roomReadyContent.isVisible = false
                ivShare.isVisible = false
                tvInformation.isVisible = true
                tvInformation.text = getString(R.string.live_stream_deleted)
            } else {
                tvInformation.isVisible = false
                roomReadyContent.isVisible = true
                ivShare.isVisible = true

                // scheduledAt is multiplied by 1000, so it is read as seconds and turned into
                // epoch milliseconds before the remaining time is computed.
                val durationMillis = (model.scheduledAt * 1000L).remainingDuration()

                tvTimer.text = formatDuration(durationMillis)

                // Ticks every second; onFinish sets remainingMillis to 0 so the button can enable
                // once the schedule is reached.
                val newTimer = object : CountDownTimer(durationMillis, 1_000) {
                    override fun onFinish() {
                        remainingMillis = 0
                        updateLiveButton(binding)
                    }

                    override fun onTick(millisUntilFinished: Long) {
                        tvTimer.text = formatDuration(millisUntilFinished)
                        remainingMillis = millisUntilFinished
                        updateLiveButton(binding)
                    }
                }
                // The previous countdown is cancelled first, so only one timer writes tvTimer and
                // remainingMillis.
                timer?.cancel()
                newTimer.start()
                timer = newTimer
            }

            // renderRoom runs for each state that has a room and again on each resume, so this
            // view event can be logged more than once.
            viewModel.currentState.room?.let {
                IDNFirebaseAnalytics.logEvent(LiveStreamerWaitingRoomTracker.ViewScheduleRoom(it))
            }
        }
    }

    /**
     * The share sheet launches the chosen channel's intent when one is given, then logs the share
     * for the view model's current room, not for the room passed in here.
     */
    private fun renderShareBottomSheet(room: LiveRoom) {
        IDNShareBottomSheet.show(
            parentFragmentManager,
            LiveShareHelper(requireContext(), room)
        ) {
            setOnShareListener { link, channel, intent ->
                if (intent != null) {
                    this.context?.startActivitySafely(intent)
                }

                viewModel.currentState.room?.let {  room ->
                    IDNFirebaseAnalytics.logEvent(
                        LiveStreamerWaitingRoomTracker.ShareContent(
                            room = room,
                            channel = channel.trackerValue,
                            shareUrl = link,
                        )
                    )
                }
            }

        }
    }

    private fun renderState(binding: FragmentLiveStreamerWaitingRoomLegacyBinding, state: LiveStreamerWaitingRoomViewState) {
        with(binding) {
            state.room
                ?.let { room -> renderRoom(binding, room) }

            // The entity container is only ever shown here and is never hidden again by a later
            // state.
            if (state.showEntity) {
                entityContainer.isVisible = true
            }
            when (state.status) {
                LiveStreamerWaitingRoomViewState.Status.Idle -> {
                    renderShimmer(binding, false)
                }
                LiveStreamerWaitingRoomViewState.Status.Loading -> {
                    renderShimmer(binding, true)
                    entityContainer.showLoading()
                }
            }
        }
    }

    private fun setupCloseButton(binding: FragmentLiveStreamerWaitingRoomLegacyBinding) {
        // The exit event is logged only if a room has loaded, but the activity finishes either
        // way.
        binding.ivClose.setOnClickListener {
            viewModel.currentState.room?.let(::trackExit)
            requireActivity().finish()
        }
    }

    private fun setupEntitySection(binding: FragmentLiveStreamerWaitingRoomLegacyBinding) {
        with(binding.entityContainer) {
            // Errors reported by the container go to the same renderError path as view-model
            // errors, so they share its retry behaviour.
            bindLifecycleOwner(viewLifecycleOwner)

            setOnErrorListener { error ->
                renderError(error)
            }
            setOnStreamKeyCopied {
                IDNToast.success(
                    parentView = this@LiveStreamerWaitingRoomFragmentLegacy.binding.root,
                    message = getString(R.string.live_stream_key_copied),
                ) {
                    setShowIcon(true)
                }.show()
            }
            setOnStreamUrlCopied {
                IDNToast.success(
                    parentView = this@LiveStreamerWaitingRoomFragmentLegacy.binding.root,
                    message = getString(R.string.live_stream_url_key_copied),
                ) {
                    setShowIcon(true)
                }.show()
            }

            // Each change in connection logs success or failure for the loaded room, then
            // re-checks whether the live button may be enabled.
            setOnConnectionChanged { connected ->
                viewModel.currentState.room
                    ?.let { room ->
                        if (!connected) {
                            IDNFirebaseAnalytics.logEvent(LiveStreamerWaitingRoomTracker.ConnectionFailed(room))
                        } else {
                            IDNFirebaseAnalytics.logEvent(LiveStreamerWaitingRoomTracker.ConnectionSuccess(room))
                        }
                    }

                updateLiveButton(binding)
            }
            setOnExternalStreamingChanged {
                updateLiveButton(binding)
            }

            // Logs the refresh together with the container's refreshText, and only when a room has
            // loaded.
            setOnStreamKeyRefreshed {
                viewModel.currentState.room
                    ?.let { room ->
                        IDNFirebaseAnalytics.logEvent(
                            LiveStreamerWaitingRoomTracker.SuccessRefreshStreamkey(
                                room,
                                refreshText
                            )
                        )
                    }
            }
        }
    }

    private fun setupLiveButton(binding: FragmentLiveStreamerWaitingRoomLegacyBinding) {
        with(binding) {
            // Taps do nothing until a room has loaded; the event records whether external
            // streaming is on, and the GoLive intent is then sent to the view model.
            btnLive.setOnClickListener {
                viewModel.currentState.room
                    ?.let { room ->
                        IDNFirebaseAnalytics.logEvent(
                            LiveStreamerWaitingRoomTracker.ClickStartLive(
                                room,
                                binding.entityContainer.isExternalStreaming()
                            )
                        )
                        viewModel.processIntent(LiveStreamerWaitingRoomIntent.GoLive)
                    }
            }
        }
    }

    private fun setupShareButton(binding: FragmentLiveStreamerWaitingRoomLegacyBinding) {
        with(binding) {
            // Opening the share sheet goes through the view model's Share intent, which comes back
            // as an OpenShareBottomSheet effect.
            ivShare.setOnClickListener {
                viewModel.currentState.room
                    ?.let { room ->
                        IDNFirebaseAnalytics.logEvent(
                            LiveStreamerWaitingRoomTracker.ClickShare(room)
                        )
                        viewModel.processIntent(LiveStreamerWaitingRoomIntent.Share)
                    }
            }
        }
    }

    private fun trackExit(data: LiveStreamerWaitingRoomDataView.Room) {
        IDNFirebaseAnalytics.logEvent(
            LiveStreamerWaitingRoomTracker.ClickExit(
                room = data,
            )
        )
    }

    // Live can start within 3 minutes of the schedule; external streaming also needs a connection.
    private fun updateLiveButton(binding: FragmentLiveStreamerWaitingRoomLegacyBinding) {
        // Worked values: 180,000 ms remaining passes, 180,001 ms fails, and null fails. With
        // external streaming off, connect is true, so only the time matters.
        val timerLessThan3Minutes = remainingMillis?.let { it <= 180_000 } ?: false

        val connect = if (binding.entityContainer.isExternalStreaming()) {
            binding.entityContainer.isConnected()
        } else {
            true
        }
        val isButtonEnabled = connect && timerLessThan3Minutes
        binding.btnLive.isEnabled = isButtonEnabled
    }

    /**
     * A NETWORK error shows the connectivity sheet on the child fragment manager, and any other
     * error shows the server error sheet on the parent manager; both retry the view model's last
     * intent.
     */
    private fun renderError(type: ResultError) {
        when (type) {
            ResultError.NETWORK -> {
                childFragmentManager.showConnectivityIssueBottomSheet(
                    onRetryClick = { viewModel.retryLastIntent() }
                )
            }
            else -> {
                val bottomSheet = ServerErrorBottomSheet(parentFragmentManager) {
                    setOnRetryClickListener { viewModel.retryLastIntent() }
                }
                bottomSheet.show()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fails at creation when the slug argument is missing, before the view model ever reads
        // it.
        requireSafeArgument(requireArguments().containsKey("room_slug"))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentLiveStreamerWaitingRoomLegacyBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            setupCloseButton(binding)
            setupEntitySection(binding)
            setupLiveButton(binding)
            setupShareButton(binding)
            // Both observers use viewLifecycleOwner, so they stop delivering after onDestroyView
            // and never touch a cleared binding.
            viewModel.viewState.observe(viewLifecycleOwner) { state ->
                renderState(binding, state)
            }
            viewModel.effect.observe(viewLifecycleOwner) { effect ->
                renderEffect(effect)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Rendering the room again restarts the countdown that onStop cancelled, recomputing it
        // from the scheduled time instead of resuming the old value.
        viewModel.currentState.room?.let { renderRoom(binding, it) }
    }

    override fun onStop() {
        // Stops ticks from updating views and remainingMillis while the fragment is not visible.
        timer?.cancel()
        timer = null
        super.onStop()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared here so that the fragment does not keep the old view hierarchy after its view is
        // destroyed.
        _binding = null
    }
}
