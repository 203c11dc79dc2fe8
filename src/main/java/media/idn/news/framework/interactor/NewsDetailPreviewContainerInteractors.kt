package media.idn.news.framework.interactor

import media.idn.domain.interactor.article.GetPreviewArticle
import media.idn.domain.interactor.article.config.GetNewsDetailPreviewConfig

/**
 * The use cases the swipe preview reads: the preview articles and the preview config.
 */
class NewsDetailPreviewContainerInteractors(
    val getPreviewArticle: GetPreviewArticle,
    val previewConfig: GetNewsDetailPreviewConfig,
)
