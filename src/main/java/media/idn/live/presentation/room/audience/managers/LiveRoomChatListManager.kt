package media.idn.live.presentation.room.audience.managers

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.recyclerview.widget.RecyclerView
import media.idn.live.presentation.widget.UnreadMessageView

/**
 * One of the room's chat lists with its "new messages" chip: a chat added while the viewer is at
 * the latest one scrolls the list to it; while they read older chats it is counted on the chip,
 * whose tap goes back to the latest ([ManagerClickListener] over [ChatListRefreshAction]).
 */
class LiveRoomChatListManager(
    private val list: RecyclerView,
    private val unreadView: UnreadMessageView,
) : DefaultLifecycleObserver {

    init {
        unreadView.setOnClickListener(ManagerClickListener(ChatListRefreshAction(this, 0), 0))
        list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (!recyclerView.canScrollVertically(1)) hideNewMessageButton()
            }
        })
    }

    /** A chat was added at the end of the list. */
    fun onChatAdded() {
        if (list.canScrollVertically(1)) unreadView.increase() else scrollToLatest()
    }

    fun scrollToLatest() {
        val count = list.adapter?.itemCount ?: return
        if (count > 0) list.scrollToPosition(count - 1)
    }

    fun hideNewMessageButton() = unreadView.reset()
}
