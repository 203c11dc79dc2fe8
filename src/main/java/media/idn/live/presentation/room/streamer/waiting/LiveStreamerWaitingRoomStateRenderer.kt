/*
 * Renders each waiting-room state onto the fragment's binding and runs a single countdown to the
 * room's scheduled start. The countdown keeps its progress in fragment.remainingMillis and
 * fragment.countDownTimer. Each tick, like each render, ends in validateButtonState, so the live
 * button follows both the time left and the state. Nothing binds once the fragment's binding is
 * null.
 */
package media.idn.live.presentation.room.streamer.waiting

import android.os.CountDownTimer
import androidx.core.view.isVisible
import coil.load
import java.util.concurrent.TimeUnit
import media.idn.domain.model.live.LiveType
import media.idn.live.R
import media.idn.live.util.liveScheduleText

/**
 * Runs on every state. Room fields bind only once a room is loaded; permission flags and button
 * progress bind on every call.
 */
@Suppress("FunctionName")
internal fun LiveStreamerWaitingRoomStateRenderer(fragment: LiveStreamerWaitingRoomFragment): (LiveStreamerWaitingRoomViewState) -> Unit = render@{ state ->
    val binding = fragment.binding ?: return@render
    val room = state.room
    if (room != null) {
        binding.tvSettingName.text = room.title
        binding.tvPickOne.text = room.category.name
        // IDNLIVEPLUS rooms get the plus label, and every other live type gets the free label.
        binding.tvPickTwo.text = fragment.getString(
            if (room.liveType == LiveType.IDNLIVEPLUS) R.string.live_waiting_room_type_plus else R.string.live_waiting_room_type_free
        )
        binding.tvSettingTwo.text = fragment.requireContext().liveScheduleText(room.scheduledAt)
        binding.ivPreview.load(room.thumbnail)

        // Restoring the switch from state dispatches nothing: the listener is set after.
        binding.settingThreeSwitch.setOnCheckedChangeListener(null)
        binding.settingThreeSwitch.isChecked = state.showEntity
        // Index 1 makes this switch send ToggleShowEntity intents.
        binding.settingThreeSwitch.setOnCheckedChangeListener(LiveStreamerWaitingRoomToggleListener(fragment, 1))
        // OBS mode puts the OBS panel where the camera was.
        binding.cvPreview.isVisible = !state.showEntity
        // With showEntity on but no OBS permission, both the camera preview and the entity picker
        // are hidden.
        binding.entityPicker.isVisible = state.showEntity && state.hasObsPermission
        if (state.hasObsPermission) binding.entityPicker.setLiveType(room.liveType)

        // One countdown at a time; it re-checks the button as it goes.
        if (fragment.remainingMillis == null) {
            // A schedule already passed gives 0. One 90,061,000 ms ahead shows "01 : 01 : 01 :
            // 01". Once set, even to 0, remainingMillis keeps later renders from starting a second
            // timer.
            val remaining = (room.scheduledAt - System.currentTimeMillis()).coerceAtLeast(0)
            fragment.remainingMillis = remaining
            binding.tvSettingOne.text = formatCountdown(remaining)
            fragment.countDownTimer?.cancel()
            // Ticks every second. Each callback re-reads fragment.binding and only updates the
            // label and button while it is non-null.
            fragment.countDownTimer = object : CountDownTimer(remaining, 1000L) {
                override fun onTick(millisUntilFinished: Long) {
                    fragment.remainingMillis = millisUntilFinished
                    fragment.binding?.let {
                        it.tvSettingOne.text = formatCountdown(millisUntilFinished)
                        fragment.validateButtonState(it)
                    }
                }

                override fun onFinish() {
                    // The last tick can land above zero, so the finish pins the remaining time and
                    // the label to 0.
                    fragment.remainingMillis = 0
                    fragment.binding?.let {
                        it.tvSettingOne.text = formatCountdown(0)
                        fragment.validateButtonState(it)
                    }
                }
            }.start()
        }
    }
    (binding.settingThreeSwitch.parent as? android.view.View)?.isVisible = state.hasObsPermission
    binding.tvPickTwo.isVisible = state.hasLivePlusPermission
    binding.btnLiveNow.isInProgress = state.status == LiveStreamerWaitingRoomViewState.Status.Loading
    fragment.validateButtonState(binding)
}

/** Days, hours, minutes and seconds left, e.g. "01 : 02 : 03 : 04". */
internal fun formatCountdown(millis: Long): String {
    val day = TimeUnit.MILLISECONDS.toDays(millis)
    // Each unit wraps at the next larger one, but days do not, so 100 days prints as three digits.
    val hours = TimeUnit.MILLISECONDS.toHours(millis) % 24
    val minutes = TimeUnit.MILLISECONDS.toMinutes(millis) % 60
    val seconds = TimeUnit.MILLISECONDS.toSeconds(millis) % 60
    return String.format("%02d : %02d : %02d : %02d", day, hours, minutes, seconds)
}
