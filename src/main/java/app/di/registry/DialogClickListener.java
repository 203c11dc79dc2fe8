/*
 * Dialog button listener that passes its stored JsResult, the clicked dialog and the button index
 * to one of three Kh helpers. Kind 0 uses Kh.b, kind 1 uses Kh.c, and any other kind uses Kh.a.
 */
package app.di.registry;

import android.content.DialogInterface;
import android.webkit.JsResult;

import com.inmobi.media.Kh;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    /**
     * Fixed at construction, so each listener instance always works on the same JsResult.
     */
    public final JsResult result;
    public DialogClickListener(JsResult jsResult, int i) {
        this.kind = i;
        this.result = jsResult;
    }

    @Override
    public final void onClick(DialogInterface dialog, int i) {
        switch (this.kind) {
            case 0:
                { JsResult jsResult = this.result;
                Kh.b(jsResult, dialog, i);

                return; }

            case 1:
                { JsResult jsResult = this.result;
                Kh.c(jsResult, dialog, i);

                return; }

            default:
                { JsResult jsResult = this.result;
                Kh.a(jsResult, dialog, i);

                return; }

        }
    }
}
