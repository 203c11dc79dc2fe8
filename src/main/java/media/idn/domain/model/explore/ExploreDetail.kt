/*
 * Holds one explore entry's display fields and its article list; imageUrl is the only nullable
 * field.
 */
package media.idn.domain.model.explore

import media.idn.domain.model.article.Article

data class ExploreDetail(
    val name: String,
    val slug: String,
    val imageUrl: String?,
    val alternateImageUrl: String,
    val backgroundColor: String,
    val counterCount: Int,
    val articles: List<Article>
)
