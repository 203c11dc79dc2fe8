package media.idn.core.presentation.widget.common

import media.idn.core.base.IDataView

/**
 * A compact article row: cover, category, title, publisher and publish date (epoch ms).
 */
data class CommonNewsSmallItemDataView(
    val uuid: String?,
    val slug: String,
    val title: String,
    val category: String,
    val coverUrl: String,
    val publishedDate: Long,
    val url: String,
    val excerpt: String,
    val publisher: Publisher?,
) : IDataView {

    data class Publisher(
        val slug: String,
        val name: String,
        val logoUrl: String,
        val darkLogoUrl: String,
    )
}
