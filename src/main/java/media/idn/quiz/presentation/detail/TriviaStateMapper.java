package media.idn.quiz.presentation.detail;

import androidx.camera.camera2.internal.o0_2;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

/**
 * Resets a QuizDetailViewState to Idle with a new list sized from the trivia questionTotal. Both
 * modes behave the same.
 */
public final class TriviaStateMapper implements Function1 {
    public final int mode;
    public final QuizDetailMainDataView.QuizType.Trivia trivia;

    public TriviaStateMapper(QuizDetailMainDataView.QuizType.Trivia trivia, int mode) {
        this.mode = mode;
        this.trivia = trivia;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0:
                QuizDetailViewState quizDetailViewState = (QuizDetailViewState) obj;
                int total = this.trivia.questionTotal;
                // A negative questionTotal makes this constructor throw IllegalArgumentException.
                // Zero gives an empty list.
                ArrayList arrayList = new ArrayList(total);
                // o0_2.c fills the list and returns the next index
                for (int index = 0; index < total; index = o0_2.c(-1, index, 1, arrayList)) {
                }
                // The mask 5 decides which passed arguments copy$default applies, so keep the two
                // in step.
                return QuizDetailViewState.copy$default(quizDetailViewState, QuizDetailStatus.Idle.INSTANCE, null, arrayList, 0, 5);
            default:
                QuizDetailViewState quizDetailViewState2 = (QuizDetailViewState) obj;
                int total2 = this.trivia.questionTotal;
                ArrayList arrayList2 = new ArrayList(total2);
                for (int index2 = 0; index2 < total2; index2 = o0_2.c(-1, index2, 1, arrayList2)) {
                }
                return QuizDetailViewState.copy$default(quizDetailViewState2, QuizDetailStatus.Idle.INSTANCE, null, arrayList2, 0, 5);
        }
    }
}
