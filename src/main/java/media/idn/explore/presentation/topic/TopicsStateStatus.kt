package media.idn.explore.presentation.topic

import media.idn.domain.model.ResultError

sealed class TopicsStateStatus {
    data object Idle : TopicsStateStatus()
    data object Loading : TopicsStateStatus()
    data object Success : TopicsStateStatus()

    /** The user picked or dropped [topic]; the choice is not saved yet. */
    data class FollowTopic(val topic: TopicDataView) : TopicsStateStatus()

    data object Saving : TopicsStateStatus()
    data object Saved : TopicsStateStatus()
    data class Error(val type: ResultError, val message: String?) : TopicsStateStatus()
}
