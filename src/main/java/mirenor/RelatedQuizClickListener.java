package mirenor;

import android.view.View;

import kotlin.jvm.functions.Function2;

import media.idn.quiz.presentation.detail.QuizDetailMainDataView;

/**
 * Hands the related quiz and its list position to onItemClick. Both action values do the same.
 */
public final class RelatedQuizClickListener implements View.OnClickListener {
    public final int action;
    public final Function2 onItemClick;
    public final QuizDetailMainDataView.DetailPartDataView.RelatedQuiz relatedQuiz;
    public final int position;

    public RelatedQuizClickListener(Function2 function2, QuizDetailMainDataView.DetailPartDataView.RelatedQuiz relatedQuiz, int i, int i2) {
        this.action = i2;
        this.onItemClick = function2;
        this.relatedQuiz = relatedQuiz;
        // position is fixed when the listener is built, so a click reports that position even if
        // the list has moved since.
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                Function2 function2 = this.onItemClick;
                // onItemClick may be null; the click is then ignored.
                if (function2 != null) {
                    function2.invoke(this.relatedQuiz, Integer.valueOf(this.position));
                    return;
                }
                return;
            default:
                Function2 function22 = this.onItemClick;
                if (function22 != null) {
                    function22.invoke(this.relatedQuiz, Integer.valueOf(this.position));
                    return;
                }
                return;
        }
    }
}
