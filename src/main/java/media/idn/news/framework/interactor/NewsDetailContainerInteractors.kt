package media.idn.news.framework.interactor

import media.idn.domain.interactor.article.GetArticle
import media.idn.domain.interactor.article.config.GetArticleBackStepSuggestionConfig
import media.idn.domain.interactor.article.config.GetNewsSwipeGestureConfig

/**
 * The use cases the article pager reads: an article's full detail and the back-step and swipe
 * suggestion configs.
 */
class NewsDetailContainerInteractors(
    val getArticle: GetArticle,
    val backStepSuggestionConfig: GetArticleBackStepSuggestionConfig,
    val swipeGestureConfig: GetNewsSwipeGestureConfig,
)
