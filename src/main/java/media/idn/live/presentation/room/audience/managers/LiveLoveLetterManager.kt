/*
 * Queues incoming love-letter events and shows them one at a time. Events addressed to the
 * signed-in account open a LoveLetterDialog; all others become LiveLoveLetterDataView entries
 * played in the attached LiveLoveLetterView. The head of each queue is the item on screen, and it
 * is removed when its dialog is dismissed or its view callback runs, which then starts the next
 * item. Non-personal events look up the recipient's tier on the IO dispatcher, then join the queue
 * on the main thread. The manager observes the given Lifecycle from construction and clears both
 * queues on destroy.
 */
package media.idn.live.presentation.room.audience.managers

import android.graphics.drawable.GradientDrawable
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.coroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import media.idn.core.extension.parseColors
import media.idn.core.extension.truncateText
import media.idn.core.framework.wrapper.AccountWrapper
import media.idn.core.util.weakReference
import media.idn.domain.model.data
import media.idn.domain.model.live.LiveLoveLetterEvent
import media.idn.domain.model.user.tier.UserTier
import media.idn.domain.repository.user.IUserTierRepository
import media.idn.live.R
import media.idn.live.framework.mapper.room.LiveLoveLetterMapper
import media.idn.live.presentation.loveLetter.LoveLetterDialog
import media.idn.live.presentation.room.LiveLoveLetterDataView
import media.idn.live.presentation.widget.LiveLoveLetterView

class LiveLoveLetterManager(
    private val lifecycle: Lifecycle,
    private val fragmentManager: FragmentManager,
    private val listener: Listener,
    private val userTierRepository: IUserTierRepository
) : DefaultLifecycleObserver {

    interface Listener {
        fun canShowDataView(dataView: LiveLoveLetterDataView): Boolean
        fun onLoveLetterShown(event: LiveLoveLetterEvent)
    }

    private val lifecycleScope: LifecycleCoroutineScope = lifecycle.coroutineScope

    /**
     * Set through the weakReference delegate. While it reads null, data views stay queued until
     * attachLoveLetterView supplies a view.
     */
    private var activeLoveLetterView: LiveLoveLetterView? by weakReference(null)
    private val pendingDataViews = mutableListOf<LiveLoveLetterDataView>()
    private val pendingEvents = mutableListOf<LiveLoveLetterEvent>()

    init {
        lifecycle.addObserver(this)
    }

    /**
     * single() requires the flow to emit exactly one value and throws otherwise; the tier may come
     * back null, leaving the recipient without an avatar frame.
     */
    private suspend fun getUserTierDetail(level: Int): UserTier? {
        return userTierRepository
            .getTierDetail(level)
            .single()
            .data
    }

    /**
     * Immediately tries the queue head, so entries queued while no view was attached get shown
     * now.
     */
    fun attachLoveLetterView(loveLetterView: LiveLoveLetterView) {
        activeLoveLetterView = loveLetterView
        showNextDataView()
    }

    fun reset() {
        activeLoveLetterView?.apply {
            visibility = View.GONE
            dismissRunnable?.let {
                removeCallbacks(it)
            }
        }
        // Drops the interrupted head of each queue so it is not replayed; on an empty queue this
        // does nothing. No next item is started here.
        pendingDataViews.removeFirstOrNull()
        pendingEvents.removeFirstOrNull()
    }

    /**
     * Works as a chain: onFinished removes this entry and calls this method again, so rejected
     * entries are skipped in turn until one is shown or the queue empties. With no view attached,
     * the head stays queued.
     */
    private fun showNextDataView() {
        pendingDataViews.firstOrNull()?.let { loveLetterDataView ->
            val onFinished = {
                pendingDataViews.remove(loveLetterDataView)
                showNextDataView()
            }
            if (!listener.canShowDataView(loveLetterDataView)) {
                onFinished()
                return
            }
            activeLoveLetterView?.apply {
                // Stored on the view as the callback that advances the queue.
                this.audienceController = onFinished
                visibility = View.GONE
                startAnimation(enterAnimation)
                // The VISIBLE state is what processIncomingEvent reads to decide whether a letter
                // is already playing.
                visibility = View.VISIBLE
                with(binding) {
                    secondTextView.text = context.getString(
                        media.idn.live.R.string.live_lovelettter_message,
                        truncateText(13, loveLetterDataView.streamer.name),
                        loveLetterDataView.recipient.name
                    )
                    firstTextView.text = loveLetterDataView.caption
                    val colors = context.resources
                        .getStringArray(R.array.live_love_letter_view_gradient_colors)
                        .toList()
                        .parseColors()
                        .toIntArray()
                    linearLayout.background = GradientDrawable().apply {
                        setColors(colors)
                        gradientType = GradientDrawable.LINEAR_GRADIENT
                        orientation = GradientDrawable.Orientation.LEFT_RIGHT
                    }
                }
            }
        }
    }

    fun processIncomingEvent(event: LiveLoveLetterEvent) {
        // Personal letters bypass the data-view queue. Only the first pending event opens a
        // dialog, and later ones wait for onDismissed.
        if (event.recipient.uuid == AccountWrapper.getAccount()?.uuid) {
            pendingEvents.add(event)
            if (pendingEvents.count() == 1) {
                showPersonalLoveLetter()
            }
            return
        }
        lifecycleScope.launch(Dispatchers.IO) {
            // A null tier level skips the repository call, so the recipient gets no avatar frame.
            val userTierDetail = event.recipient.tierLevel?.toInt()?.let { getUserTierDetail(it)
            }
            val streamer = LiveLoveLetterDataView.Streamer(
                event.sender.uuid, event.sender.name)
            val recipient = LiveLoveLetterDataView.Recipient(
                event.recipient.uuid, event.recipient.name, event.recipient.avatar, userTierDetail?.avatarFrame)
            val dataView = LiveLoveLetterDataView(streamer, recipient, event.title)
            withContext(Dispatchers.Main) {
                // The entry is queued on the main thread, where the queue is also read and emptied.
                // Only a lone entry starts the chain. Otherwise the running chain reaches it via
                // onFinished. With no view attached this counts as active, so nothing shows until
                // attachLoveLetterView.
                pendingDataViews.add(dataView)
                if (pendingDataViews.count() == 1) {
                    val isLoveLetterActive = activeLoveLetterView?.let {
                        it.visibility == View.VISIBLE
                    } ?: true
                    if (!isLoveLetterActive) {
                        showNextDataView()
                    }
                }
            }
        }
    }

    private fun showPersonalLoveLetter() {
        pendingEvents
            .firstOrNull()
            ?.also { event ->
                val dialog = LoveLetterDialog().apply {
                    loveLetter = LiveLoveLetterMapper.map(event)
                    listener = object : LoveLetterDialog.Listener {
                        override fun onDismissed() {
                            pendingEvents.remove(event)
                            // The head is removed only on dismissal, so the showing dialog stays
                            // first in pendingEvents until then.
                            if (pendingEvents.count() > 0) {
                                showPersonalLoveLetter()
                            }
                        }
                    }
                }
                dialog.show(fragmentManager, "love_letter")
                listener.onLoveLetterShown(event)
            }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        pendingDataViews.clear()
        pendingEvents.clear()
        // Both queues are already empty, so reset only hides the view and removes its dismiss
        // callback.
        reset()
        lifecycle.removeObserver(this)
        super.onDestroy(owner)
    }
}
