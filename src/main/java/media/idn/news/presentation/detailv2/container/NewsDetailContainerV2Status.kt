package media.idn.news.presentation.detailv2.container

/**
 * Init until the session's articles are read, Success once the pages are built, PageOnChanged
 * after a page change, Error when the session holds no articles.
 */
sealed class NewsDetailContainerV2Status {
    data object Init : NewsDetailContainerV2Status()
    data object Success : NewsDetailContainerV2Status()
    data object PageOnChanged : NewsDetailContainerV2Status()
    data object Error : NewsDetailContainerV2Status()
}
