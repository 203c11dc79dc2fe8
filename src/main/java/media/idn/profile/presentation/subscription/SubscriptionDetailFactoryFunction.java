/*
 * Factory, run as a Kotlin Function0, that creates a fresh object bound to the fragment on every
 * invoke. A caller that needs one shared instance must cache the result itself.
 */
package media.idn.profile.presentation.subscription;

import kotlin.jvm.functions.Function0;

import media.idn.profile.presentation.subscription.voucher.SubscriptionVoucherAdapter;

public final class SubscriptionDetailFactoryFunction implements Function0 {
    // 0 builds the keyboard height listener, any other value the voucher adapter
    public final int variant;
    public final SubscriptionDetailFragment fragment;

    public SubscriptionDetailFactoryFunction(SubscriptionDetailFragment fragment, int variant) {
        this.variant = variant;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return new SubscriptionDetailKeyboardListener(this.fragment);
            default:
                // The adapter's callback wraps the same fragment, together with the fixed argument
                // 7.
                return new SubscriptionVoucherAdapter(new SubscriptionDetailCallback(this.fragment, 7));
        }
    }
}
