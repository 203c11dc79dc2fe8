/*
 * Resets a quiz detail view state for a trivia quiz. On invoke it returns a copy with Idle status,
 * the same data, a new list holding -1 for each question, and 0. The two mode branches are the
 * same, so mode does not change the outcome.
 */
package media.idn.quiz.presentation.detail;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

public final class TriviaStateMapper implements Function1 {
    public final int mode;
    public final QuizDetailMainDataView.QuizType.Trivia trivia;

    public TriviaStateMapper(QuizDetailMainDataView.QuizType.Trivia trivia, int mode) {
        this.mode = mode;
        this.trivia = trivia;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0:
                QuizDetailViewState quizDetailViewState = (QuizDetailViewState) obj;
                int total = this.trivia.getQuestionTotal();
                // A trivia quiz of 5 questions yields five -1 entries; a total of 0 yields an
                // empty list, and the state is still reset to Idle.
                ArrayList arrayList = new ArrayList(total);
                // Every question starts unanswered (-1).
                for (int index = 0; index < total; index++) {
                    arrayList.add(-1);
                }
                // The quiz starts again at its first question; the loaded quiz stays.
                return quizDetailViewState.copy(QuizDetailStatus.Idle.INSTANCE, quizDetailViewState.getData(), arrayList, 0);
            default:
                // Each call builds a new list, so the returned state never shares its answer list
                // with the input state.
                QuizDetailViewState quizDetailViewState2 = (QuizDetailViewState) obj;
                int total2 = this.trivia.getQuestionTotal();
                ArrayList arrayList2 = new ArrayList(total2);
                for (int index2 = 0; index2 < total2; index2++) {
                    arrayList2.add(-1);
                }
                return quizDetailViewState2.copy(QuizDetailStatus.Idle.INSTANCE, quizDetailViewState2.getData(), arrayList2, 0);
        }
    }
}
