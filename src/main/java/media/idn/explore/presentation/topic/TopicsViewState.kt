package media.idn.explore.presentation.topic

import media.idn.core.base.IViewState

/** The topics with the user's picks; saving needs a signed-in user and at least one pick. */
data class TopicsViewState(
    val status: TopicsStateStatus = TopicsStateStatus.Idle,
    val topics: List<TopicDataView> = emptyList(),
    val isLoggedIn: Boolean = false
) : IViewState {
    val canSave: Boolean
        get() = isLoggedIn && topics.any { it.isFollowing }
}
