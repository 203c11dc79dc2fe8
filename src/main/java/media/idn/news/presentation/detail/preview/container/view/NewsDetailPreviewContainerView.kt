/*
 * Groups one previewed article's general, content and footer sections under its uuid; each section
 * is nullable, so consumers must handle a missing one.
 */
package media.idn.news.presentation.detail.preview.container.view

import media.idn.core.base.IDataView
import media.idn.news.presentation.detail.view.GeneralSectionDataView
import media.idn.news.presentation.detail.view.content.ContentSectionDataView
import media.idn.news.presentation.detail.view.footer.FooterSectionDataView

data class NewsDetailPreviewContainerView(
    val uuid: String,
    val generalSection: GeneralSectionDataView?,
    val contentSection: ContentSectionDataView?,
    val footerSection: FooterSectionDataView?,
): IDataView
