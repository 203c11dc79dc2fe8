/*
 * No-argument callback shared by two managers, with the variant choosing the role. Variant 0
 * scrolls the chat list to the newest message, and any other variant builds Koin parameters from
 * the gift suggestion manager's chat session.
 */
package media.idn.live.presentation.room.audience.managers;

import androidx.lifecycle.DefaultLifecycleObserver;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.koin.core.parameter.ParametersHolderKt;

public final class ChatListRefreshAction implements Function0 {
    public final int variant;
    public final DefaultLifecycleObserver observer;

    public ChatListRefreshAction(DefaultLifecycleObserver observer, int variant) {
        this.variant = variant;
        this.observer = observer;
    }

    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // The observer is cast by variant, so pairing it with the wrong variant throws
                // ClassCastException when invoked.
                LiveRoomChatListManager liveRoomChatListManager = (LiveRoomChatListManager) this.observer;
                liveRoomChatListManager.scrollToLatest();
                liveRoomChatListManager.hideNewMessageButton();
                return Unit.INSTANCE;
            default:
                return ParametersHolderKt.parametersOf(((LiveRoomGiftSuggestionManager) this.observer).chatSession);
        }
    }
}
