/*
 * Keeps a queue of gift campaigns and shows the first one on two suggestion cards, one for
 * portrait and one for landscape, each held through a WeakReference. Before a campaign is shown,
 * it is checked against its date period and its daily time window. When a card reports a success,
 * the campaign goes to the listener and to the view model. A dismissal plays the exit animations,
 * drops the head of the queue, and schedules the next show after the view model's queue interval.
 * bindViews must run before showNextCampaign can put anything on screen, and onDestroy clears the
 * queue, cancels pending shows and detaches the card listeners.
 */
package media.idn.live.presentation.room.audience.managers

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import coil.load
import java.lang.ref.WeakReference
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException
import java.time.temporal.ChronoField
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import media.idn.core.extension.dpToPx
import media.idn.core.extension.rootView
import media.idn.core.extension.scanForActivity
import media.idn.core.presentation.widget.IDNSnackBar
import media.idn.core.util.weakReference
import media.idn.domain.interactor.live.LiveChatSession
import media.idn.domain.model.virtualGift.GiftTransaction
import media.idn.domain.model.virtualGift.VirtualGift
import media.idn.live.presentation.room.LiveSuggestionDataView.GiftCampaign
import media.idn.live.presentation.room.toVirtualGift
import media.idn.live.presentation.room.audience.LiveRoomMode
import media.idn.live.presentation.room.audience.managers.giftSuggestion.GiftSuggestionIntent
import media.idn.live.presentation.room.audience.managers.giftSuggestion.LiveRoomGiftSuggestionManagerViewModel
import media.idn.live.presentation.widget.GiftSuggestionView
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

/**
 * Registers itself as a lifecycle observer during construction, so onDestroy runs when the owner
 * is destroyed.
 */
