/*
 * Sends a click in the quiz result bottom sheet to one of the sheet's three optional callbacks,
 * chosen by mode, and passes the sheet itself. Mode 0 runs onActionClick and leaves the sheet
 * open. Mode 1 runs onSecondaryClick and any other mode runs onPrimaryClick; both of these dismiss
 * the sheet afterwards, even when the callback is null.
 */
package media.idn.quiz.presentation.detail;

import android.view.View;

import kotlin.jvm.functions.Function1;

public final class ResultSheetClickListener implements View.OnClickListener {
    public final int mode;
    public final QuizDetailResultBottomSheet sheet;

    public ResultSheetClickListener(QuizDetailResultBottomSheet quizDetailResultBottomSheet, int mode) {
        this.mode = mode;
        this.sheet = quizDetailResultBottomSheet;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                // The callback field is read into a local once, so the null check and the call use
                // the same value.
                Function1 onActionClick = this.sheet.onActionClick;
                if (onActionClick != null) {
                    onActionClick.invoke(this.sheet);
                    return;
                }
                return;
            case 1:
                Function1 onSecondaryClick = this.sheet.onSecondaryClick;
                if (onSecondaryClick != null) {
                    onSecondaryClick.invoke(this.sheet);
                }
                this.sheet.dismiss();
                return;
            default:
                Function1 onPrimaryClick = this.sheet.onPrimaryClick;
                if (onPrimaryClick != null) {
                    onPrimaryClick.invoke(this.sheet);
                }
                this.sheet.dismiss();
                return;
        }
    }
}
