/*
 * A no-argument callback that logs one analytics event for a cancelled payment transaction, built
 * from the stored transaction and position. It returns Unit so it can stand in for a Kotlin
 * function type.
 */
package media.idn.profile.presentation.gold.topup;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import media.idn.core.framework.vendors.firebase.IDNFirebaseAnalytics;
import media.idn.domain.model.payment.PaymentTransaction;
import media.idn.profile.eventTracker.TopUpGoldTracker;

public final class TopUpCancelAction implements Function0 {
    // 0 tracks a cancelled purchase, any other value a cancelled top-up
    public final int type;
    public final PaymentTransaction transaction;
    public final int position;

    public TopUpCancelAction(PaymentTransaction paymentTransaction, int position, int type) {
        this.type = type;
        this.transaction = paymentTransaction;
        this.position = position;
    }

    @Override
    public final Object invoke() {
        // Both branches send the same transaction and position and differ only in the event class.
        // For example, type 1 logs TopUpCancel.
        switch (this.type) {
            case 0: {
                IDNFirebaseAnalytics.INSTANCE.trackEvent(new TopUpGoldTracker.ClickCancelBuy(this.transaction, this.position));
                return Unit.INSTANCE;
            }
            default: {
                IDNFirebaseAnalytics.INSTANCE.trackEvent(new TopUpGoldTracker.TopUpCancel(this.transaction, this.position));
                return Unit.INSTANCE;
            }
        }
    }
}
