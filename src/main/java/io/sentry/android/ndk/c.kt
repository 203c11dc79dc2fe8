/*
 * Runs one posted action chosen by an integer selector, casting two untyped arguments to whatever
 * types that selector expects. Selectors 0 to 11, 14 and 21 only forward the casted pair to a
 * static helper on a Sentry scope observer, the replay executor, a coroutine handler context or a
 * transaction fragment. The other selectors work on the UI directly: detaching a floating view,
 * restoring gold-history filter sheets, showing a tier-change dialog, feeding chat and activity
 * queues, scrolling, and starting tier animations. Instances share no state. Each caller must pair
 * a selector with matching argument types, because a mismatch only fails when run() executes.
 */
package io.sentry.android.ndk

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.strictmode.FragmentStrictMode
import androidx.fragment.app.strictmode.Violation
import com.google.android.material.bottomsheet.BottomSheetDialog
import io.sentry.Breadcrumb
import io.sentry.SentryLevel
import io.sentry.android.core.SentryLogcatAdapter
import io.sentry.android.replay.capture.BufferCaptureStrategy
import io.sentry.android.replay.util.ReplayExecutorService
import io.sentry.cache.PersistingScopeObserver
import io.sentry.protocol.Contexts
import io.sentry.protocol.Request
import io.sentry.protocol.SentryId
import io.sentry.protocol.User
import java.io.File
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.android.HandlerContext
import media.idn.core.databinding.BottomsheetGoldPackagesBinding
import media.idn.core.extension.pxToDp
import media.idn.core.extension.toFormattedDate
import media.idn.core.presentation.widget.bottomsheet.topup.TopUpGoldBottomSheet
import media.idn.core.presentation.widget.bottomsheet.userTier.UserTierLevelChangeBottomSheet
import media.idn.core.presentation.widget.dialog.UserTierLevelChangeDialog
import media.idn.core.presentation.widget.floatingview.IDNFloatingView
import media.idn.core.presentation.widget.tier.UserTierLevelChangeBuilder
import media.idn.domain.model.user.tier.UserTierLevelChange
import media.idn.live.databinding.FragmentLivePlusTransactionBinding
import media.idn.live.databinding.ViewBubbleChatBinding
import media.idn.live.presentation.loveLetter.edit.LoveLetterEditBottomSheet
import media.idn.live.presentation.plus.transaction.LivePlusTransactionFragment
import media.idn.live.presentation.room.IChatDataView
import media.idn.live.presentation.room.LiveRoomBubbleChatDataView
import media.idn.live.presentation.room.LiveRoomUserActivityDataView
import media.idn.live.presentation.room.audience.LiveRoomAudienceIntent
import media.idn.live.presentation.room.audience.LiveRoomParentListener
import media.idn.live.presentation.room.audience.container.LiveRoomAudienceContainerEffect
import media.idn.live.presentation.room.audience.container.LiveRoomAudienceContainerFragment
import media.idn.live.presentation.room.streamer.LiveRoomStreamerFragment
import media.idn.live.presentation.widget.BubbleChatView
import media.idn.live.presentation.widget.RoomUserActivityView
import media.idn.profile.databinding.BottomsheetFilterDateGoldHistoryBinding
import media.idn.profile.databinding.BottomsheetGoldHistoryTypeBinding
import media.idn.profile.databinding.ViewProfileAllTierProgressBarBinding
import media.idn.profile.presentation.gold.history.filter.GoldHistoryDateBottomSheet
import media.idn.profile.presentation.gold.history.filter.GoldHistoryTypeBottomSheet
import media.idn.profile.presentation.gold.history.filter.GoldHistoryTypeDataView
import media.idn.profile.presentation.usertier.TierProgressViewState
import media.idn.profile.presentation.usertier.UserTierDataView
import media.idn.profile.presentation.usertier.UserTierProgressBarAdapter
import media.idn.profile.presentation.usertier.ImageScaleUpdateListener

/**
 * Runnable that performs one of several posted actions, selected by [kind],
 * on the given [target] and [payload].
 */
