package actions

import media.idn.news.presentation.detail.adapter.ContentAdapter
import media.idn.news.presentation.detail.view.content.DetailCoverDataView

/**
 * A tap on an article's cover: the cover image is handed to the adapter's listener. kind names the
 * tap being answered.
 */
internal class CoverClickCallback(
    private val kind: Int,
    private val adapter: ContentAdapter,
    private val item: DetailCoverDataView,
) : () -> Unit {
    override fun invoke() {
        adapter.listener?.onImageClick(item.coverUrl)
    }
}
