/*
 * Lists each request the Plus preview page can make of its view model as one sealed type, so a
 * when over it can cover every case without an else. The objects carry no data, while the data
 * classes carry what their request needs: a profile's uuid for its sheet, the gold package and its
 * list position when an in-app purchase opens or succeeds, and the finished payment with the
 * purchase's source when the purchase closes.
 */
package media.idn.live.presentation.plus

import media.idn.core.base.IIntent
import media.idn.domain.model.gold.GoldPackage
import media.idn.domain.model.payment.PaymentTransaction
import media.idn.live.presentation.LivePurchaseSource

/** What the Plus preview page asks of its view model. */
sealed class LivePlusPreviewIntent : IIntent {
    data object Login : LivePlusPreviewIntent()
    data object LoggedIn : LivePlusPreviewIntent()
    data object Refresh : LivePlusPreviewIntent()
    data object ClickTopUp : LivePlusPreviewIntent()
    data object ClickWatchLive : LivePlusPreviewIntent()
    data object ClickRemindMe : LivePlusPreviewIntent()
    data object ClickOrderTicket : LivePlusPreviewIntent()
    data object ClickCheckTransactionStatus : LivePlusPreviewIntent()
    data object ClickSupport : LivePlusPreviewIntent()
    data object TransactionCountdownCompleted : LivePlusPreviewIntent()
    data object ScheduleCountdownFinished : LivePlusPreviewIntent()
    data object RefreshGoldBalance : LivePlusPreviewIntent()
    data object Share : LivePlusPreviewIntent()
    data object TopUpDialogDisplayed : LivePlusPreviewIntent()
    data object TopUpSuccess : LivePlusPreviewIntent()
    data class ShowProfileBottomSheet(val uuid: String) : LivePlusPreviewIntent()
    data class OnOpenInAppPurchase(val goldPackage: GoldPackage, val position: Int) : LivePlusPreviewIntent()
    data class PaymentSuccess(val goldPackage: GoldPackage, val position: Int) : LivePlusPreviewIntent()
    data class CloseInAppPurchase(
        val transaction: PaymentTransaction,
        val source: LivePurchaseSource,
    ) : LivePlusPreviewIntent()
}
