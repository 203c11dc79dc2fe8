package media.idn.core.presentation.widget.bottomsheet.topup

import media.idn.domain.model.gold.GoldPackage
import media.idn.domain.model.payment.PaymentTransaction

/** Told how a top-up from the top-up gold sheet went; [position] is the package's place in the list. */
interface TopUpGoldListener {
    fun onTopUpGoldSuccess(gold: GoldPackage, position: Int) {}
    fun onCloseInAppPurchase(transaction: PaymentTransaction, position: Int) {}
    fun onOpenInAppPurchase(status: Boolean, gold: GoldPackage?, position: Int) {}
}
