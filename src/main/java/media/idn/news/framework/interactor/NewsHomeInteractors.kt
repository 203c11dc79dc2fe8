package media.idn.news.framework.interactor

import media.idn.domain.interactor.appConfig.GetAppRemoteConfig
import media.idn.domain.interactor.article.config.GetArticleOpenSearchConfig
import media.idn.domain.interactor.explore.GetExplore
import media.idn.domain.interactor.home.GetHomeArticles
import media.idn.domain.interactor.home.GetHomeHeadline
import media.idn.domain.interactor.home.GetHomeHeadlineLegacy
import media.idn.domain.interactor.home.GetHomeHighlight
import media.idn.domain.interactor.home.config.GetHomeAdsConfig

/**
 * The use cases the news home reads.
 */
class NewsHomeInteractors(
    val getHomeArticles: GetHomeArticles,
    val getHomeHighlight: GetHomeHighlight,
    val remoteConfig: GetAppRemoteConfig,
    val getHomeHeadlineLegacy: GetHomeHeadlineLegacy,
    val getHomeHeadline: GetHomeHeadline,
    val getExplore: GetExplore,
    val getHomeAdsConfig: GetHomeAdsConfig,
    val getArticleOpenSearchConfig: GetArticleOpenSearchConfig,
)
