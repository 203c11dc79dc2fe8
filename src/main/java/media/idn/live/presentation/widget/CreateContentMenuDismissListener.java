/*
 * Opens or closes the create-content menu on click by calling toggle on the stored menu view,
 * whatever the index; the clicked view passed to onClick is ignored in favour of the stored one.
 */
package media.idn.live.presentation.widget;

import android.view.View;

public final class CreateContentMenuDismissListener implements View.OnClickListener {
    public final int caseIndex;
    public final CreateContentMenuView view;

    public CreateContentMenuDismissListener(CreateContentMenuView view, int caseIndex) {
        this.caseIndex = caseIndex;
        this.view = view;
    }

    @Override
    public final void onClick(View view) {
        switch (this.caseIndex) {
            default: {
                this.view.toggle();
                break;
            }
            case 0: {
                this.view.toggle();
            }
        }
    }
}
