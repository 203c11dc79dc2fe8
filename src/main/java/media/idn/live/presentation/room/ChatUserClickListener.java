/*
 * Passes a chat message to the supplied function when its sender is clicked, but only if the
 * sender has a uuid and that uuid differs from the signed-in account's. Both modes run the same
 * check.
 */
package media.idn.live.presentation.room;

import android.view.View;

import kotlin.jvm.functions.Function1;

import media.idn.core.framework.wrapper.AccountWrapper;
import media.idn.domain.model.account.Account;

public final class ChatUserClickListener implements View.OnClickListener {
    public final int mode;
    public final LiveRoomChatDataView view;
    public final Function1 function;

    public ChatUserClickListener(LiveRoomChatDataView view, Function1 function, int mode) {
        this.mode = mode;
        this.view = view;
        this.function = function;
    }

    @Override
    public final void onClick(View it) {
        switch (this.mode) {
            case 0: {
                String uuid = this.view.getUser().getUuid();
                // A sender without a uuid is ignored, whatever the account.
                if (uuid != null) {
                    Account account = AccountWrapper.INSTANCE.getAccount();
                    // With no signed-in account the uuid is compared against null, and
                    // equals(null) is false, so any sender with a uuid is passed on. When the
                    // sender's uuid equals the account's uuid, the click on one's own message does
                    // nothing.
                    if (!uuid.equals(account != null ? account.getUuid() : null)) {
                        this.function.invoke(this.view);
                        return;
                    }
                    return;
                }
                return;
            }
            default: {
                String uuid = this.view.getUser().getUuid();
                if (uuid != null) {
                    Account account = AccountWrapper.INSTANCE.getAccount();
                    if (!uuid.equals(account != null ? account.getUuid() : null)) {
                        this.function.invoke(this.view);
                        return;
                    }
                    return;
                }
                return;
            }
        }
    }
}
