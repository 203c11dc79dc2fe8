/*
 * States for a paged event community list, with separate loading, success and empty states for the
 * first and later pages, plus idle and error.
 */
package media.idn.news.presentation.creatormenu

sealed class EventCommunityListState : NewsCreatorStateStatus() {
    data object Idle : EventCommunityListState()

    data object LoadingFirst : EventCommunityListState()

    data object LoadingNext : EventCommunityListState()

    data class SuccessFirst(val data: List<Any>) : EventCommunityListState()

    data class SuccessNext(val data: List<Any>) : EventCommunityListState()

    data object Empty : EventCommunityListState()

    data object EmptyNext : EventCommunityListState()

    data object Error : EventCommunityListState()
}
