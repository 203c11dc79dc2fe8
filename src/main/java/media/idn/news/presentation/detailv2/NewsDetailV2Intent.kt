/*
 * Every action and load request the article page sends to its view model, grouped by the section
 * of the page it comes from.
 */
package media.idn.news.presentation.detailv2

import media.idn.core.base.IIntent
import media.idn.core.presentation.widget.common.CommonNewsSmallItemDataView
import media.idn.news.presentation.detail.view.NewsDetailDataView

sealed class NewsDetailV2Intent : IIntent {
    /**
     * Carries the whole article the page shows.
     */
    data class Init(val detail: NewsDetailDataView) : NewsDetailV2Intent()
    data object LoadRelatedArticles : NewsDetailV2Intent()
    data class PublisherClicked(val slug: String) : NewsDetailV2Intent()
    data class ImageClicked(val url: String) : NewsDetailV2Intent()
    data object ShareButtonClicked : NewsDetailV2Intent()
    data class TrackOnShareMenuClicked(val mediaName: String) : NewsDetailV2Intent()

    /**
     * Each nested sealed group lets a handler match a whole section with one is-check, and when
     * over it stays exhaustive.
     */
    sealed class ProfileBottomSheet : NewsDetailV2Intent() {
        data object TrackAuthorClicked : ProfileBottomSheet()
        data object TrackOnFollowClicked : ProfileBottomSheet()
        data object TrackAccountFollowed : ProfileBottomSheet()
    }

    sealed class FooterSection : NewsDetailV2Intent() {
        data object NavigationClicked : FooterSection()
        data class OriginalLinkClicked(val url: String) : FooterSection()
        /**
         * Tag and category clicks carry both the display name and the slug.
         */
        data class TagClicked(val name: String, val slug: String) : FooterSection()
    }

    sealed class ContentSection : NewsDetailV2Intent() {
        data class LinkClicked(val url: String) : ContentSection()
        data class CategoryClicked(val name: String, val slug: String) : ContentSection()
    }

    sealed class RelatedSection : NewsDetailV2Intent() {
        /**
         * Carries the whole related item rather than only its slug.
         */
        data class NewsItemClicked(val data: CommonNewsSmallItemDataView) : RelatedSection()
    }
}
