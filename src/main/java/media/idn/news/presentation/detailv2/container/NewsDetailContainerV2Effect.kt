package media.idn.news.presentation.detailv2.container

import media.idn.core.base.IEffect
import media.idn.domain.model.quest.Mission
import media.idn.domain.model.quest.MissionProgress

sealed class NewsDetailContainerV2Effect : IEffect {
    /**
     * The reader is shown how to swipe to the next article.
     */
    data object ShowSwipeSuggestion : NewsDetailContainerV2Effect()

    /**
     * The quest widget shows the reading [mission] and its progress.
     */
    data class StartQuestMission(val mission: Mission) : NewsDetailContainerV2Effect()

    /**
     * The mission moved on; the widget shows [progress] after [debounceInMs].
     */
    data class UpdateMissionProgress(val debounceInMs: Long, val progress: MissionProgress) : NewsDetailContainerV2Effect()

    /**
     * The quest page opens at [link].
     */
    data class OpenQuestProgress(val link: String) : NewsDetailContainerV2Effect()
}
