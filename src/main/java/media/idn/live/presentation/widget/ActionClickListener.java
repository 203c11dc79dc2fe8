package media.idn.live.presentation.widget;

import android.view.View;

import kotlin.jvm.functions.Function0;

/**
 * Wraps a no-argument callback as a click listener. The clicked view is ignored.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final int caseIndex;
    public final Function0 function;

    public ActionClickListener(Function0 function0, int n) {
        this.caseIndex = n;
        this.function = function0;
    }

    @Override
    public final void onClick(View view) {
        int n = this.caseIndex;
        Function0 function0 = this.function;
        // Both branches only invoke the stored function, so any caseIndex behaves the same.
        switch (n) {
            default:
                function0.invoke();
                break;
            case 0:
                function0.invoke();
        }
    }
}
