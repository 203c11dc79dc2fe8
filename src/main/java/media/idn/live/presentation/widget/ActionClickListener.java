/*
 * Adapts a Function0 to a view click listener. The index only picks a switch branch, and every
 * branch invokes the same function once per click, ignoring the clicked view.
 */
package media.idn.live.presentation.widget;

import android.view.View;

import kotlin.jvm.functions.Function0;

public final class ActionClickListener implements View.OnClickListener {
    public final int caseIndex;
    public final Function0 function;

    public ActionClickListener(Function0 function, int caseIndex) {
        this.caseIndex = caseIndex;
        this.function = function;
    }

    @Override
    public final void onClick(View view) {
        switch (this.caseIndex) {
            default:
                this.function.invoke();
                break;
            case 0:
                this.function.invoke();
        }
    }
}
