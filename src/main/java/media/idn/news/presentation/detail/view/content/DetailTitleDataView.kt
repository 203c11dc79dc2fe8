package media.idn.news.presentation.detail.view.content

import media.idn.core.base.IDataView

/**
 * The article heading: category crumb, publish date (epoch ms), title and excerpt. newsDetail is
 * whatever the screen passes back with a click.
 */
data class DetailTitleDataView(
    val categorySlug: String,
    val category: String,
    val publishedAt: Long,
    val title: String,
    val excerpt: String,
    val isOver18: Boolean,
    val newsDetail: Any? = null,
) : IDataView
