/*
 * Supplies the preview fragment's callbacks through one Function0 class. For actionId 0 it builds
 * Koin parameters from the fragment arguments. The other ids forward a dialog or countdown event
 * to the view model and return Unit.
 */
package media.idn.live.presentation.plus;

import android.os.BaseBundle;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.koin.core.parameter.ParametersHolderKt;

// Shared callback of the fragment; actionId selects what invoke() does.
public final class LivePlusPreviewAction implements Function0 {
    public final int actionId;
    public final LivePlusPreviewFragment fragment;

    public LivePlusPreviewAction(LivePlusPreviewFragment fragment, int actionId) {
        this.actionId = actionId;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        switch (this.actionId) {
            case 0: {
                // If the fragment has no arguments bundle or no "room_slug" entry, parametersOf
                // receives null instead of a slug.
                BaseBundle arguments = this.fragment.getArguments();
                return ParametersHolderKt.parametersOf(arguments != null ? arguments.getString("room_slug") : null);
            }
            case 1: {
                this.fragment.getViewModel().handleIntent(LivePlusPreviewIntent.TopUpDialogDisplayed.INSTANCE);
                return Unit.INSTANCE;
            }
            default: {
                this.fragment.getViewModel().handleIntent(LivePlusPreviewIntent.TransactionCountdownCompleted.INSTANCE);
                return Unit.INSTANCE;
            }
        }
    }
}
