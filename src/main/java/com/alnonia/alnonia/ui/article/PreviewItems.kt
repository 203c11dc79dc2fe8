package com.alnonia.alnonia.ui.article

/*
 * The editor preview's blocks: the article reader's parts under the names the preview gives them
 * (its list is shown by the reader's ArticleDetailAdapter).
 */

typealias PreviewItem = ArticleDetailPart

fun ArticleHeaderItem(title: String, category: String, excerpt: String, releaseDate: Long): PreviewItem =
    TitlePart(title, category, excerpt, releaseDate, showDate = releaseDate > 0)

fun ImageItem(url: String, caption: String?): PreviewItem = PhotoPart(url, caption)

fun EditorsPickItem(titles: List<String>, links: List<String>): PreviewItem = EditorPickPart(titles, links)

fun ArticleLinkItem(title: String, link: String): PreviewItem = LinkPart(title, link)

fun TextItem(msg: String): PreviewItem = ParagraphPart(msg)

fun HeadingItem(msg: String): PreviewItem = HeaderPart(msg)

fun YoutubeItem(url: String): PreviewItem = YoutubePart(url)

fun EmbedItem(url: String, embedType: String): PreviewItem = WebviewPart(embedType, url)

fun HtmlItem(msg: String): PreviewItem = QuotePart(msg)
