package media.idn.live.presentation.widget;

import android.view.View;

import kotlin.jvm.functions.Function0;

public final class PinnedChatErrorClickListener implements View.OnClickListener {
    public final int caseIndex;
    public final PinnedChatErrorView view;
    public final Function0 function;

    public PinnedChatErrorClickListener(PinnedChatErrorView pinnedChatErrorView, Function0 function0, int n) {
        this.caseIndex = n;
        this.view = pinnedChatErrorView;
        this.function = function0;
    }

    @Override
    public final void onClick(View view) {
        int n = this.caseIndex;
        Function0 function0 = this.function;
        PinnedChatErrorView errorView = this.view;
        switch (n) {
            default:
                // Any index other than 0 dismisses: the view is hidden before the
                // callback runs.
                errorView.setVisibility(View.GONE);
                function0.invoke();
                break;
            // Index 0 is retry. The button shows progress before the function runs, and the view
            // stays visible.
            case 0:
                errorView.setButtonInProgress(true);
                function0.invoke();
        }
    }
}
