package quiz.detail.listeners;

import android.view.View;

import media.idn.quiz.presentation.detail.QuizDetailIntent;
import media.idn.quiz.presentation.detail.QuizDetailMainDataView;
import media.idn.quiz.presentation.detail.QuizDetailViewModel;

/**
 * Moves a trivia quiz back or forward by dispatching an intent to the view model. The view model
 * decides what the step does.
 */
public final class QuizTriviaNavClickListener implements View.OnClickListener {
    // 0 goes to the previous question, anything else to the next one
    public final int action;
    public final QuizDetailViewModel viewModel;
    public final QuizDetailMainDataView.QuizType.Trivia trivia;

    public QuizTriviaNavClickListener(QuizDetailViewModel quizDetailViewModel, QuizDetailMainDataView.QuizType.Trivia trivia, int i) {
        this.action = i;
        this.viewModel = quizDetailViewModel;
        this.trivia = trivia;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                // 2 tells the constructor to use the default for its second argument, so the false
                // passed here is not the value used.
                QuizDetailIntent.GotoPreviousQuestion gotoPreviousQuestion = new QuizDetailIntent.GotoPreviousQuestion(this.trivia, false, 2, null);
                QuizDetailViewModel quizDetailViewModel = this.viewModel;
                quizDetailViewModel.dispatch(gotoPreviousQuestion);
                return;
            default:
                QuizDetailIntent.GotoNextQuestion gotoNextQuestion = new QuizDetailIntent.GotoNextQuestion(this.trivia, false, 2, null);
                QuizDetailViewModel quizDetailViewModel2 = this.viewModel;
                quizDetailViewModel2.dispatch(gotoNextQuestion);
                return;
        }
    }
}
