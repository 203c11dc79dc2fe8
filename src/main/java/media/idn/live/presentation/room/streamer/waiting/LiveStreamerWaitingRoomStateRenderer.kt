package media.idn.live.presentation.room.streamer.waiting

import android.os.CountDownTimer
import androidx.core.view.isVisible
import coil.load
import java.util.Calendar
import media.idn.core.extension.formatDate
import media.idn.core.extension.isToday
import media.idn.core.extension.remainingDuration
import media.idn.domain.model.live.LiveType
import media.idn.live.extension.applyLiveStyle
import media.idn.live.framework.LiveScheduleHelper

/**
 * Runs on every state. Room fields bind only once a room is loaded. Permission flags and button
 * progress bind on every call.
 */
@Suppress("FunctionName")
internal fun LiveStreamerWaitingRoomStateRenderer(fragment: LiveStreamerWaitingRoomFragment): (LiveStreamerWaitingRoomViewState) -> Unit = { state ->
    val room = state.room
    if (room != null) {
        val type = room.type
        val binding = fragment.binding!!
        val showEntity = room.showEntity
        binding.tvTitle.text = room.title
        binding.tvCategory.text = room.category.name
        val scheduledAt = room.scheduledAt
        // scheduledAt is epoch millis. Today shows a fixed string and any other day shows a
        // day-month-year text.
        val scheduledDate = Calendar.getInstance().apply { timeInMillis = scheduledAt }.time
        val dateText = if (scheduledDate.isToday()) {
            fragment.getString(2132017455)
        } else {
            scheduledAt.formatDate("dd MMM yyyy")
        }
        binding.tvDate.text = dateText!!
        binding.tvType.text = fragment.getString(if (type == LiveType.IDNLIVEPLUS) 2132018263 else 2132018251)
        binding.ivThumbnail.apply {
            load(room.thumbnailUrl)
            applyLiveStyle(if (type == LiveType.IDNLIVEPLUS) 128 else 54, type, true) { invalidate() }
        }
        binding.switchShowEntity.isChecked = showEntity
        // Entity mode replaces the camera preview with the OBS entity panel
        fragment.binding!!.cameraPreview.isVisible = !showEntity
        fragment.binding!!.rlObsEntity.isVisible = showEntity
        // The listener is attached after isChecked is set, so restoring the switch from state
        // dispatches no ToggleShowEntity.
        binding.switchShowEntity.setOnCheckedChangeListener(LiveStreamerWaitingRoomToggleListener(fragment, 1))
        // Reads the view model's current state, not the state passed to this render.
        if (fragment.viewModel.currentState().hasObsPermission) {
            val entityView = fragment.binding!!.entityView
            entityView.bindLifecycleOwner(fragment.viewLifecycleOwner)
            entityView.binding.rlStatus.isVisible = true
            entityView.setLiveType(type)
            entityView.setOnCopyListener(LiveStreamerWaitingRoomSnackBarCallback(fragment, entityView, 0))
            entityView.setOnResetListener(LiveStreamerWaitingRoomSnackBarCallback(fragment, entityView, 1))
            entityView.setOnObsStatusChangedListener { isConnected ->
                fragment.viewModel.dispatch(LiveStreamerWaitingRoomIntent.UpdateObsStatus(isConnected))
            }
            binding.tooltipsObs.isVisible = type == LiveType.IDNLIVEPLUS
        }
        // Cancels the previous timer so repeated renders never leave two timers writing
        // tvCountdown.
        fragment.countDownTimer?.cancel()
        val remaining = scheduledAt.remainingDuration()
        // The remaining time is shown at once rather than waiting for the timer.
        binding.tvCountdown.text = LiveScheduleHelper.formatCountdown(remaining)
        val timer = object : CountDownTimer(remaining, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                binding.tvCountdown.text = LiveScheduleHelper.formatCountdown(millisUntilFinished)
            }

            // When the countdown ends, the start button state is re-validated.
            override fun onFinish() {
                fragment.validateButtonState(binding)
            }
        }
        timer.start()
        fragment.countDownTimer = timer
    }
    fragment.binding!!.rlToggleObs.isVisible = state.hasObsPermission
    fragment.binding!!.tvType.isVisible = state.hasLivePlusPermission
    when (state.status) {
        LiveStreamerWaitingRoomViewState.Status.Idle -> fragment.binding!!.btnStartLive.setInProgress(false)
        LiveStreamerWaitingRoomViewState.Status.Loading -> fragment.binding!!.btnStartLive.setInProgress(true)
    }
}
