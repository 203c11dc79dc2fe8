/*
 * Click listener for a related-quiz item that reports the clicked quiz and its position to an
 * optional two-argument callback.
 */
package mirenor;

import android.view.View;

import kotlin.jvm.functions.Function2;

import media.idn.quiz.presentation.detail.QuizDetailMainDataView;

public final class RelatedQuizClickListener implements View.OnClickListener {
    public final int action;
    public final Function2 onItemClick;
    public final QuizDetailMainDataView.DetailPartDataView.RelatedQuiz relatedQuiz;
    /**
     * Position handed back to the callback, boxed as an Integer.
     */
    public final int position;

    public RelatedQuizClickListener(Function2 onItemClick, QuizDetailMainDataView.DetailPartDataView.RelatedQuiz relatedQuiz, int position, int action) {
        this.action = action;
        this.onItemClick = onItemClick;
        this.relatedQuiz = relatedQuiz;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // Both branches make the same call, so the action code does not change the result: a null
        // callback makes the click a no-op, otherwise it receives (relatedQuiz, position), for
        // example (quiz, 3) when built with position 3.
        switch (this.action) {
            case 0:
                if (this.onItemClick != null) {
                    this.onItemClick.invoke(this.relatedQuiz, Integer.valueOf(this.position));
                    return;
                }
                return;
            default:
                if (this.onItemClick != null) {
                    this.onItemClick.invoke(this.relatedQuiz, Integer.valueOf(this.position));
                    return;
                }
                return;
        }
    }
}
