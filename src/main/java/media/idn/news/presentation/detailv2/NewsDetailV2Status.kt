package media.idn.news.presentation.detailv2

/**
 * Idle before the page gets its article, Init once it is shown, LoadRelatedArticle while the
 * related news section loads.
 */
sealed class NewsDetailV2Status {
    data object Idle : NewsDetailV2Status()
    data object Init : NewsDetailV2Status()

    sealed class LoadRelatedArticle : NewsDetailV2Status() {
        data object Loading : LoadRelatedArticle()
        data object Success : LoadRelatedArticle()
        data object Error : LoadRelatedArticle()
    }
}
