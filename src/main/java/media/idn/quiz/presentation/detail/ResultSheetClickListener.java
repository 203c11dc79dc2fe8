package media.idn.quiz.presentation.detail;

import android.view.View;

import kotlin.jvm.functions.Function1;

/**
 * Sends a click on the result sheet to one of the sheet's callbacks, chosen by mode.
 */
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
            // Mode 0 runs onActionClick and leaves the sheet open.
            case 0:
                Function1 function1 = this.sheet.onActionClick;
                if (function1 != null) {
                    function1.invoke(this.sheet);
                    return;
                }
                return;
            // Modes other than 0 run their callback first and then dismiss. The sheet is dismissed
            // even when that callback is null.
            case 1:
                Function1 function12 = this.sheet.onSecondaryClick;
                if (function12 != null) {
                    function12.invoke(this.sheet);
                }
                this.sheet.dismiss();
                return;
            // Any mode other than 0 or 1, negative ones included, uses onPrimaryClick.
            default:
                Function1 function13 = this.sheet.onPrimaryClick;
                if (function13 != null) {
                    function13.invoke(this.sheet);
                }
                this.sheet.dismiss();
                return;
        }
    }
}
