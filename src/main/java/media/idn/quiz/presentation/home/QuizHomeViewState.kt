package media.idn.quiz.presentation.home

import media.idn.core.base.IDataView
import media.idn.core.base.IViewState

/** items: the quiz cards with the ad slots between them. */
data class QuizHomeViewState(
    val status: Status = Status.Idle,
    val items: List<IDataView> = emptyList(),
) : IViewState {

    sealed class Status {
        object Idle : Status()
        object Loading : Status()
        object Success : Status()
        data class Error(val message: String?) : Status()
    }
}
