/*
 * Submits the chat message when the keyboard fires its send or done action, handing the editor
 * binding, the caller's three-argument action and the editor view to
 * IDNChatEditorView.submitMessage. Returning true marks the event consumed; for any other action
 * id it returns false so the default handling still runs.
 */
package media.idn.core.presentation.widget.chat;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import kotlin.jvm.functions.Function3;

import media.idn.core.databinding.ViewChatEditorBinding;

public final class ChatEditorActionListener implements TextView.OnEditorActionListener {

    public final ViewChatEditorBinding binding;

    public final Function3 action;

    public final IDNChatEditorView view;

    public ChatEditorActionListener(ViewChatEditorBinding binding, Function3 action, IDNChatEditorView view) {
        super();
        this.binding = binding;
        this.action = action;
        this.view = view;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // Only the send and done IME actions submit the message
        if (actionId != EditorInfo.IME_ACTION_SEND && actionId != EditorInfo.IME_ACTION_DONE) {
            return false;
        }
        IDNChatEditorView.submitMessage(this.binding, this.action, this.view);
        return true;
    }
}
