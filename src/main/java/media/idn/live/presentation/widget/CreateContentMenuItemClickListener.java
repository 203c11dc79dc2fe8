/*
 * Runs a create-content menu item's action on click and then toggles the menu view, for every
 * index. Because the action is invoked first, anything it reads from the menu sees the state
 * before the toggle, and if it throws, the toggle is skipped.
 */
package media.idn.live.presentation.widget;

import android.view.View;

import kotlin.jvm.functions.Function0;

public final class CreateContentMenuItemClickListener implements View.OnClickListener {
    public final int caseIndex;
    public final Function0 function;
    public final CreateContentMenuView view;

    public CreateContentMenuItemClickListener(Function0 function, CreateContentMenuView view, int caseIndex) {
        this.caseIndex = caseIndex;
        this.function = function;
        this.view = view;
    }

    @Override
    public final void onClick(View view) {
        switch (this.caseIndex) {
            default: {
                this.function.invoke();
                this.view.toggle();
                break;
            }
            case 0: {
                this.function.invoke();
                this.view.toggle();
            }
        }
    }
}
