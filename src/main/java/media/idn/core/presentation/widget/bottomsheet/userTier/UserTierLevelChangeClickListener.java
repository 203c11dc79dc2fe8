/*
 * Handles taps in the user tier level-change sheet, with the int variant choosing the button.
 * Variant 0 resolves the profile router, points it at the badge for the new tier when a level
 * change is present, navigates and closes the sheet. Other values only check whether a
 * level-change request is present.
 */
package media.idn.core.presentation.widget.bottomsheet.userTier;

import android.content.Context;
import android.view.View;

import kotlin.Lazy;
import kotlin.Unit;

import media.idn.account.framework.worker.SubscribeLevelChangeWorker;
import media.idn.domain.model.user.tier.UserTierLevelChange;
import media.idn.navigation.IProfileRouter;
import org.koin.java.KoinJavaComponent;

public final class UserTierLevelChangeClickListener implements View.OnClickListener {
    public final int variant;
    public final UserTierLevelChangeBottomSheet sheet;

    public UserTierLevelChangeClickListener(UserTierLevelChangeBottomSheet sheet, int variant) {
        this.variant = variant;
        this.sheet = sheet;
    }

    @Override
    public final void onClick(View view) {
        switch (variant) {
            case 0:
                Context context = sheet.getContext();
                // A sheet with no context skips navigation and dismissal entirely, so the tap does
                // nothing.
                if (context != null) {
                    // The router is looked up through Koin on each tap rather than held in a
                    // field.
                    IProfileRouter router = (IProfileRouter) ((Lazy) KoinJavaComponent.inject(IProfileRouter.class)).getValue();
                    UserTierLevelChange levelChange = sheet.getLevelChange();
                    // Without a level change there is no tier level to open.
                    if (levelChange != null) router.openBadge(levelChange.getLevelTier());
                    // Navigation runs even without a level change; in that case openBadge was
                    // skipped and the router opens without a tier.
                    router.navigate(context, null, null);
                    sheet.dismiss();
                }
                break;
            default:
                if (sheet.getLevelChangeRequest() != null) {
                    SubscribeLevelChangeWorker.Companion companion = SubscribeLevelChangeWorker.Companion;
                    Unit unit = Unit.INSTANCE;
                }
                break;
        }
    }
}
