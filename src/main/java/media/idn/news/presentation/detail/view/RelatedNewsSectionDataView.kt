package media.idn.news.presentation.detail.view

import media.idn.core.base.IDataView
import media.idn.core.presentation.widget.common.CommonNewsSmallItemDataView

/**
 * The related-news section under an article; isShimmering while it loads.
 */
data class RelatedNewsSectionDataView(
    val isShimmering: Boolean,
    val items: List<CommonNewsSmallItemDataView>,
) : IDataView
