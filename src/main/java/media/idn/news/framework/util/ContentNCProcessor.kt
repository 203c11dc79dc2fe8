/*
 * Converts an HTML article body into an ordered list of display items for a news detail view. Each
 * direct child of the body is matched by tag name, and for div and blockquote also by class. It is
 * then mapped to a paragraph, headline, image, quote, YouTube or web-embed item, and unmatched
 * elements are dropped. Items keep the source order and no state is kept between calls.
 */
package media.idn.news.framework.util

import media.idn.news.presentation.detailnoncrawled.view.DetailNCHeadlineDataView
import media.idn.news.presentation.detailnoncrawled.view.DetailNCImageDataView
import media.idn.news.presentation.detailnoncrawled.view.DetailNCParagraphDataView
import media.idn.news.presentation.detailnoncrawled.view.DetailNCQuoteDataView
import media.idn.news.presentation.detailnoncrawled.view.DetailNCWebviewDataView
import media.idn.news.presentation.detailnoncrawled.view.DetailNCYoutubeDataView

import org.jsoup.Jsoup

class ContentNCProcessor {

    /**
     * Parses an HTML string into a list of detail news items
     * @param htmlString   : HTML to convert into content objects
     * @return List<Any>    : List of Content
     * */
    fun parseContent(htmlString: String): List<Any> {
        // Typed as Any because items of several classes are mixed, so callers must check each
        // item's class; a body with no child elements gives an empty list.
        val contentList = mutableListOf<Any>()
        //parse html body element
        val children = Jsoup.parse(htmlString).body().children()

        children.forEach { el ->
            //when element tag name is <p>, <h2>, <ul>, <ol>, <div>, <img>, <blockquote>
            when (el.tagName()) {
                "p" -> {
                    // Inner HTML keeps inline markup such as links or bold text while dropping the
                    // p tag itself.
                    val block = el.html()
                    contentList.add(DetailNCParagraphDataView(block.trim()))
                }
                "h2" -> {
                    val block = el.html()
                    contentList.add(DetailNCHeadlineDataView(block.trim()))
                }
                "ul", "ol" -> {
                    val tag = el.tagName()
                    // Lists become paragraph items with their tag rebuilt around the trimmed inner
                    // HTML, so a ul of two li elements still renders as a list.
                    val block = "<$tag>${el.html().trim()}</${el.tagName()}>"
                    contentList.add(DetailNCParagraphDataView(block))
                }
                "div" -> {
                    if (el.hasClass("embed-image")) {

                        // Only the first child decides between image and video.
                        val childEm = el.children().first()
                        when (childEm?.tagName()) {
                            "img" -> {
                                val childChildren = el.children()
                                val url = childChildren.first()?.attr("src")

                                var caption = ""
                                // A caption is taken only when the second child is a span;
                                // otherwise it stays empty.
                                if (childChildren.size > 1) {
                                    if (childChildren[1].tagName() == "span") {
                                        caption = childChildren[1].html()
                                    }
                                }
                                contentList.add(
                                    DetailNCImageDataView(
                                        url = url!!,
                                        caption = caption
                                    )
                                )
                            }
                            "embed" -> {
                                val url = el.children().first()?.attr("src") ?: ""
                                if (url.contains("youtube")) {
                                    // The id is the last path segment, so a src ending in
                                    // /embed/abc gives abc; an embed whose src lacks youtube adds
                                    // nothing.
                                    var youtubeId = url.split("/").last()
                                    contentList.add(DetailNCYoutubeDataView(youtubeId))
                                }
                            }

                            else -> {}
                        }

                    } else if (el.hasClass("fb-post")) {
                        val url = el.attr("data-href")
                        contentList.add(DetailNCWebviewDataView(type = "facebook", url = url))
                    }
                }
                "img" -> {
                    val url = el.attr("src")
                    contentList.add(DetailNCImageDataView(url = url, caption = ""))
                }
                "blockquote" -> {
                    if (el.hasClass("instagram-media")) {
                        // The post link is read from the first child element, so this markup must
                        // contain at least one.
                        val url = el.child(0).attr("href")
                        contentList.add(DetailNCWebviewDataView(type = "instagram", url = url))

                    } else if (el.hasClass("twitter-tweet")) {
                        val url = el.child(0).attr("href")
                        contentList.add(DetailNCWebviewDataView(type = "twitter", url = url))

                    } else { //if blockquote is quote
                        // Quotes whose text is blank after trimming are skipped, so
                        // whitespace-only blockquotes add nothing.
                        if (el.text().trim().isNotEmpty()) {
                            val block = el.html()
                            contentList.add(DetailNCQuoteDataView(block.trim()))
                        }
                    }

                }
                else -> {}
            }
        }

        return contentList

    }

    companion object

}
