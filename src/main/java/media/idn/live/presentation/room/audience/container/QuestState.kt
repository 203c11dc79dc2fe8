/*
 * Stages of the audience room's quest flow, kept in the container view state as questState and
 * starting at Init.
 */
package media.idn.live.presentation.room.audience.container

sealed class QuestState {
    data object Init : QuestState()
    data object Loading : QuestState()
    data object Attached : QuestState()
    data object Start : QuestState()
    data object Skipped : QuestState()
    data object NotAvailable : QuestState()
    data object NotAuthorized : QuestState()
}
