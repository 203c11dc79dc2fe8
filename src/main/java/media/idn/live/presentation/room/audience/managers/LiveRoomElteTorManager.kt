/*
 * Queues live-room entrance effects and plays them on three widget sizes, with one queue for type
 * L entries and one for every other type. Callers register views with setActiveViews and then pass
 * entries to enqueue. enqueue starts the head of a queue only when that queue has just grown to
 * one entry and its views are not visible. play binds the entry to the matching view with an
 * ElteTorDismissAction as the finish callback, or runs that callback at once when the Listener
 * refuses. On destroy the manager empties both queues and hides the views.
 */
package media.idn.live.presentation.room.audience.managers

import android.view.View
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import media.idn.core.util.weakReference
import media.idn.domain.model.live.LiveElteTor
import media.idn.live.presentation.room.LiveRoomEntranceDataView
import media.idn.live.presentation.widget.elteTor.LiveLargeElteTorView
import media.idn.live.presentation.widget.elteTor.LiveMediumElteTorView
import media.idn.live.presentation.widget.elteTor.LiveSmallElteTorView

class LiveRoomElteTorManager constructor(
    private val lifecycle: Lifecycle,
    private val listener: Listener,
) : DefaultLifecycleObserver {

    /**
     * Reads of these references are nullable and every use null-checks them, so a missing view
     * silently skips binding or clearing.
     */
    private var activeSmallEntranceView
        by weakReference<LiveSmallElteTorView>(null)
    private var activeMediumEntranceView
        by weakReference<LiveMediumElteTorView>(null)

    private var activeLargeEntranceView
        by weakReference<LiveLargeElteTorView>(null)

    interface Listener {
        // Consulted in play for each entry; false skips the view and invokes the finish callback
        // immediately.
        fun canPlay(dataView: LiveRoomEntranceDataView): Boolean
    }

    /**
     * Holds every non-L entry, though play only acts on types S and M.
     */
    @JvmField internal val pendingEffects = arrayListOf<LiveRoomEntranceDataView>()
    @JvmField internal val pendingLargeEffects = arrayListOf<LiveRoomEntranceDataView>()

    init {
        lifecycle.addObserver(this)
    }

    fun setActiveViews(
        smallEntranceView: LiveSmallElteTorView,
        mediumEntranceView: LiveMediumElteTorView,
        largeEntranceView: LiveLargeElteTorView,
    ) {
        activeSmallEntranceView = smallEntranceView
        activeMediumEntranceView = mediumEntranceView
        activeLargeEntranceView = largeEntranceView
    }

    /**
     * Invokes each view's onFinished before hiding it; medium and large also reset animationState
     * to 0, while small is only hidden.
     */
    fun clearActiveViews() {
        activeSmallEntranceView?.let { smallElteTorView ->
            smallElteTorView.onFinished?.invoke()
            smallElteTorView.visibility = View.GONE
        }
        activeMediumEntranceView?.let { mediumElteTorView ->
            mediumElteTorView.onFinished?.invoke()
            mediumElteTorView.visibility = View.GONE
            mediumElteTorView.animationState = 0
        }
        activeLargeEntranceView?.let { largeElteTorView ->
            largeElteTorView.onFinished?.invoke()
            largeElteTorView.visibility = View.GONE
            largeElteTorView.animationState = 0
        }
    }

    /**
     * New entries go to the tail, so the entry at the head keeps its place: with one S waiting, a
     * second S makes the size 2 and starts nothing.
     */
    fun enqueue(dataView: LiveRoomEntranceDataView) {
        when (dataView.type) {
            LiveElteTor.Type.L -> pendingLargeEffects.add(dataView)
            else -> pendingEffects.add(dataView)
        }

        // Start playing only when the queue just received its first item and its views are idle
        if (pendingEffects.size == 1 &&
            activeSmallEntranceView?.let { it.visibility != View.VISIBLE } == true &&
            activeMediumEntranceView?.let { it.visibility != View.VISIBLE } == true
        ) {
            pendingEffects.firstOrNull()?.let(::play)
        }

        // A null view reference makes this check false, so nothing starts before setActiveViews
        // has supplied the views.
        if (pendingLargeEffects.size == 1 &&
            activeLargeEntranceView?.let { it.visibility != View.VISIBLE } == true
        ) {
            pendingLargeEffects.firstOrNull()?.let(::play)
        }
    }

    /**
     * Leaves the entry in its queue; the same entry object and this manager are handed to the
     * dismiss action instead.
     */
    fun play(dataView: LiveRoomEntranceDataView) {
        when (dataView.type) {
            LiveElteTor.Type.L -> {
                val onFinished =
                    ElteTorDismissAction(
                        this,
                        dataView,
                        2,
                    )

                // On refusal the callback runs synchronously inside play, before any view is
                // touched.
                when (listener.canPlay(dataView)) {
                    true ->
                        activeLargeEntranceView?.bindData(
                            dataView = dataView,
                            onDismiss = onFinished,
                        )

                    else -> onFinished()
                }
            }

            LiveElteTor.Type.S -> {
                val onFinished =
                    ElteTorDismissAction(
                        this,
                        dataView,
                        0,
                    )

                when (listener.canPlay(dataView)) {
                    true ->
                        activeSmallEntranceView?.bindData(
                            dataView = dataView,
                            onFinished = onFinished,
                        )

                    else -> onFinished()
                }
            }

            LiveElteTor.Type.M -> {
                val onFinished =
                    ElteTorDismissAction(
                        this,
                        dataView,
                        1,
                    )

                when (listener.canPlay(dataView)) {
                    true ->
                        activeMediumEntranceView?.bindData(
                            dataView = dataView,
                            onDismissAction = onFinished,
                        )

                    else -> onFinished()
                }
            }
        }
    }

    /**
     * The queues are emptied before clearActiveViews, so the finish callbacks it invokes run while
     * both queues are empty; removing the observer afterwards detaches the manager from the
     * lifecycle.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        pendingEffects.clear()
        pendingLargeEffects.clear()

        clearActiveViews()

        lifecycle.removeObserver(this)
        super.onDestroy(owner)
    }
}
