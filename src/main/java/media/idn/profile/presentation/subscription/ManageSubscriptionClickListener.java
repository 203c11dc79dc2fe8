/*
 * Sends each click to the fragment's view model as the ClickManageSubscription intent; the clicked
 * view is ignored, and the view model is looked up again on every click.
 */
package media.idn.profile.presentation.subscription;

import android.view.View;

public final class ManageSubscriptionClickListener implements View.OnClickListener {
    public final SubscriptionDetailFragment fragment;

    public ManageSubscriptionClickListener(SubscriptionDetailFragment subscriptionDetailFragment) {
        this.fragment = subscriptionDetailFragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.getViewModel().handleIntent(SubscriptionDetailIntent.ClickManageSubscription.INSTANCE);
    }
}
