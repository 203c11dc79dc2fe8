/*
 * No-argument Kotlin callback that hides the given chat editor view; both variant branches take
 * the same path.
 */
package media.idn.live.presentation.room.audience.managers;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import media.idn.core.presentation.widget.chat.IDNChatEditorView;

public final class ChatEditorClearAction implements Function0 {
    public final int variant;
    public final IDNChatEditorView view;

    public ChatEditorClearAction(IDNChatEditorView view, int variant) {
        this.variant = variant;
        this.view = view;
    }

    public final Object invoke() {
        switch (this.variant) {
            case 0:
                this.view.hide();
                // Unit is returned because Function0 has to yield a value.
                return Unit.INSTANCE;
            default:
                this.view.hide();
                return Unit.INSTANCE;
        }
    }
}
