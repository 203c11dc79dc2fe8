package media.idn.live.presentation.widget;

import android.view.View;

/**
 * Click handler that only toggles the menu. Every caseIndex gives the same result.
 */
public final class CreateContentMenuDismissListener implements View.OnClickListener {
    public final int caseIndex;
    public final CreateContentMenuView view;

    public CreateContentMenuDismissListener(CreateContentMenuView createContentMenuView, int n) {
        this.caseIndex = n;
        this.view = createContentMenuView;
    }

    @Override
    public final void onClick(View view) {
        int n = this.caseIndex;
        CreateContentMenuView menuView = this.view;
        switch (n) {
            default: {
                menuView.toggle();
                break;
            }
            case 0: {
                menuView.toggle();
            }
        }
    }
}
