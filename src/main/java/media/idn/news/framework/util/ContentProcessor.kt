/*
 * Walks the top-level elements of a parsed HTML body and appends one row for each element it
 * recognises. It picks the row type by tag name, and for div and blockquote also by CSS class. The
 * result keeps the elements' order and holds nothing else, and each call builds a new list.
 */
package media.idn.news.framework.util

import media.idn.core.base.IDataView
import media.idn.news.presentation.detail.view.content.DetailHeadlineDataView
import media.idn.news.presentation.detail.view.content.DetailImageDataView
import media.idn.news.presentation.detail.view.content.DetailParagraphDataView
import media.idn.news.presentation.detail.view.content.DetailQuoteDataView
import media.idn.news.presentation.detail.view.content.DetailWebviewDataView
import media.idn.news.presentation.detail.view.content.DetailYoutubeDataView
import org.jsoup.Jsoup

/**
 * Turns an article's HTML body into its rows, in page order: paragraphs and lists, h2 headings,
 * images (with their caption), YouTube embeds, social posts and quotes. Other markup is dropped.
 */
class ContentProcessor {

    fun parseContent(htmlString: String): List<IDataView> {
        val contentList = mutableListOf<IDataView>()
        // Only the direct element children of body are visited, so bare text under body and
        // anything nested inside an unrecognised tag is never read.
        Jsoup.parse(htmlString).body().children().forEach { el ->
            when (el.tagName()) {
                "p" -> el.html().trim().takeIf { it.isNotEmpty() }?.let { contentList.add(DetailParagraphDataView(it)) }
                "h2" -> contentList.add(DetailHeadlineDataView(el.html().trim()))
                "ul", "ol" -> contentList.add(DetailParagraphDataView("<${el.tagName()}>${el.html().trim()}</${el.tagName()}>"))
                "img" -> contentList.add(DetailImageDataView(url = el.attr("src"), caption = ""))
                "div" -> when {
                    // A div with both the embed-image and fb-post classes takes only this branch,
                    // since when stops at the first match.
                    el.hasClass("embed-image") -> {
                        val children = el.children()
                        val first = children.first()
                        when (first?.tagName()) {
                            "img" -> {
                                // The caption is the second child's inner HTML only when that
                                // child is a span; otherwise the image gets an empty caption.
                                val caption = children.getOrNull(1)?.takeIf { it.tagName() == "span" }?.html().orEmpty()
                                contentList.add(DetailImageDataView(url = first.attr("src"), caption = caption))
                            }
                            "embed" -> {
                                val url = first.attr("src")
                                // The video id is the last path segment: a src ending in
                                // /embed/abc123 gives abc123. Embeds whose src lacks youtube are
                                // dropped.
                                if (url.contains("youtube")) contentList.add(DetailYoutubeDataView(url.split("/").last()))
                            }
                        }
                    }
                    el.hasClass("fb-post") -> contentList.add(DetailWebviewDataView(type = "facebook", url = el.attr("data-href")))
                }
                "blockquote" -> when {
                    el.hasClass("instagram-media") && el.childrenSize() > 0 ->
                        contentList.add(DetailWebviewDataView(type = "instagram", url = el.child(0).attr("href")))
                    el.hasClass("twitter-tweet") && el.childrenSize() > 0 ->
                        contentList.add(DetailWebviewDataView(type = "twitter", url = el.child(0).attr("href")))
                    // A twitter-tweet or instagram-media blockquote with no children falls through
                    // to here, and it becomes a quote if its text is not blank.
                    el.text().isNotBlank() -> contentList.add(DetailQuoteDataView(el.html().trim()))
                }
            }
        }
        return contentList
    }
}
