/*
 * Builds the state update applied when a gold top-up request fails. It copies the current view
 * state, keeping its data and selected package, and swaps the status for a SERVER error carrying
 * the failure's message. The variant field does not change the result, since both branches build
 * the same copy.
 */
package media.idn.core.presentation.widget.bottomsheet.topup;

import kotlin.jvm.functions.Function1;

import media.idn.domain.model.Result;
import media.idn.domain.model.ResultError;

public final class TopUpGoldErrorStateUpdater implements Function1 {
    public final int variant;
    public final Result.Error error;

    public TopUpGoldErrorStateUpdater(Result.Error error, int variant) {
        this.variant = variant;
        this.error = error;
    }

    @Override
    public final Object invoke(Object obj) {
        TopUpGoldBottomSheetViewState state = (TopUpGoldBottomSheetViewState) obj;
        switch (variant) {
            case 0:
                return state.copy(new TopUpGoldBottomSheetStateStatus.Error(ResultError.SERVER, error.getMessage()), state.getData(), state.getSelectedPackage());
            default:
                return state.copy(new TopUpGoldBottomSheetStateStatus.Error(ResultError.SERVER, error.getMessage()), state.getData(), state.getSelectedPackage());
        }
    }
}
