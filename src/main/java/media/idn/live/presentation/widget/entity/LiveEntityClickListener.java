/*
 * Routes clicks on parts of a live entity view to its actions by index: 0 requests a status check,
 * 1 copies the primary text, and any other index copies the secondary text.
 */
package media.idn.live.presentation.widget.entity;

import android.view.View;

public final class LiveEntityClickListener implements View.OnClickListener {
    public final int caseIndex;
    public final LiveEntityView view;

    public LiveEntityClickListener(LiveEntityView view, int caseIndex) {
        this.caseIndex = caseIndex;
        this.view = view;
    }

    @Override
    public final void onClick(View view) {
        switch (this.caseIndex) {
            default:
                this.view.copySecondaryText();
                break;
            case 1:
                this.view.copyPrimaryText();
                break;
            case 0:
                this.view.requestStatusCheck();
        }
    }
}
