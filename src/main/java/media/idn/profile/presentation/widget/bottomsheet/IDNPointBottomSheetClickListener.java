/*
 * Handles clicks for the IDNPointBottomSheet. Each click closes the sheet, logs a Firebase
 * analytics event, and then asks the value of the sheet's dashboard delegate to open a dashboard
 * path, passing a callback tied back to the sheet.
 */
package media.idn.profile.presentation.widget.bottomsheet;

import android.view.View;

import media.idn.core.framework.vendors.firebase.IDNFirebaseAnalytics;
import media.idn.core.util.idndashboard.IDNDashboard;
import media.idn.core.util.idndashboard.IDNDashboardPath;
import media.idn.profile.eventTracker.IDNPointBottomSheetTracker;

public final class IDNPointBottomSheetClickListener implements View.OnClickListener {
    // 0 opens point redemption, any other value the points history
    public final int variant;
    public final IDNPointBottomSheet sheet;

    public IDNPointBottomSheetClickListener(IDNPointBottomSheet sheet, int variant) {
        this.variant = variant;
        this.sheet = sheet;
    }

    @Override
    public final void onClick(View view) {
        switch (this.variant) {
            case 0:
                // In both branches the sheet is dismissed first, before the event is tracked and
                // the path is opened.
                this.sheet.dismissSheet();
                IDNFirebaseAnalytics.INSTANCE.trackEvent(IDNPointBottomSheetTracker.ClickRedeemPoint.INSTANCE);
                // The callback's variant follows the listener's: 0 for the redemption path here
                // and 1 for the history path below. Both branches pass null as the middle
                // argument.
                this.sheet.getDashboardDelegate().getValue().openPath(IDNDashboardPath.REDEEM_POINTS, null, new IDNPointBottomSheetCallback(this.sheet, 0));
                break;
            default:
                this.sheet.dismissSheet();
                IDNFirebaseAnalytics.INSTANCE.trackEvent(IDNPointBottomSheetTracker.ClickHistoryPoint.INSTANCE);
                this.sheet.getDashboardDelegate().getValue().openPath(IDNDashboardPath.POINTS_HISTORY, null, new IDNPointBottomSheetCallback(this.sheet, 1));
                break;
        }
    }
}
