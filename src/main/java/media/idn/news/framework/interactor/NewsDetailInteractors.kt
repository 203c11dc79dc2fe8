package media.idn.news.framework.interactor

import media.idn.domain.interactor.article.config.GetArticleOpenSearchConfig
import media.idn.domain.interactor.article.config.GetNewsDetailPreviewConfig
import media.idn.domain.interactor.article.config.GetNewsNextSectionNavigationRemoteConfig
import media.idn.domain.interactor.article.config.GetNewsNextSectionRemoteConfig

/**
 * The configs one article page reads.
 */
class NewsDetailInteractors(
    val getNewsNextSectionRemoteConfig: GetNewsNextSectionRemoteConfig,
    val getNewsNextSectionNavigationRemoteConfig: GetNewsNextSectionNavigationRemoteConfig,
    val getArticleOpenSearchConfig: GetArticleOpenSearchConfig,
    val previewConfig: GetNewsDetailPreviewConfig,
)
