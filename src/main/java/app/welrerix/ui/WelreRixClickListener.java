/*
 * Handles clicks for a StreamerTipsDialog. Kind 0 passes the dialog's current selection to
 * onConfirm, and any other kind calls onCancel. An unset callback is simply skipped, and the
 * dialog's K(false, false) runs afterwards either way.
 */
package app.welrerix.ui;

import android.view.View;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import media.idn.live.presentation.streamertips.StreamerTipsDialog;

public final class WelreRixClickListener implements View.OnClickListener {
    public final StreamerTipsDialog dialog;
    public final int kind;

    public WelreRixClickListener(StreamerTipsDialog welreRixDialog, int kind) {
        this.kind = kind;
        this.dialog = welreRixDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Function0 function0;
        switch (this.kind) {
            case 0:
                StreamerTipsDialog welreRixDialog = this.dialog;
                Function1 function1 = welreRixDialog.onConfirm;
                if (function1 != null) {
                    // selection is read at click time, so the callback gets whatever value the
                    // dialog holds at that moment.
                    function1.invoke(welreRixDialog.selection);
                    break;
                }
                break;
            default:
                StreamerTipsDialog welreRixDialog2 = this.dialog;
                function0 = welreRixDialog2.onCancel;
                if (function0 != null) {
                    function0.invoke();
                    break;
                }
                break;
        }
        // This sits outside the switch, so it runs on every click, including when the callback was
        // null.
        this.dialog.K(false, false);
    }
}
