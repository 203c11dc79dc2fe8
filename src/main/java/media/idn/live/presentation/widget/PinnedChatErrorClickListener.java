/*
 * Handles the pinned chat error view's actions with one listener. Index 0 marks the button as in
 * progress before running the callback, and any other index dismisses the view.
 */
package media.idn.live.presentation.widget;

import android.view.View;

import kotlin.jvm.functions.Function0;

public final class PinnedChatErrorClickListener implements View.OnClickListener {
    public final int caseIndex;
    public final PinnedChatErrorView view;
    public final Function0 function;

    public PinnedChatErrorClickListener(PinnedChatErrorView view, Function0 function, int caseIndex) {
        this.caseIndex = caseIndex;
        this.view = view;
        this.function = function;
    }

    @Override
    public final void onClick(View view) {
        switch (this.caseIndex) {
            default:
                // Any index other than 0 dismisses: the view is hidden before the
                // callback runs.
                this.view.setVisibility(View.GONE);
                this.function.invoke();
                break;
            case 0:
                // Setting progress before invoking lets the callback's work show as pending;
                // nothing here clears the flag again.
                this.view.setButtonInProgress(true);
                this.function.invoke();
        }
    }
}
