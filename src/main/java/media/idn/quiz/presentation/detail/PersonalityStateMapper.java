package media.idn.quiz.presentation.detail;

import androidx.camera.camera2.internal.o0_2;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

/**
 * Resets a QuizDetailViewState to Idle with a new list sized from questionTotal. Both modes behave
 * the same.
 */
public final class PersonalityStateMapper implements Function1 {
    public final int mode;
    public final QuizDetailMainDataView.QuizType.FrequencyOfPersonality quizType;

    public PersonalityStateMapper(QuizDetailMainDataView.QuizType.FrequencyOfPersonality frequencyOfPersonality, int mode) {
        this.mode = mode;
        this.quizType = frequencyOfPersonality;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0:
                QuizDetailViewState quizDetailViewState = (QuizDetailViewState) obj;
                int total = this.quizType.questionTotal;
                // A negative questionTotal makes this constructor throw IllegalArgumentException.
                // Zero gives an empty list.
                ArrayList arrayList = new ArrayList(total);
                // o0_2.c fills the list and returns the next index
                for (int index = 0; index < total; index = o0_2.c(-1, index, 1, arrayList)) {
                }
                // The mask 5 decides which of the passed arguments copy$default applies, so change
                // it together with the argument list.
                return QuizDetailViewState.copy$default(quizDetailViewState, QuizDetailStatus.Idle.INSTANCE, null, arrayList, 0, 5);
            default:
                QuizDetailViewState quizDetailViewState2 = (QuizDetailViewState) obj;
                int total2 = this.quizType.questionTotal;
                ArrayList arrayList2 = new ArrayList(total2);
                for (int index2 = 0; index2 < total2; index2 = o0_2.c(-1, index2, 1, arrayList2)) {
                }
                return QuizDetailViewState.copy$default(quizDetailViewState2, QuizDetailStatus.Idle.INSTANCE, null, arrayList2, 0, 5);
        }
    }
}