class c(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
    @JvmField val payload: Any?,
) : Runnable {

    /**
     * Needed because some branches cast to generic types such as Collection<Breadcrumb> and (View)
     * -> Unit, which cannot be checked at runtime.
     */
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        val t = target
        val p = payload
        // A wrong target or payload type for the chosen selector throws ClassCastException in the
        // matching branch, and any selector outside 0 to 28 falls into the final else branch as a
        // tier animation.
        when (kind) {
            // The forwarding branches pass target first and payload second, in the order each
            // helper takes them.
            0 -> NdkScopeObserver.a(t as NdkScopeObserver, p as User)
            1 -> BufferCaptureStrategy.b(t as File, p as BufferCaptureStrategy)
            2 -> ReplayExecutorService.a(t as Runnable, p as ReplayExecutorService)
            3 -> PersistingScopeObserver.f(t as PersistingScopeObserver, p as SentryId)
            4 -> PersistingScopeObserver.m(t as PersistingScopeObserver, p as Contexts)
            5 -> PersistingScopeObserver.h(t as PersistingScopeObserver, p as String)
            6 -> PersistingScopeObserver.c(t as PersistingScopeObserver, p as User)
            7 -> PersistingScopeObserver.k(t as PersistingScopeObserver, p as SentryLevel)
            8 -> PersistingScopeObserver.l(t as PersistingScopeObserver, p as Runnable)
            9 -> PersistingScopeObserver.i(t as PersistingScopeObserver, p as Request)
            10 -> PersistingScopeObserver.d(t as PersistingScopeObserver, p as Collection<Breadcrumb>)
            11 -> PersistingScopeObserver.n(t as PersistingScopeObserver, p as Breadcrumb)
            12 -> {
                val policy = t as FragmentStrictMode.Policy
                p as Violation
                policy.b.a()
            }
            13 -> {
                val fragmentName = t as String
                val violation = p as Violation
                // The violation is logged with the fragment name before it is thrown, so the log
                // entry exists even though the throw ends this task.
                SentryLogcatAdapter.e(
                    "FragmentStrictMode",
                    "Policy violation with PENALTY_DEATH in " + fragmentName,
                    violation,
                )
                // Violation is an unchecked exception, so throwing it from run() propagates to
                // whichever thread executes this runnable.
                throw violation
            }
            14 -> HandlerContext.a(t as CancellableContinuation<*>, p as HandlerContext)
            15 -> {
                val view = t as IDNFloatingView
                val layout = p as FrameLayout?
                val floating = view.floatingView
                // Nothing happens when there is no floating view or no layout to compare against.
                if (floating != null && layout != null) {
                    // Detach the floating view when it is attached or still held by its parent
                    val detached = !floating.isAttachedToWindow
                    val group = if (detached) view.parentGroup else null
                    // Removal runs when the view is attached, when it is detached and has no
                    // parent group, or when the parent group still lists it as a child
                    // (indexOfChild returns -1 only for a non-child); a null parentGroup removes
                    // nothing because of the safe call.
                    if (!detached || group == null || group.indexOfChild(view.floatingView) != -1) {
                        view.parentGroup?.removeView(view.floatingView)
                    }
                    // The stored layout is cleared only when the parent group is the layout passed
                    // in, so detaching from a different container keeps that record.
                    if (view.parentGroup == layout) {
                        view.attachedLayout = null
                    }
                }
            }
            16 -> {
                val sheet = t as GoldHistoryDateBottomSheet
                val binding = p as BottomsheetFilterDateGoldHistoryBinding
                binding.chipGroupRange.h.c()
                val applyButton = binding.btnApply
                // The sheet first resets to an empty state, with apply disabled, both date labels
                // set to the same placeholder string and both dates nulled, then restores any
                // previous selection.
                applyButton.isEnabled = false
                val endDateText = binding.tvEndDate
                endDateText.text = sheet.getString(2132017749)
                val startDateText = binding.tvStartDate
                startDateText.text = sheet.getString(2132017749)
                sheet.startDate = null
                sheet.endDate = null
                val selected = sheet.selectedDate
                if (selected != null) {
                    val end = selected.endDate
                    val start = selected.startDate
                    sheet.startDate = start
                    sheet.endDate = end
                    val label = selected.label
                    // A label matching one of the three preset range labels re-checks that chip;
                    // any other label counts as a custom range, shown as start and end dates in
                    // day, abbreviated month, four-digit year form.
                    if (label == sheet.getString(GoldHistoryDateBottomSheet.FIRST_RANGE_LABEL)) {
                        binding.chipFirstRange.isChecked = true
                    } else if (label == sheet.getString(GoldHistoryDateBottomSheet.SECOND_RANGE_LABEL)) {
                        binding.chipSecondRange.isChecked = true
                    } else if (label == sheet.getString(GoldHistoryDateBottomSheet.THIRD_RANGE_LABEL)) {
                        binding.chipThirdRange.isChecked = true
                    } else {
                        startDateText.text = start.toFormattedDate("dd MMM yyyy")
                        endDateText.text = end.toFormattedDate("dd MMM yyyy")
                    }
                    // Apply becomes usable again whenever a previous selection exists, whether it
                    // was a preset or a custom range.
                    applyButton.isEnabled = true
                }
            }
            17 -> {
                val sheet = t as GoldHistoryTypeBottomSheet
                val binding = p as BottomsheetGoldHistoryTypeBinding
                binding.chipGroupType.h.c()
                // Each stored type checks its chip, so a repeated type only sets the same chip
                // again, and an empty list leaves every chip as reset above.
                for (type in sheet.selectedTypes) {
                    when (type) {
                        GoldHistoryTypeDataView.BONUS -> binding.chipBonus.isChecked = true
                        GoldHistoryTypeDataView.PURCHASING -> binding.chipPurchasing.isChecked = true
                        GoldHistoryTypeDataView.TOP_UP -> binding.chipTopUp.isChecked = true
                    }
                }
            }
            18 -> {
                val change = t as UserTierLevelChange
                val activity = p as AppCompatActivity
                val builder = UserTierLevelChangeBuilder()
                builder.listener = io.ktor.http.c(19)
                builder.levelChange = change
                val sheet: DialogFragment =
                    if (activity.resources.configuration.orientation == 2) {
                        UserTierLevelChangeDialog(builder)
                    } else {
                        UserTierLevelChangeBottomSheet(builder)
                    }
                sheet.Q(activity.supportFragmentManager, "subscribe-tier-level-change-worker")
            }
            19 -> {
                val fragment: DialogFragment = t as TopUpGoldBottomSheet
                val binding = p as BottomsheetGoldPackagesBinding
                // The safe cast skips the adjustment when the fragment's dialog is not a
                // BottomSheetDialog, including when it is null.
                val dialog = fragment.l as? BottomSheetDialog
                if (dialog != null) {
                    val behavior = dialog.behavior
                    if (behavior != null) {
                        // The value passed is the root view's current height in pixels, which is
                        // zero if layout has not happened yet.
                        behavior.M(binding.root.height)
                    }
                }
            }
            20 -> {
                val view = t as NestedScrollView
                val binding = (p as LoveLetterEditBottomSheet).binding!!
                val bottom = binding.layoutContent.bottom
                // Both offsets are relative to the current scroll position and aim at x 0 and the
                // content's bottom edge; for example scrollY 200 and a bottom of 900 give a
                // vertical offset of 700.
                view.v(0 - view.scrollX, bottom - view.scrollY, false)
            }
            21 -> LivePlusTransactionFragment.onBindingPosted(
                t as LivePlusTransactionFragment,
                p as FragmentLivePlusTransactionBinding,
            )
            22 -> {
                val fragment = t as LiveRoomAudienceContainerFragment
                val effect = p as LiveRoomAudienceContainerEffect
                val adapter = fragment.adapter
                if (adapter != null) {
                    val audienceFragment =
                        adapter.fragmentAt((effect as LiveRoomAudienceContainerEffect.ActivateRoom).position)
                    if (audienceFragment != null) {
                        // The hosting context must implement LiveRoomParentListener, otherwise an
                        // IllegalArgumentException stops activation before the listener is
                        // notified or stored.
                        if (audienceFragment.context !is LiveRoomParentListener) {
                            throw IllegalArgumentException("Activity must implement LiveRoomParentListener")
                        }
                        val listener = audienceFragment.context as LiveRoomParentListener
                        listener.onActiveFragmentChanged(audienceFragment)
                        audienceFragment.parentListener = listener
                        audienceFragment.viewModel.processIntent(LiveRoomAudienceIntent.Activate)
                    }
                }
            }
            23 -> {
                val fragment = t as LiveRoomStreamerFragment
                val newChat = p as IChatDataView
                val adapter = fragment.chatAdapter
                // Without an adapter the chat is dropped rather than queued.
                if (adapter != null) {
                    val chats = adapter.chats
                    chats.add(newChat)
                    // After the append the new chat sits at the last index, so a list that now
                    // holds five chats reports the insert at index 4.
                    adapter.notifyItemInserted(chats.size - 1)
                }
            }
            24 -> {
                val view = t as BubbleChatView
                val chat = p as LiveRoomBubbleChatDataView
                val pending = view.pendingChats
                // The chat that just finished leaves the queue, and the next one is shown only if
                // others are waiting, so an empty queue ends the sequence.
                pending.remove(chat)
                if (pending.isNotEmpty()) {
                    view.showNextChat()
                }
            }
            25 -> {
                val view: View = t as BubbleChatView
                val binding = p as ViewBubbleChatBinding
                val width = (view.parent as View).width
                // The bubble starts at the parent's right edge and travels until it is fully past
                // the left edge; a parent width of 1080 and a bubble width of 400 move it from
                // 1080 to -1480.
                val distance = binding.layoutBubble.width + width
                val animator = ObjectAnimator.ofFloat(
                    binding.layoutBubble,
                    "translationX",
                    width.toFloat(),
                    -distance.toFloat(),
                )
                // Duration in milliseconds is the travel distance plus 15000, so the 1480-pixel
                // example runs 16480 ms, and the linear interpolator keeps the speed constant.
                animator.duration = distance + 15000L
                animator.interpolator = LinearInterpolator()
                animator.start()
            }
            26 -> {
                val view = t as RoomUserActivityView
                val activity = p as LiveRoomUserActivityDataView
                val pending = view.pendingActivities
                // This uses the same queue pattern as the bubble chat: the finished activity is
                // removed, and the next is shown only while others remain.
                pending.remove(activity)
                if (pending.isNotEmpty()) {
                    view.showNextActivity(true)
                }
            }
            27 -> {
                val function = t as (View) -> Unit
                // A null view passes this nullable cast but fails the non-null assertion when the
                // function is invoked, throwing NullPointerException.
                val view = p as View?
                function.invoke(view!!)
            }
            28 -> {
                val binding = t as ViewProfileAllTierProgressBarBinding
                val state = p as TierProgressViewState
                // getChildAt returns null for an index outside the children, so an out-of-range
                // selectedIndex scrolls nothing.
                val childAt = binding.layoutTierItems.getChildAt(state.selectedIndex)
                if (childAt != null) {
                    // The child's x is relative to layoutTierItems and serves as the horizontal
                    // scroll target, with y held at 0.
                    val x = childAt.x.toInt()
                    val scrollView = binding.scrollTier
                    scrollView.fling(0)
                    scrollView.smoothScrollTo(x, 0)
                }
            }
            else -> {
                val dataView = t as UserTierDataView
                val holder = p as UserTierProgressBarAdapter.UserTierProgressBarViewHolder
                if (dataView.isSelected) {
                    val image = holder.binding.imgTier
                    // The scale is the ratio of 55 dp to the image height in dp; a height of 110
                    // dp gives 0.5 and 44 dp gives 1.25.
                    val scale = 55.0f / image.height.pxToDp()
                    // The pivot sits on the bottom edge, so scaling keeps the bottom fixed and
                    // moves only the top.
                    image.pivotY = image.height.toFloat()
                    val animator = ValueAnimator.ofFloat(scale)
                    animator.addUpdateListener(ImageScaleUpdateListener(image, scale))
                    animator.start()
                } else {
                    val image: View = holder.binding.imgTier
                    image.pivotY = image.height.toFloat()
                    // Unselected tiers animate toward 1.0, the unscaled size, keeping the same
                    // bottom pivot as the selected branch.
                    val animator = ValueAnimator.ofFloat(1.0f)
                    animator.addUpdateListener(com.google.android.material.motion.c(image, 5))
                    animator.start()
                }
            }
        }
    }
}
