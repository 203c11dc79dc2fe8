package media.idn.news.presentation.detail.view.content

import media.idn.core.base.IDataView

/**
 * A YouTube video embedded in the article, by video id.
 */
data class DetailYoutubeDataView(val videoId: String) : IDataView
