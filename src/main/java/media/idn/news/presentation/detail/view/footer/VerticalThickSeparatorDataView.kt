package media.idn.news.presentation.detail.view.footer

import media.idn.core.base.IDataView

/**
 * A thick line closing the footer.
 */
data object VerticalThickSeparatorDataView : IDataView
