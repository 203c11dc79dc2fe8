/*
 * Holds one indicator position's state: whether it is selected.
 */
package media.idn.news.presentation.detail.preview.container.view

import media.idn.core.base.IDataView

data class NewsDetailPreviewContainerIndicatorView(val isSelected: Boolean): IDataView
