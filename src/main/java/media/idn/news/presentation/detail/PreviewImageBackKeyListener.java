/*
 * Closes the preview image dialog when the back key is released, and leaves every other key event
 * to the dialog's default handling.
 */
package media.idn.news.presentation.detail;

import android.content.DialogInterface;
import android.view.KeyEvent;

public final class PreviewImageBackKeyListener implements DialogInterface.OnKeyListener {
    public final NewsDetailPreviewImageDialogFragment dialog;

    public PreviewImageBackKeyListener(NewsDetailPreviewImageDialogFragment newsDetailPreviewImageDialogFragment) {
        this.dialog = newsDetailPreviewImageDialogFragment;
    }

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        // Dismiss only when the back key is released
        if (keyCode != KeyEvent.KEYCODE_BACK || keyEvent.getAction() != KeyEvent.ACTION_UP) {
            // Returning false lets the dialog handle the event itself. This covers the back key's
            // ACTION_DOWN as well as every other key.
            return false;
        }
        this.dialog.dismiss();
        // Returning true marks the release as consumed.
        return true;
    }
}
