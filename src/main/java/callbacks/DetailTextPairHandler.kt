package callbacks

import media.idn.news.presentation.detail.adapter.ContentAdapter

/**
 * Clicks on the text rows of an article, each with two values: kind 0 is the category crumb (name,
 * slug), any other kind the author row (user id, name).
 */
internal class DetailTextPairHandler(
    private val adapter: ContentAdapter,
    private val kind: Int,
) : (String, String) -> Unit {
    override fun invoke(first: String, second: String) {
        when (kind) {
            0 -> adapter.listener?.onCategoryClick(first, second)
            else -> adapter.listener?.onAuthorClick(first, second)
        }
    }
}
