package media.idn.live.presentation.room.audience.roomComponents

import android.view.View
import androidx.core.view.isVisible

import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import media.idn.core.presentation.widget.chat.reset
import media.idn.live.databinding.FragmentLiveRoomAudienceBinding
import media.idn.live.databinding.ViewLiveRoomAudienceLandscapeComponentsBinding
import media.idn.live.presentation.room.audience.LiveRoomAudienceDataView
import media.idn.live.presentation.widget.LiveTopGifterButtonView

/**
 * Shared at file level by every binding, so showing one binding cancels the timer started for
 * another.
 */
private var autoClearJob: Job? = null

// Delay in milliseconds after which the shown components are hidden again; null disables it.
var autoClearDelay: Long? = null

fun ViewLiveRoomAudienceLandscapeComponentsBinding.hideComponents() {
    constraintLayout.visibility = View.GONE
}

fun FragmentLiveRoomAudienceBinding.hideLandscapeChatEditor() {
    // The landscape editor lies in the room's own layout, with no container of its own.
    chatEditorView.visibility = View.GONE
    chatEditorView.reset()
}

fun ViewLiveRoomAudienceLandscapeComponentsBinding.bindTopGifter(config: LiveRoomAudienceDataView.TopGifterConfig?) {
    topGifterButtonView.apply {
        visibility = if (config != null) View.VISIBLE else View.GONE
        if (config != null) {
            bind(label = config.label, animUrl = config.icon)
        }
    }
}

/** Shows the button as the room's [config] says; bound only as it appears, since binding reloads its animation. */
fun LiveTopGifterButtonView.showTopGifter(config: LiveRoomAudienceDataView.TopGifterConfig?) {
    if (config != null && !isVisible) bind(config.label, config.icon)
    isVisible = config != null
}

fun ViewLiveRoomAudienceLandscapeComponentsBinding.showComponents() {
    val binding = this
    constraintLayout.visibility = View.VISIBLE
    // Cancelling restarts the countdown on each show, so an older timer cannot hide the components
    // early.
    autoClearJob?.cancel()
    val delayToClear = autoClearDelay
    if (delayToClear != null) {
        // With no lifecycle owner attached, no job starts and the components stay shown. The job
        // ends with that lifecycle.
        autoClearJob = root.findViewTreeLifecycleOwner()?.lifecycleScope?.launch(Dispatchers.IO) {
            delay(delayToClear)
            // Views may only be changed on the main thread.
            withContext(context = Dispatchers.Main) {
                binding.hideComponents()
            }
        }
    }
}

fun ViewLiveRoomAudienceLandscapeComponentsBinding.setComponentsVisible(visible: Boolean) {
    root.visibility = if (visible) View.VISIBLE else View.GONE
}
