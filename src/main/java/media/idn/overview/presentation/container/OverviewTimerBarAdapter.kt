/*
 * Runs one progress-bar animation per content item. A full bind sets the bar's max to the item's
 * timer in milliseconds and stores a matching linear ObjectAnimator under that position, but does
 * not start it. After that, playback is driven only by partial binds that carry a TimerBarPayload;
 * these start, pause, resume, end, skip, forward or rewind the stored animator and report back
 * through TimerBarListener. A payload bind does nothing for a position until a full bind has
 * stored an animator there.
 */
package media.idn.overview.presentation.container

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ListAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import media.idn.overview.R
import media.idn.overview.databinding.ViewOverviewTimerBarBinding
import media.idn.overview.presentation.OverviewDataView
import java.util.concurrent.ConcurrentHashMap

internal class OverviewTimerBarAdapter(
    private val lifecycleOwner: LifecycleOwner,
    private val timerBarListener: TimerBarListener
) :
    ListAdapter<OverviewDataView.Content,
            OverviewTimerBarViewHolder>(DiffTimerCallback) {

    companion object {
        internal enum class TimerBarPayload {
            START, FORWARD, REWIND, SKIP, RESUMED, PAUSED, END
        }
    }

    /**
     * Keyed by adapter position; a rebind replaces that position's entry, so the map holds at most
     * one animator per position.
     */
    private val animators = ConcurrentHashMap<Int, ObjectAnimator>()

    override fun onBindViewHolder(holder: OverviewTimerBarViewHolder, position: Int) {
        with(holder.binding) {
            // Max and end value are both seconds times 1000, so progress counts milliseconds; a
            // 5-second item animates from the bar's current progress to 5000 over 5000 ms.
            timerProgressBar.max = getItem(position).timerInSeconds * 1000
            val timer = getItem(position).timerInSeconds * 1000
            ObjectAnimator.ofInt(timerProgressBar, "progress", timerProgressBar.progress, timer)
                .apply {
                    duration = timer.toLong()
                    interpolator = LinearInterpolator()
                    // A newly started animator on the same bar and property cancels this one.
                    setAutoCancel(true)
                }.also {
                    animators[position] = it
                }
        }
    }

    private fun clearAnimator(position: Int) {
        animators[position]?.let {
            // Removing the listeners lets a later START attach a fresh one, because START adds a
            // listener only when none is present.
            if (!it.listeners.isNullOrEmpty()) {
                it.removeAllListeners()
            }
            it.removeAllUpdateListeners()
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): OverviewTimerBarViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ViewOverviewTimerBarBinding.bind(
            inflater
                .inflate(R.layout.view_overview_timer_bar, parent, false)
        )
        return OverviewTimerBarViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: OverviewTimerBarViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // An empty payload list means a full bind, which rebuilds this position's animator.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        } else {
            // Returns without acting when no full bind has stored an animator for this position.
            val timerBarAnimator: ObjectAnimator? = animators[position] ?: return
            // Only the last payload is acted on; earlier payloads merged into the same bind are
            // dropped.
            when (payloads.last() as TimerBarPayload) {
                TimerBarPayload.START -> {
                    with(animators[position]) {
                        // Attaches the end and cancel listener only once, so a repeated START
                        // reuses the listener that is already there.
                        if (this != null && listeners.isNullOrEmpty()) {
                            addListener(object : Animator.AnimatorListener {
                                override fun onAnimationStart(animator: Animator) {
                                }

                                override fun onAnimationEnd(animator: Animator) {
                                    clearAnimator(position)
                                    timerBarListener.onTimerEnd()
                                }

                                override fun onAnimationCancel(animator: Animator) {
                                    clearAnimator(position)
                                    timerBarListener.onTimerCancel()
                                }

                                override fun onAnimationRepeat(animator: Animator) {
                                }
                            })
                        }
                    }
                    timerBarAnimator?.start()
                }
                TimerBarPayload.PAUSED -> {
                    timerBarAnimator?.pause()
                }
                TimerBarPayload.RESUMED -> {
                    timerBarAnimator?.resume()
                }
                TimerBarPayload.END -> {
                    timerBarAnimator?.removeAllListeners()
                    timerBarAnimator?.end()
                }
                TimerBarPayload.SKIP -> {
                    // Posted to the main thread through the lifecycle scope, so it runs after the
                    // current bind and is dropped once the lifecycle is destroyed.
                    lifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                        // SKIP is dispatched for every item up to the one before the last
                        val lastPosition = currentList.lastIndex - 1
                        // Detaching listeners before end() keeps a skipped bar from reporting
                        // onTimerEnd.
                        if (!timerBarAnimator?.listeners.isNullOrEmpty()) {
                            clearAnimator(position)
                        }
                        timerBarAnimator?.end()
                        // lastPosition is the index before the last item, which matches the range
                        // Skip sends. With 5 items it is 3, so only bar 3 reports onLastTimerEnd.
                        if (position == lastPosition) {
                            timerBarListener.onLastTimerEnd()
                        }
                    }
                }
                TimerBarPayload.FORWARD -> {
                    lifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                        // Listeners are cleared first, so ending here does not report onTimerEnd;
                        // onLastTimerEnd is reported directly.
                        clearAnimator(position)
                        timerBarAnimator?.end()
                        timerBarListener.onLastTimerEnd()
                    }
                }
                TimerBarPayload.REWIND -> {
                    lifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                        // Progress is reset to zero before the animator is cancelled or cleared.
                        holder.binding.timerProgressBar.progress = 0
                        timerBarAnimator?.apply {
                            // A running animator is cancelled so its attached listener reports
                            // onTimerCancel. Otherwise the listeners are cleared and the same
                            // report is made here.
                            if (isRunning && isStarted) {
                                cancel()
                            } else {
                                clearAnimator(position)
                                timerBarListener.onTimerCancel()
                            }
                        }
                    }
                }
            }
        }
    }
}
