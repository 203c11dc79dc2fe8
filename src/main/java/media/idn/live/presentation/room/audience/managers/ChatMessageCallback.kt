/*
 * Passes chat editor output to the manager's listener, sending the text as a draft change when the
 * third flag is true and as a sent chat otherwise.
 */
package media.idn.live.presentation.room.audience.managers

class ChatMessageCallback(
    private val manager: LiveRoomChatEditorManager,
    private val kind: Int
) : (CharSequence, Boolean, Boolean) -> Unit {

    override fun invoke(message: CharSequence, unused: Boolean, isDraft: Boolean) {
        // Both branches do the same work, so the result does not depend on kind.
        when (kind) {
            0 -> {
                val listener = manager.listener
                if (isDraft) {
                    listener.onChatDraftChanged(message)
                }
                else {
                    listener.onChatSent(message)
                }
            }

            else -> {
                val listener = manager.listener
                if (isDraft) {
                    listener.onChatDraftChanged(message)
                }
                else {
                    listener.onChatSent(message)
                }
            }
        }
    }

}
