/*
 * Holds the state of an article detail screen: a skeleton flag required by SkeletonDataView and
 * four sections that default to null, so a skeleton-only state needs just showSkeleton.
 */
package media.idn.news.presentation.detail.view

import media.idn.core.base.SkeletonDataView
import media.idn.news.presentation.detail.view.content.ContentSectionDataView
import media.idn.news.presentation.detail.view.footer.FooterSectionDataView

data class NewsDetailDataView(
    override val showSkeleton: Boolean,
    val generalSection: GeneralSectionDataView? = null,
    val contentSection: ContentSectionDataView? = null,
    val footerSection: FooterSectionDataView? = null,
    val relatedNewsSection: RelatedNewsSectionDataView? = null,
): SkeletonDataView
