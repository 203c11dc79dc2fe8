/*
 * Fills a next-article bar binding from its data each time it is called, replacing the texts,
 * images, descriptions and click listener of the previous bind.
 */
package media.idn.news.presentation.detail.view

import androidx.core.view.isVisible
import coil.load
import media.idn.core.extension.isDarkTheme
import media.idn.news.R
import media.idn.news.databinding.ViewNewsDetailNavigationBinding

/**
 * Shows the next-article bar: title, cover, publisher logo and the 18+ label; position numbers
 * the page in descriptions. A tap runs onClick.
 */
fun ViewNewsDetailNavigationBinding.bindNavigation(
    navigation: NewsDetailNavigationDataView,
    position: Int,
    onClick: () -> Unit,
) {
    newsDetailTitle.maxLines = 2
    newsDetailTitle.text = navigation.title
    newsDetailTitle.contentDescription = root.context.getString(R.string.desc_article_next_article_title, position)
    // The logo is chosen by the theme at bind time, so after a theme change the other logo shows
    // only after a new bind.
    logo.load(if (root.context.isDarkTheme()) navigation.publisherLogoDark else navigation.publisherLogo)
    img2.load(navigation.coverUrl) {
        placeholder(R.drawable.placeholder_news_image_small)
        error(R.drawable.placeholder_news_image_small)
    }
    lockedText.isVisible = navigation.isOver18
    // The same position is formatted into the title, label and bar descriptions.
    newsInLanguage.contentDescription = root.context.getString(R.string.desc_article_next_article_label, position)
    root.contentDescription = root.context.getString(R.string.desc_article_next_article, position)
    root.setOnClickListener { onClick() }
}
