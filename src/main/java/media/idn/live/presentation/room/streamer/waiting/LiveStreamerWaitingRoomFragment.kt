/*
 * Builds the waiting room's view, wires its buttons and the OBS panel to the view model, then
 * redraws from each view state and hands each effect to a separate handler. The room slug in the
 * arguments keys the view model, so the fragment should be opened with createArguments. The
 * go-live button is decided in validateButtonState from remainingMillis and the view model's
 * current state. The binding and the countdown timer only exist between onCreateView and
 * onDestroyView, and the camera preview is bound to the view's lifecycle.
 */
package media.idn.live.presentation.room.streamer.waiting

import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.camera.core.CameraSelector
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import media.idn.core.presentation.widget.IDNTooltip
import media.idn.core.framework.vendors.firebase.IDNFirebaseAnalytics
import media.idn.live.databinding.FragmentLiveStreamerWaitingRoomBinding
import media.idn.live.eventTracker.LiveStreamerWaitingRoomTracker
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * The streamer's room before a scheduled live: the camera (or the OBS panel), the room's cover,
 * title and countdown, sharing, and the go-live button, which opens once the start is three
 * minutes or less away (and, with OBS, once OBS is broadcasting).
 */
class LiveStreamerWaitingRoomFragment : Fragment() {

    /**
     * requireArguments throws if the fragment has no arguments at all; a bundle without the slug
     * passes null to the view model.
     */
    val viewModel: LiveStreamerWaitingRoomViewModel by viewModel {
        parametersOf(requireArguments().getString(ARG_ROOM_SLUG))
    }

    /**
     * Set in onCreateView and cleared in onDestroyView, so code running outside that window sees
     * null and must check it.
     */
    var binding: FragmentLiveStreamerWaitingRoomBinding? = null
    /**
     * Cancelled and cleared in onDestroyView so no tick runs after the views are dropped.
     */
    var countDownTimer: CountDownTimer? = null

    /** Milliseconds left to the start, as the countdown last saw it; null before the room loads. */
    var remainingMillis: Long? = null
    /**
     * Fires the schedule-room view event once per fragment instance; it is not reset when the view
     * is recreated.
     */
    private var trackedView = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentLiveStreamerWaitingRoomBinding.inflate(inflater)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding ?: return
        // Stays off until validateButtonState finds the room loaded, the time window reached and
        // OBS ready.
        binding.btnLiveNow.isEnabled = false
        // Clicks go through StreamerWaitingRoomClickListener by code: 2 for the first setting, 4
        // for the go-live button.
        binding.settingOne.setOnClickListener(StreamerWaitingRoomClickListener(this, 2))
        binding.btnLiveNow.setOnClickListener(StreamerWaitingRoomClickListener(this, 4))
        binding.entityPicker.attach(viewLifecycleOwner)
        // Each connection check from the OBS panel reaches the view model as UpdateObsStatus.
        binding.entityPicker.onConnectionChanged = { connected ->
            viewModel.handleIntent(LiveStreamerWaitingRoomIntent.UpdateObsStatus(connected))
        }
        // Both copy actions of the panel share the same snack bar callback with code 0.
        binding.entityPicker.onPrimaryCopied = LiveStreamerWaitingRoomSnackBarCallback(this, binding.entityPicker, 0)
        binding.entityPicker.onSecondaryCopied = LiveStreamerWaitingRoomSnackBarCallback(this, binding.entityPicker, 0)
        // The preview is bound before any state arrives, so the camera shows while the room still
        // loads.
        bindCameraPreview(binding)

        // One renderer per view, called with every state; the tracking check runs after each
        // render.
        val render = LiveStreamerWaitingRoomStateRenderer(this)
        viewModel.viewState.observe(viewLifecycleOwner) { state ->
            render(state)
            // A state without a room leaves the flag false, so the first state that carries a room
            // is the one tracked.
            if (!trackedView) state.room?.let {
                trackedView = true
                IDNFirebaseAnalytics.trackEvent(LiveStreamerWaitingRoomTracker.ViewScheduleRoom(it))
            }
        }
        val handleEffect = LiveStreamerWaitingRoomActionHandler(this)
        viewModel.effect.observe(viewLifecycleOwner) { handleEffect(it) }
    }

    /**
     * The timer is stopped before the binding is dropped, so no tick can touch the old views.
     */
    override fun onDestroyView() {
        countDownTimer?.cancel()
        countDownTimer = null
        binding = null
        super.onDestroyView()
    }

    /**
     * The button opens three minutes before the start; with OBS chosen it also waits for OBS to
     * be connected.
     */
    fun validateButtonState(binding: FragmentLiveStreamerWaitingRoomBinding) {
        // Example: remainingMillis 150000 is within the 180000 window, so timeReached is true;
        // null (room not yet loaded) gives false. With showEntity off, the OBS status is ignored;
        // with it on, isObsConnected must also be true.
        val state = viewModel.currentState
        val timeReached = remainingMillis?.let { it <= START_WINDOW_MILLIS } ?: false
        val connected = if (state.showEntity) state.isObsConnected else true
        binding.btnLiveNow.isEnabled = state.room != null && timeReached && connected
    }

    fun showTooltip(status: IDNTooltip.Status, message: String?) {
        val tooltip = binding?.tooltipAudio ?: return
        tooltip.setStatus(status)
        tooltip.setMessage(message)
        tooltip.isVisible = true
    }

    /**
     * Gets the camera provider asynchronously, then on the main thread binds a front camera
     * preview into cvPreview; with no context, or if anything throws, the preview stays empty.
     */
    private fun bindCameraPreview(binding: FragmentLiveStreamerWaitingRoomBinding) {
        val context = context ?: return
        val future = try {
            ProcessCameraProvider.getInstance(context)
        } catch (_: Exception) {
            return
        }
        future.addListener({
            try {
                val provider = future.get()
                val preview = Preview.Builder().build().also {
                    it.setSurfaceProvider(binding.cvPreview.surfaceProvider)
                }
                // Drops use cases bound earlier so the provider holds only this preview.
                provider.unbindAll()
                // Bound to viewLifecycleOwner, so CameraX releases the camera when the view is
                // destroyed.
                provider.bindToLifecycle(viewLifecycleOwner, CameraSelector.DEFAULT_FRONT_CAMERA, preview)
            } catch (_: Exception) {
                // no camera to show
            }
        }, ContextCompat.getMainExecutor(context))
    }

    companion object {
        const val ARG_ROOM_SLUG = "room_slug"
        /**
         * 3 × 60 × 1000 = 180000 ms.
         */
        const val START_WINDOW_MILLIS = 3 * 60 * 1000L

        /**
         * The slug goes under ARG_ROOM_SLUG, which the view model's parameters read; the source
         * goes under its own "source" key.
         */
        fun createArguments(slug: String, source: String?): Bundle =
            bundleOf(ARG_ROOM_SLUG to slug, "source" to source)
    }
}
