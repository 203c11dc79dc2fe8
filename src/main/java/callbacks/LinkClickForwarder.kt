package callbacks

import media.idn.news.presentation.detail.adapter.ContentAdapter

/**
 * Taps on the addresses inside an article: kind 1 is an image of the body, any other kind a link
 * (in a paragraph or a video).
 */
internal class LinkClickForwarder(
    private val adapter: ContentAdapter,
    private val kind: Int,
) : (String) -> Unit {
    override fun invoke(url: String) {
        when (kind) {
            1 -> adapter.listener?.onContentImageClick(url)
            else -> adapter.listener?.onLinkClick(url)
        }
    }
}
