/*
 * Wraps the landscape chat panel in a Material side sheet and exposes its child views to callers.
 * After setupSideSheet attaches the behavior, code drives the sheet's state, and the shared
 * sideSheetCallback runs the one-shot closeCallback and expandCallback when the sheet settles
 * hidden or expanded. Until setup runs, the behavior is null, so isExpanded reports false and
 * dismiss does nothing.
 */
package media.idn.live.presentation.room.audience.roomComponents

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.sidesheet.SideSheetBehavior
import com.google.android.material.sidesheet.SideSheetCallback

import media.idn.live.R
import media.idn.live.databinding.ViewLiveRoomAudienceLandscapeChatViewBinding
import media.idn.live.presentation.widget.PinnedChatView
import media.idn.live.presentation.widget.RoomUserActivityView
import media.idn.live.presentation.widget.UnreadMessageView

class LandscapeChatView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {
    private val binding = ViewLiveRoomAudienceLandscapeChatViewBinding.bind(inflate(context, R.layout.view_live_room_audience_landscape_chat_view, this))

    val rvChatAudience: RecyclerView = binding.recyclerView
    val pinnedChatView: PinnedChatView = binding.pinnedChatView
    val vUnreadChat: UnreadMessageView = binding.unreadMessageView
    val roomUserActivityView: RoomUserActivityView = binding.roomUserActivityView
    val tvChatBar: TextView = binding.textView

    var sideSheetBehavior: SideSheetBehavior<LandscapeChatView>? = null

    var closeCallback: (() -> Unit)? = null
    var expandCallback: (() -> Unit)? = null

    fun isExpanded(): Boolean {
        return sideSheetBehavior?.getState() == SideSheetBehavior.STATE_EXPANDED
    }

    fun setupSideSheet() {
        // Starts hidden and not draggable, so only code moves the sheet; from needs this view's
        // parent to be a CoordinatorLayout that holds a SideSheetBehavior.
        sideSheetBehavior = SideSheetBehavior.from(this).apply {
            state = SideSheetBehavior.STATE_HIDDEN
            isDraggable = false
            addCallback(sideSheetCallback)
        }

        roomUserActivityView.binding.tvActivity.setShadowLayer(
            0F, 0F, 0F, Color.TRANSPARENT
        )
        setBackgroundColor(context.getColor(R.color.dark_translucent))
    }

    /**
     * Property initializers run at construction, so this is set before any call to setupSideSheet.
     * Each callback fires at most once per assignment, since it is cleared right after it runs.
     */
    private val sideSheetCallback = object : SideSheetCallback() {
        override fun onStateChanged(sheet: View, newState: Int) {
            when (newState) {
                // On hiding, a still pending expandCallback runs first, then closeCallback.
                SideSheetBehavior.STATE_HIDDEN -> {
                    expandCallback?.invoke()
                    expandCallback = null
                    closeCallback?.invoke()
                    closeCallback = null
                }

                SideSheetBehavior.STATE_EXPANDED -> {
                    expandCallback?.invoke()
                    expandCallback = null
                }
            }
        }

        override fun onSlide(sheet: View, slideOffset: Float) = Unit
    }

    companion object {
        // Hides the side sheet without running the pending close callback.
        @JvmStatic
        fun dismiss(view: LandscapeChatView) {
            // Cleared before the state change so the hidden callback finds it null; expandCallback
            // is left in place and still runs.
            view.closeCallback = null
            view.sideSheetBehavior?.state = SideSheetBehavior.STATE_HIDDEN
        }
    }
}
