/*
 * Actions of the topic picker: load topics, flip one topic, save the picks.
 */
package media.idn.explore.presentation.topic

import media.idn.core.base.IIntent

sealed class TopicsIntent : IIntent {
    data object Load : TopicsIntent()
    data class Toggle(val topic: TopicDataView) : TopicsIntent()
    data object Save : TopicsIntent()
}
