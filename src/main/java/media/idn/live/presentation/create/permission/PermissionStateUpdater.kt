/*
 * Applies one of a fixed set of one-argument actions, chosen by the integer passed at
 * construction, so a single class can stand in for many small lambdas. Most kinds cast the
 * argument to a view-state type and return a copy with a new status or fields. Others act on a
 * snackbar, intent, back-press callback or share sheet and return Unit. Kind 20 returns a Boolean
 * instead. Any kind outside 0–28, negatives included, falls to the last branch, which expects a
 * LivePlusTransactionViewState. The caller must pass the argument type that the kind casts to. Any
 * other object, or null, fails the cast and throws.
 */
package media.idn.live.presentation.create.permission

import android.content.Intent
import androidx.activity.OnBackPressedCallback
import kotlin.Function1
import media.idn.core.extension.prepareGiftsIntent
import media.idn.core.presentation.widget.IDNSnackBar
import media.idn.core.presentation.widget.bottomsheet.share.IDNShareBottomSheet
import media.idn.explore.presentation.exploredetail.ShareResultHandler
import media.idn.live.presentation.LiveAdDataView
import media.idn.live.presentation.creatorMenu.history.LiveCreatorHistoryStateStatus
import media.idn.live.presentation.creatorMenu.history.LiveCreatorHistoryViewState
import media.idn.live.presentation.creatorMenu.insight.LiveCreatorInsightViewState
import media.idn.live.presentation.gift.GiftsDataView
import media.idn.live.presentation.gift.GiftsViewState
import media.idn.live.presentation.home.LiveHomeViewState
import media.idn.live.presentation.plus.LivePlusPreviewViewState
import media.idn.live.presentation.plus.transaction.LivePlusTransactionViewState

class PermissionStateUpdater(
    val kind: Int
) : Function1<Any?, Any?> {

    /**
     * The result type depends on the kind: a copied state for state kinds, Unit for action kinds,
     * and a Boolean for kind 20. The caller has to know which one to expect.
     */
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            // Unlike kind 2, which only sets status to Idle, kind 0 also turns micPrivacyTile off.
            0 -> return (p1 as LiveCreatePermissionViewState).copy(
                status = LiveCreatePermissionViewState.Status.Idle,
                micPrivacyTile = false
            )
            1 -> return (p1 as LiveCreatePermissionViewState).copy(status = LiveCreatePermissionViewState.Status.Loading)
            2 -> return (p1 as LiveCreatePermissionViewState).copy(status = LiveCreatePermissionViewState.Status.Idle)
            3 -> return (p1 as LiveCreatorHistoryViewState).copy(status = LiveCreatorHistoryStateStatus.Empty)
            4 -> return (p1 as LiveCreatorHistoryViewState).copy(status = LiveCreatorHistoryStateStatus.Idle)
            5 -> return (p1 as LiveCreatorInsightViewState).copy(status = LiveCreatorInsightViewState.Status.Loading)
            6 -> return (p1 as LiveCreatorInsightViewState).copy(status = LiveCreatorInsightViewState.Status.Idle)
            7 -> {
                (p1 as IDNSnackBar).handleGiftsError()
                return Unit
            }
            8 -> {
                (p1 as Intent).prepareGiftsIntent()
                return Unit
            }
            // Kind 9 does the same as kind 8. Likewise 10 matches 7, 14 matches 13, 19 matches 18,
            // 28 matches 21, and 24 and 26 match 23.
            9 -> {
                (p1 as Intent).prepareGiftsIntent()
                return Unit
            }
            10 -> {
                (p1 as IDNSnackBar).handleGiftsError()
                return Unit
            }
            // Kinds 11 and 12 both reset visibleGifts to the full gifts list. Kind 11 also sets
            // the Guest badge, while kind 12 clears selectedGift instead.
            11 -> {
                val state = p1 as GiftsViewState
                return state.copy(visibleGifts = state.gifts, badge = GiftsDataView.Badge.Guest)
            }
            12 -> {
                val state = p1 as GiftsViewState
                return state.copy(visibleGifts = state.gifts, selectedGift = null)
            }
            13 -> return (p1 as GiftsViewState).copy(status = GiftsViewState.Status.Error)
            14 -> return (p1 as GiftsViewState).copy(status = GiftsViewState.Status.Error)
            15 -> return (p1 as GiftsViewState).copy(status = GiftsViewState.Status.SendingGift)
            16 -> return (p1 as GiftsViewState).copy(status = GiftsViewState.Status.Idle)
            17 -> {
                val sheet = p1 as IDNShareBottomSheet
                // The handler is built with the same sheet it is registered on.
                sheet.setCallback(ShareResultHandler(sheet, 2))
                return Unit
            }
            18 -> return (p1 as LiveHomeViewState).copy(status = LiveHomeViewState.Status.CategoriesLoading)
            19 -> return (p1 as LiveHomeViewState).copy(status = LiveHomeViewState.Status.CategoriesLoading)
            // This is a type test, not a cast, so null or any other type gives false instead of
            // throwing. No other branch behaves this way.
            20 -> return (p1 is LiveAdDataView)
            21 -> {
                (p1 as IDNSnackBar).showIcon(true)
                return Unit
            }
            22 -> return (p1 as LivePlusPreviewViewState).copy(status = LivePlusPreviewViewState.Status.Loading)
            23 -> return (p1 as LivePlusPreviewViewState).copy(status = LivePlusPreviewViewState.Status.Idle)
            24 -> return (p1 as LivePlusPreviewViewState).copy(status = LivePlusPreviewViewState.Status.Idle)
            25 -> return (p1 as LivePlusPreviewViewState).copy(status = LivePlusPreviewViewState.Status.TransactionInProgress)
            26 -> return (p1 as LivePlusPreviewViewState).copy(status = LivePlusPreviewViewState.Status.Idle)
            27 -> {
                // Back press is swallowed without any action.
                p1 as OnBackPressedCallback
                return Unit
            }
            28 -> {
                (p1 as IDNSnackBar).showIcon(true)
                return Unit
            }
            else -> return (p1 as LivePlusTransactionViewState).copy(status = LivePlusTransactionViewState.Status.Idle)
        }
    }
}
