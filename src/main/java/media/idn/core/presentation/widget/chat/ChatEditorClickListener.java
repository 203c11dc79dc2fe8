/*
 * Handles two toggle buttons in the chat editor, with the int variant choosing which one. Variant
 * 0 flips the view's pinned flag and recolours the attach icon; any other value flips the attach
 * button's selected state.
 */
package media.idn.core.presentation.widget.chat;

import android.view.View;

import media.idn.core.R;
import media.idn.core.databinding.ViewChatEditorBinding;

public final class ChatEditorClickListener implements View.OnClickListener {
    public final int variant;
    public final ViewChatEditorBinding binding;
    public final IDNChatEditorView view;

    public ChatEditorClickListener(IDNChatEditorView view, ViewChatEditorBinding binding, int variant) {
        this.variant = variant;
        this.view = view;
        this.binding = binding;
    }

    @Override
    public final void onClick(View view) {
        final IDNChatEditorView editorView = this.view;
        switch (variant) {
            case 0:
                boolean isPinned = editorView.isPinned();
                editorView.setPinned(!isPinned);
                // The colour follows the new value: if the editor was not pinned it becomes pinned
                // and the icon turns secondary, otherwise it becomes unpinned and turns red.
                binding.editorImageAttachIcon.setColorFilter(editorView.getContext().getColor(!isPinned ? R.color.secondary : R.color.red));
                break;
            default:
                View attachButton = binding.editorAttachButton;
                attachButton.setSelected(!attachButton.isSelected());
                break;
        }
    }
}