internal class LiveRoomGiftSuggestionManager(
    context: Context,
    private val lifecycleOwner: LifecycleOwner,
    private val roomSlug: String,
    @JvmField internal val chatSession: LiveChatSession,
    internal val listener: Listener,
    internal val errorListener: ErrorListener
) : DefaultLifecycleObserver, KoinComponent {
    /**
     * Read through a delegate; when it yields null, showErrorSnackBar does nothing.
     */
    internal val contextRef: Context? by weakReference(context)
    /**
     * Every loop over this map goes through get()?, so a card that has been collected is skipped
     * rather than failing.
     */
    private val viewsByMode: MutableMap<LiveRoomMode, WeakReference<GiftSuggestionView>> = mutableMapOf()

    /**
     * Resolved by Koin on first use, with the room slug and chat session as constructor
     * parameters.
     */
    private val viewModel by inject<LiveRoomGiftSuggestionManagerViewModel> {
        parametersOf(
            roomSlug,
            chatSession
        )
    }
    /**
     * A linked set keeps insertion order and ignores equal duplicates; its first element is the
     * campaign being shown or the next one to show.
     */
    internal val pendingCampaigns = linkedSetOf<GiftCampaign>()

    /**
     * SupervisorJob keeps one failed launch from cancelling later ones, and the Main dispatcher
     * lets the delayed show touch views safely.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    private val viewListener = object : GiftSuggestionView.Listener {

        override fun onActionSucceeded(gift: GiftCampaign) {
            listener.onSendGift(gift)
            // The listener is told first, then the view model receives the send intent for this
            // room.
            viewModel.handleIntent(GiftSuggestionIntent.SendVirtualGift(gift, roomSlug))
        }

        override fun onActionDismissed(gift: GiftCampaign) {
            listener.onCampaignDismissed(gift)
            playExitAnimations()
            // Removes the head, because showNextCampaign shows the head without taking it out of
            // the queue.
            pendingCampaigns.firstOrNull()?.let { pendingCampaigns.remove(it) }
            runNextQueue()
        }

    }

    private val viewErrorListener: GiftSuggestionView.ErrorListener =
        object : GiftSuggestionView.ErrorListener {
            override fun onActionFailed(
                gift: GiftCampaign,
                message: String?,
                cause: Throwable?
            ) {
                // The card leaves its progress so it can be tapped or dismissed again.
                updateProgress(false)
                // The VirtualGift form of the campaign goes to the error listener, and the cause
                // may be null.
                errorListener.onSendError(gift.toVirtualGift(), cause)
                showErrorSnackBar(message.orEmpty())
            }
        }

    init {
        lifecycleOwner.lifecycle.addObserver(this)
        // The same observer class handles both streams; its second argument tells them apart.
        viewModel.viewState.observe(lifecycleOwner, Observer(GiftSuggestionObserver(this, 1)))
        viewModel.effect.observe(lifecycleOwner, Observer(GiftSuggestionObserver(this, 0)))

    }

    fun bindViews(
        portraitView: GiftSuggestionView,
        landscapeView: GiftSuggestionView,
    ) {
        // Both cards share one listener pair, so either card drives the same queue.
        portraitView.listener = viewListener
        landscapeView.listener = viewListener
        portraitView.errorListener = viewErrorListener
        landscapeView.errorListener = viewErrorListener
        viewsByMode[LiveRoomMode.PORTRAIT] = WeakReference(portraitView)
        viewsByMode[LiveRoomMode.LANDSCAPE] = WeakReference(landscapeView)
    }

    fun playExitAnimations() {
        viewsByMode.values.forEach { weakView ->
            weakView.get()?.apply {
                // Cards without an outAnimation are left as they are.
                outAnimation?.let(::startAnimation)
            }
        }
    }

    fun setLandscapeBottomMargin(slideUp: Boolean) {
        // Returns quietly if bindViews has not run or the landscape card is gone.
        val weakView = viewsByMode[LiveRoomMode.LANDSCAPE] ?: return
        val view = weakView.get() ?: return
        view.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            bottomMargin = if (slideUp) {
                // A value of true lifts the landscape card 54dp; false puts it back on the bottom
                // edge.
                54.dpToPx()
            } else {
                0
            }
        }
    }

    fun showNextCampaign() {
        // Only looks at the head; a campaign that fails a check is removed, and the next one is
        // not tried until this method runs again.
        val campaign: GiftCampaign = pendingCampaigns.firstOrNull() ?: return
        val icon = campaign.icon
        val period = campaign.period

        // Check if current date and time is within campaign period
        if (period != null) {
            // Check day is in between period
            val nowMillis = System.currentTimeMillis()
            val startDate = period.startDate
            val endDate = period.endDate

            // startDate and endDate are compared with epoch milliseconds, and a null bound leaves
            // that side open.
            if (startDate != null && nowMillis < startDate) {
                pendingCampaigns.remove(campaign)
                return // Period not started
            } else if (endDate != null && nowMillis > endDate) {
                pendingCampaigns.remove(campaign)
                return // Period ended
            } else {
                // The daily window is checked in milliseconds of the day. For example, a startTime
                // of "10:00" with format "HH:mm" gives 36,000,000; at 09:00 the current value is
                // 32,400,000, so the campaign is dropped.
                val currentTimeMillis =
                    LocalTime.now().get(ChronoField.MILLI_OF_DAY)
                val format = period.timeFormat

                // Check time is in between time frame
                val startMillis = period.startTime?.let { startTime ->
                    try {
                        LocalTime.parse(startTime, DateTimeFormatter.ofPattern(format))
                    } catch (e: DateTimeParseException) {
                        // An unparsable start falls back to 0 (midnight), which leaves the window
                        // open on that side.
                        null
                    }
                }?.get(ChronoField.MILLI_OF_DAY) ?: 0

                val endMillis = period.endTime?.let { endTime ->
                    try {
                        LocalTime.parse(endTime, DateTimeFormatter.ofPattern(format))
                    } catch (e: DateTimeParseException) {
                        null
                    }
                }?.get(ChronoField.MILLI_OF_DAY) ?: MILLIS_PER_DAY

                // Both bounds are inclusive; a campaign with no times passes, since its window
                // runs from 0 to MILLIS_PER_DAY.
                if (startMillis > currentTimeMillis || currentTimeMillis > endMillis) {
                    pendingCampaigns.remove(campaign)
                    return // Out of time frame
                }
            }
        }

        viewsByMode.values.forEach { weakView ->
            weakView.get()?.apply {
                // Storing the campaign on the card lets its callbacks return this same object.
                giftCampaign = campaign
                with(binding) {
                    badgeImage.load(icon)
                    badgeImage.isVisible = icon != null
                    titleText.text = campaign.message
                }
                visibility = View.VISIBLE
                inAnimation?.let(::startAnimation)
            }
        }
        // Called even when no card is bound.
        listener.onCampaignShown(campaign)
    }

    /** The next campaign shows after the configured queue interval. */
    fun runNextQueue() {
        scope.launch {
            // Each call launches its own coroutine, so repeated calls schedule repeated shows; the
            // interval is read when the coroutine starts.
            delay(viewModel.currentState.queueInterval)
            showNextCampaign()
        }
    }

    fun updateProgress(inProgress: Boolean) {
        // The progress flag is set on every bound card, so both modes stay in step.
        viewsByMode.values.forEach { weakView ->
            weakView.get()?.inProgress = inProgress
        }
    }

    internal fun showErrorSnackBar(message: String) {
        // Nothing is shown if the context is gone or no activity can be found from it.
        val context = contextRef ?: return
        val activity = context.scanForActivity() ?: return
        val rootView = activity.rootView()
        IDNSnackBar.makeError(
            view = rootView,
            message = message,
            duration = IDNSnackBar.Duration.SHORT,
            config = null
        ).show()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // Clearing the queue and cancelling the scope stops any delayed show from displaying a
        // stale campaign.
        pendingCampaigns.clear()
        scope.cancel()
        viewsByMode.values.forEach { weakView ->
            weakView.get()?.listener = null
        }
        lifecycleOwner.lifecycle.removeObserver(this)
        super.onDestroy(owner)
    }

    companion object {
        /**
         * Milliseconds in a day (24 × 60 × 60 × 1000), used as the end of the window when endTime
         * is missing.
         */
        private const val MILLIS_PER_DAY = 86_400_000
    }

    /**
     * Every member is abstract, so an implementer must handle all five events.
     */
    interface Listener {
        fun onSendGift(campaign: GiftCampaign)
        fun onCampaignShown(campaign: GiftCampaign)
        fun onCampaignTapped(campaign: GiftCampaign)
        fun onTransactionCompleted(transaction: GiftTransaction)
        fun onCampaignDismissed(campaign: GiftCampaign)
    }

    interface ErrorListener {
        /**
         * Default empty bodies let implementers override only the errors they care about.
         */
        fun onGiftSelected(gift: VirtualGift) {}
        fun onSendError(gift: VirtualGift, cause: Throwable?) {}
        fun onConnectionError(gift: VirtualGift) {}
    }

}
