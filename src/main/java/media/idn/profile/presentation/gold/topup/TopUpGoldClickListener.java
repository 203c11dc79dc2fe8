/*
 * One click listener for two buttons of the top-up gold screen. Type 0 reads the selected package
 * from the view model's current state and sends a TopUpGold intent. Any other type opens the gold
 * history and then logs a ClickHistory event. The history goes to the native GoldHistoryFragment
 * when the view model's goldHistoryFlag is enabled, and to the dashboard path otherwise.
 */
package media.idn.profile.presentation.gold.topup;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import media.idn.core.extension.NavigationExtKt;
import media.idn.core.framework.vendors.firebase.IDNFirebaseAnalytics;
import media.idn.core.util.idndashboard.IDNDashboard;
import media.idn.core.util.idndashboard.IDNDashboardPath;
import media.idn.profile.eventTracker.TopUpGoldTracker;
import media.idn.profile.presentation.gold.history.GoldHistoryFragment;

public final class TopUpGoldClickListener implements View.OnClickListener {
    // 0 buys the selected package, any other value opens the gold history
    public final int type;
    public final TopUpGoldFragment fragment;

    public TopUpGoldClickListener(TopUpGoldFragment topUpGoldFragment, int type) {
        this.type = type;
        this.fragment = topUpGoldFragment;
    }

    @Override
    public final void onClick(View view) {
        TopUpGoldFragment topUpGoldFragment = this.fragment;
        switch (this.type) {
            case 0: {
                TopUpGoldDataView.GoldPackage selectedPackage =
                        topUpGoldFragment.getViewModel().getCurrentState().getSelectedGoldPackage();
                // With no package selected, the click does nothing: no intent is sent and no event
                // is logged.
                if (selectedPackage != null) {
                    topUpGoldFragment.getViewModel().handleIntent(new TopUpGoldIntent.TopUpGold(selectedPackage));
                }
                return;
            }
            default: {
                if (topUpGoldFragment.getViewModel().goldHistoryFlag.isEnabled()) {
                    FragmentActivity activity = topUpGoldFragment.getActivity();
                    // getActivity is null once the fragment is detached, and then navigation is
                    // skipped.
                    if (activity != null) {
                        NavigationExtKt.navigateTo(activity, new GoldHistoryFragment(), "TOP_UP_GOLD_HISTORY", true);
                    }
                } else {
                    // Without the native history screen the dashboard page is opened instead
                    Context context = topUpGoldFragment.getContext();
                    if (context != null) {
                        // The third argument is a TopUpGoldRetryAction built with type 0 for this
                        // fragment.
                        new IDNDashboard(context).openPath(IDNDashboardPath.GOLD_HISTORY,
                                null,
                                new TopUpGoldRetryAction(topUpGoldFragment, 0));
                    }
                }
                // This event is logged whichever route was taken, even when a null activity or
                // context stopped the navigation.
                IDNFirebaseAnalytics.INSTANCE.trackEvent(new TopUpGoldTracker.ClickHistory());
                return;
            }
        }
    }
}
