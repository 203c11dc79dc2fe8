/*
 * Click listener that ignores the clicked view and forwards each click to a ChatListRefreshAction.
 * Both branches call invoke the same way, so the result depends on the action's own variant.
 */
package media.idn.live.presentation.room.audience.managers;

import android.view.View;

public final class ManagerClickListener implements View.OnClickListener {
    public final int variant;
    public final ChatListRefreshAction action;

    public ManagerClickListener(ChatListRefreshAction action, int variant) {
        this.variant = variant;
        this.action = action;
    }

    public final void onClick(View view) {
        switch (this.variant) {
            case 0:
                this.action.invoke();
                return;
            default:
                this.action.invoke();
                return;
        }
    }
}
