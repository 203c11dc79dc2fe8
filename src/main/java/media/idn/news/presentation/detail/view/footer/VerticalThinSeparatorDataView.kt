package media.idn.news.presentation.detail.view.footer

import media.idn.core.base.IDataView

/**
 * A thin line between footer rows.
 */
data object VerticalThinSeparatorDataView : IDataView
