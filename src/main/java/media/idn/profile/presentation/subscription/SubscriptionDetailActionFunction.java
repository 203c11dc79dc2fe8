package media.idn.profile.presentation.subscription;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Deferred action for confirmation effects. Invoking it sends one intent to the fragment's view
 * model.
 */
public final class SubscriptionDetailActionFunction implements Function0 {
    public final SubscriptionDetailEffect effect;
    // 0 claims the voucher, any other value redeems the code
    public final int variant;
    public final SubscriptionDetailFragment fragment;

    public SubscriptionDetailActionFunction(SubscriptionDetailFragment subscriptionDetailFragment, SubscriptionDetailEffect subscriptionDetailEffect, int i) {
        this.variant = i;
        this.fragment = subscriptionDetailFragment;
        this.effect = subscriptionDetailEffect;
    }

    @Override
    public final Object invoke() {
        int i = this.variant;
        SubscriptionDetailEffect subscriptionDetailEffect = this.effect;
        SubscriptionDetailFragment subscriptionDetailFragment = this.fragment;
        switch (i) {
            case 0:
                // The effect type must match the variant. A ShowRedeemConfirmation with variant 0
                // fails with ClassCastException when invoked, not when constructed.
                subscriptionDetailFragment.getViewModel().handleIntent(new SubscriptionDetailIntent.ClaimVoucher(((SubscriptionDetailEffect.ShowConfirmationBottomSheet) subscriptionDetailEffect).getVoucherData()));
                // Function0 must yield a value, so Unit is returned after the intent is sent.
                return Unit.INSTANCE;
            default:
                subscriptionDetailFragment.getViewModel().handleIntent(new SubscriptionDetailIntent.RedeemCode(((SubscriptionDetailEffect.ShowRedeemConfirmation) subscriptionDetailEffect).getRedeemCode()));
                return Unit.INSTANCE;
        }
    }
}
