/*
 * Click listener for the previous and next buttons of a trivia quiz: it wraps the trivia quiz type
 * in a navigation intent and hands it to the detail view model through handleIntent.
 */
package quiz.detail.listeners;

import android.view.View;

import media.idn.quiz.presentation.detail.QuizDetailIntent;
import media.idn.quiz.presentation.detail.QuizDetailMainDataView;
import media.idn.quiz.presentation.detail.QuizDetailViewModel;

public final class QuizTriviaNavClickListener implements View.OnClickListener {
    // 0 goes to the previous question, anything else to the next one
    public final int action;
    public final QuizDetailViewModel viewModel;
    /**
     * Trivia quiz type passed as the first argument of each intent built on click.
     */
    public final QuizDetailMainDataView.QuizType.Trivia trivia;

    public QuizTriviaNavClickListener(QuizDetailViewModel viewModel, QuizDetailMainDataView.QuizType.Trivia trivia, int action) {
        this.action = action;
        this.viewModel = viewModel;
        this.trivia = trivia;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                // The step is animated (the intent's default).
                QuizDetailIntent.GotoPreviousQuestion gotoPreviousQuestion = new QuizDetailIntent.GotoPreviousQuestion(this.trivia, true);
                this.viewModel.handleIntent(gotoPreviousQuestion);
                return;
            default:
                // The next-question intent also gets true as its second argument, so both
                // directions step the same way.
                QuizDetailIntent.GotoNextQuestion gotoNextQuestion = new QuizDetailIntent.GotoNextQuestion(this.trivia, true);
                this.viewModel.handleIntent(gotoNextQuestion);
                return;
        }
    }
}
