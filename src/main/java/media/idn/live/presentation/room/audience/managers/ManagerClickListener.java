package media.idn.live.presentation.room.audience.managers;

import android.view.View;

public final class ManagerClickListener implements View.OnClickListener {
    public final int variant;
    public final ChatListRefreshAction action;

    public ManagerClickListener(ChatListRefreshAction chatListRefreshAction, int i) {
        this.variant = i;
        this.action = chatListRefreshAction;
    }

    /**
     * Both variants just run the wrapped action. What that action does depends on the action's own
     * variant, not on this listener's.
     */
    public final void onClick(View view) {
        int i = this.variant;
        ChatListRefreshAction chatListRefreshAction = this.action;
        switch (i) {
            case 0:
                chatListRefreshAction.invoke();
                return;
            default:
                chatListRefreshAction.invoke();
                return;
        }
    }
}
