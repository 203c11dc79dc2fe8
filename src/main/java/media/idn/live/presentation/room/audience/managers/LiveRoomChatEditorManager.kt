package media.idn.live.presentation.room.audience.managers

import android.view.View
import android.widget.TextView
import java.lang.ref.WeakReference
import media.idn.core.presentation.widget.chat.IDNChatEditorView
import media.idn.live.presentation.room.audience.LiveRoomAudienceDataView
import media.idn.live.presentation.room.audience.LiveRoomMode

/**
 * Manages chat-related views (chat buttons, chat editors) of the audience room:
 * - Binds chat button / chat editor views for portrait/landscape.
 * - Syncs visibility, text, send throttle and bubble chat config of these views.
 */
class LiveRoomChatEditorManager(
    internal val listener: Listener
) {

    interface Listener {
        fun onChatDraftChanged(text: CharSequence)
        fun onChatSent(text: CharSequence)
    }

    /**
     * Weak references keep views collectable. A cleared reference is skipped by the setters below.
     */
    private val textViewRefs = mutableMapOf<LiveRoomMode, WeakReference<TextView>>()
    private val chatEditorRefs = mutableMapOf<LiveRoomMode, WeakReference<IDNChatEditorView>>()

    /**
     * Calling again replaces the views stored for each mode.
     */
    fun bindChatButtons(portrait: TextView, landscape: TextView, onClick: () -> Unit) {
        textViewRefs[LiveRoomMode.PORTRAIT] = WeakReference(portrait)
        textViewRefs[LiveRoomMode.LANDSCAPE] = WeakReference(landscape)
        portrait.setOnClickListener { onClick() }
        landscape.setOnClickListener { onClick() }
    }

    fun bindChatEditors(portrait: IDNChatEditorView, landscape: IDNChatEditorView) {
        chatEditorRefs[LiveRoomMode.PORTRAIT] = WeakReference(portrait)
        chatEditorRefs[LiveRoomMode.LANDSCAPE] = WeakReference(landscape)
        portrait.apply {
            setOnKeyboardDismissListener { clearFocus() }
            // Both orientations forward sends to the same listener.
            setOnSendListener { text, _, _ -> listener.onChatSent(text) }
        }
        landscape.apply {
            setOnKeyboardDismissListener { clearFocus() }
            setOnSendListener { text, _, _ -> listener.onChatSent(text) }
        }
    }

    /**
     * Show or hide the chat buttons.
     */
    internal fun setTextViewsVisible(visible: Boolean) {
        textViewRefs.forEach { it.value.get()?.visibility = if (visible) View.VISIBLE else View.GONE }
    }

    /**
     * Set the text of the chat buttons.
     */
    internal fun setTextViewsText(text: String?) {
        textViewRefs.forEach { it.value.get()?.text = text }
    }

    internal fun applyChatConfig(config: LiveRoomAudienceDataView.ChatConfig) {
        // A null throttle leaves the editors' current value unchanged.
        config.sendChatThrottle?.let { throttle ->
            chatEditorRefs[LiveRoomMode.PORTRAIT]?.get()?.sendChatThrottle = throttle
            chatEditorRefs[LiveRoomMode.LANDSCAPE]?.get()?.sendChatThrottle = throttle
        }
    }

    fun updateBubbleChat(bubbleChatVisible: Boolean, bubbleChatMode: Boolean) {
        // A cleared reference is skipped. Editors after it in iteration order are still
        // updated.
        chatEditorRefs.forEach {
            it.value.get()?.apply {
                showBubbleChat = bubbleChatVisible
                setBubbleChatEnabled(bubbleChatMode)
            } ?: return@forEach
        }
    }

}
