/*
 * Deferred action, run as a Kotlin Function0, that turns a stored confirmation effect into a
 * view-model intent for the fragment. The effect is cast only when invoke runs, so its subtype
 * must match the variant given at construction.
 */
package media.idn.profile.presentation.subscription;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SubscriptionDetailActionFunction implements Function0 {
    public final SubscriptionDetailEffect effect;
    // 0 claims the voucher, any other value redeems the code
    public final int variant;
    public final SubscriptionDetailFragment fragment;

    public SubscriptionDetailActionFunction(SubscriptionDetailFragment fragment, SubscriptionDetailEffect effect, int variant) {
        this.variant = variant;
        this.fragment = fragment;
        this.effect = effect;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // Variant 0 casts the effect to ShowConfirmationBottomSheet, so pairing variant 0
                // with any other effect type ends in a ClassCastException.
                this.fragment.getViewModel().handleIntent(new SubscriptionDetailIntent.ClaimVoucher(((SubscriptionDetailEffect.ShowConfirmationBottomSheet) this.effect).getVoucherData()));
                return Unit.INSTANCE;
            default:
                // Any non-zero variant casts to ShowRedeemConfirmation. For example, variant 1
                // with a ShowConfirmationBottomSheet effect throws.
                this.fragment.getViewModel().handleIntent(new SubscriptionDetailIntent.RedeemCode(((SubscriptionDetailEffect.ShowRedeemConfirmation) this.effect).getRedeemCode()));
                return Unit.INSTANCE;
        }
    }
}
