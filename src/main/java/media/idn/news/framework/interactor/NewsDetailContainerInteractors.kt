package media.idn.news.framework.interactor

import media.idn.domain.interactor.article.GetArticle
import media.idn.domain.interactor.article.config.GetArticleBackStepSuggestionConfig
import media.idn.domain.interactor.article.config.GetNewsSwipeGestureConfig
import media.idn.domain.interactor.quest.GetQuestConfig
import media.idn.domain.interactor.quest.GetQuestDetail

/**
 * The use cases the article pager reads: an article's full detail, the back-step and swipe
 * suggestion configs, the quest config and the quest's detail (the reading mission).
 */
class NewsDetailContainerInteractors(
    val getArticle: GetArticle,
    val backStepSuggestionConfig: GetArticleBackStepSuggestionConfig,
    val swipeGestureConfig: GetNewsSwipeGestureConfig,
    val questConfig: GetQuestConfig,
    val getQuestDetail: GetQuestDetail,
)
