package media.idn.live.presentation.widget;

import android.view.View;

import kotlin.jvm.functions.Function0;

public final class CreateContentMenuItemClickListener implements View.OnClickListener {
    public final int caseIndex;
    public final Function0 function;
    public final CreateContentMenuView view;

    public CreateContentMenuItemClickListener(Function0 function0, CreateContentMenuView createContentMenuView, int n) {
        this.caseIndex = n;
        this.function = function0;
        this.view = createContentMenuView;
    }

    @Override
    public final void onClick(View view) {
        int n = this.caseIndex;
        CreateContentMenuView menuView = this.view;
        Function0 function0 = this.function;
        // Both branches do the same work, so caseIndex does not change the behaviour.
        switch (n) {
            default: {
                // The item action runs before toggle(), so it sees the menu state from before the
                // click.
                function0.invoke();
                menuView.toggle();
                break;
            }
            case 0: {
                function0.invoke();
                menuView.toggle();
            }
        }
    }
}
