/*
 * Queues incoming live room gifts and plays them through three views: one large-gift view fed from
 * a priority queue and two small-gift lanes fed from plain lists. enqueueGift sorts each gift into
 * the queues and starts a view only when its queue has just grown to one item and the view is
 * hidden. From there, each play chains to the next item through a completion callback that removes
 * the shown gift. The views are held weakly and set through setGiftViews, which must be called
 * before anything plays. The manager registers itself on the lifecycle and clears every queue on
 * destroy.
 */
package media.idn.live.presentation.room.audience.managers

import androidx.core.view.isVisible
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import media.idn.core.util.weakReference
import media.idn.live.presentation.room.LiveRoomGiftDataView
import media.idn.live.presentation.widget.gift.LargeGiftView
import media.idn.live.presentation.widget.gift.SmallGiftView
import java.util.PriorityQueue

internal class LiveRoomGiftingManager(
    private val lifecycle: Lifecycle,
    private val listener: Listener
) : DefaultLifecycleObserver {

    // Highest priority first, ties ordered by receivedAt
    private val giftQueue = PriorityQueue<LiveRoomGiftDataView>(
        compareByDescending<LiveRoomGiftDataView> { it.gift.weight }
            .thenBy { it.receivedAt }
    )
    /**
     * Weak references let the views be collected along with their screen, so every use goes
     * through a safe call.
     */
    var activeLargeGift: LargeGiftView? by weakReference(null)
        private set
    private val topSmallGiftQueue = mutableListOf<LiveRoomGiftDataView>()
    var activeTopSmallGift: SmallGiftView? by weakReference(null)
        private set
    private val bottomSmallGiftQueue = mutableListOf<LiveRoomGiftDataView>()
    var activeBottomSmallGift: SmallGiftView? by weakReference(null)
        private set

    init {
        lifecycle.addObserver(this)
    }

    fun setGiftViews(
        topSmallGiftView: SmallGiftView,
        bottomSmallGiftView: SmallGiftView,
        largeGiftView: LargeGiftView
    ) {
        activeTopSmallGift = topSmallGiftView
        activeBottomSmallGift = bottomSmallGiftView
        activeLargeGift = largeGiftView
    }

    /**
     * Hides all three views, then after 300 ms on the main thread restarts each lane from its
     * queue; if the top view is gone, the bottom lane and the large view are not restarted either.
     */
    fun finishOngoingGifts() {
        activeTopSmallGift?.hide()
        activeBottomSmallGift?.hide()
        activeLargeGift?.hideGift()
        CoroutineScope(Dispatchers.IO).launch {
            delay(300)
            withContext(Dispatchers.Main) {
                val smallTop = activeTopSmallGift ?: return@withContext
                showNextSmallGift(topSmallGiftQueue, smallTop)
                val smallBottom = activeBottomSmallGift ?: return@withContext
                showNextSmallGift(bottomSmallGiftQueue, smallBottom)
                showNextLargeGift()
            }
        }
    }

    fun enqueueGift(giftData: LiveRoomGiftDataView) {
        // A gift with both animations enters the large queue and also one small lane.
        if (giftData.gift.animation.large != null) {
            giftQueue.add(giftData)
        }

        // Small gifts are spread over the two lanes, bottom first
        if (giftData.gift.animation.small != null) {
            // Ties go to the bottom lane: starting from sizes 0 and 0, the first gift goes bottom,
            // the second top and the third bottom again.
            if (bottomSmallGiftQueue.size <= topSmallGiftQueue.size) {
                bottomSmallGiftQueue += giftData
            }
            else {
                topSmallGiftQueue += giftData
            }
        }

        // A size of one means the new gift is alone in its lane; if the view is also hidden, the
        // lane is started here, otherwise the running chain reaches the gift later.
        activeBottomSmallGift?.let { smallGift ->
            if (bottomSmallGiftQueue.size == 1 && !smallGift.isVisible) {
                showNextSmallGift(bottomSmallGiftQueue, smallGift)
            }
        }

        activeTopSmallGift?.let { smallGift ->
            if (topSmallGiftQueue.size == 1 && !smallGift.isVisible) {
                showNextSmallGift(topSmallGiftQueue, smallGift)
            }
        }

        activeLargeGift?.let { largeGift ->
            if (giftQueue.size == 1 && !largeGift.isVisible) {
                showNextLargeGift()
            }
        }
    }

    fun showNextLargeGift() {
        // An empty queue reports onQueueEmpty and ends the chain.
        val holder = giftQueue.isEmpty()
        if (holder) {
            listener.onQueueEmpty()
            return
        }
        // peek leaves the gift queued while it plays, so enqueueGift sees a size above one and
        // does not start a second chain.
        val giftData = giftQueue.peek() ?: return
        // Once shown, the gift leaves the queue and the next one plays.
        val callback = { giftQueue.remove(giftData); showNextLargeGift() }
        if (listener.isLargeGift(giftData)) {
            val largeGiftAnimator = activeLargeGift
            // With no view attached, the callback never runs and the gift stays at the head of the
            // queue.
            largeGiftAnimator?.showGift(giftData, callback)
        }
        else {
            callback()
        }
        // For skipped gifts this runs after the recursion, so later gifts are reported first: with
        // A and B both skipped, the order is onQueueEmpty, then B, then A.
        listener.onGiftDequeued(giftData)
    }

    /**
     * Plays the head of a small lane and chains to the next item; an empty lane returns without
     * calling the listener.
     */
    fun showNextSmallGift(queue: MutableList<LiveRoomGiftDataView>, animator: SmallGiftView) {
        val giftData = queue.firstOrNull() ?: return
        val callback = { queue.remove(giftData); showNextSmallGift(queue, animator) }
        // A small gift that plays ends when its view slides out.
        animator.onHidden = callback
        // Gifts the listener does not accept are removed at once and the lane moves on.
        if (listener.isLargeGift(giftData)) {
            animator.playGift(giftData, callback)
        }
        else {
            callback()
        }
        listener.onGiftDequeued(giftData)
    }

    /**
     * isLargeGift decides whether each gift plays or is skipped, in both the large and the small
     * paths.
     */
    interface Listener {
        fun onQueueEmpty()
        fun isLargeGift(giftData: LiveRoomGiftDataView): Boolean
        fun onGiftDequeued(giftData: LiveRoomGiftDataView)
    }

    /**
     * With the queues cleared, any later completion callback ends its chain: the large path
     * reports onQueueEmpty and the small lanes simply return.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        topSmallGiftQueue.clear()
        bottomSmallGiftQueue.clear()
        giftQueue.clear()
        lifecycle.removeObserver(this)
        super.onDestroy(owner)
    }

    companion object

}
