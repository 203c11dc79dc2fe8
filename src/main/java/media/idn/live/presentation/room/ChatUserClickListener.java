package media.idn.live.presentation.room;

import android.view.View;

import kotlin.jvm.functions.Function1;

import media.idn.core.framework.wrapper.AccountWrapper;
import media.idn.domain.model.account.Account;

/**
 * Opens an action for another user's chat message. Both modes apply the same check.
 */
public final class ChatUserClickListener implements View.OnClickListener {
    public final int mode;
    public final LiveRoomChatDataView view;
    public final Function1 function;

    public ChatUserClickListener(LiveRoomChatDataView liveRoomChatDataView, Function1 function1, int i) {
        this.mode = i;
        this.view = liveRoomChatDataView;
        this.function = function1;
    }

    @Override
    public final void onClick(View it) {
        LiveRoomChatDataView view = this.view;
        switch (this.mode) {
            case 0: {
                // A message with no uuid is ignored.
                String uuid = view.getUser().getUuid();
                if (uuid != null) {
                    Account account = AccountWrapper.INSTANCE.getAccount();
                    // When no account is signed in, the uuid is compared against null. That
                    // comparison is false, so the function still runs. Only the signed-in user's
                    // own messages are skipped.
                    if (!uuid.equals(account != null ? account.getUuid() : null)) {
                        this.function.invoke(view);
                        return;
                    }
                    return;
                }
                return;
            }
            default: {
                String uuid = view.getUser().getUuid();
                if (uuid != null) {
                    Account account = AccountWrapper.INSTANCE.getAccount();
                    if (!uuid.equals(account != null ? account.getUuid() : null)) {
                        this.function.invoke(view);
                        return;
                    }
                    return;
                }
                return;
            }
        }
    }
}
