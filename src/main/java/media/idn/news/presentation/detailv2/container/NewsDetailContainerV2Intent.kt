package media.idn.news.presentation.detailv2.container

import media.idn.core.base.IIntent

/**
 * Init carries the session and starting page; SetPageSelected reports later page changes. LoadMission
 * asks for the quest's reading mission, ClickQuestFloating is a tap on its widget.
 */
sealed class NewsDetailContainerV2Intent : IIntent {
    data class Init(val sessionId: String, val position: Int) : NewsDetailContainerV2Intent()
    data object LoadMission : NewsDetailContainerV2Intent()
    data object ClickQuestFloating : NewsDetailContainerV2Intent()
    data class SetPageSelected(val position: Int) : NewsDetailContainerV2Intent()
}
