/*
 * Builds a small HTML page that embeds one social post and shows it in the row's WebView.
 */
package media.idn.news.presentation.detail.view.content

import media.idn.news.databinding.ViewNewsDetailWebviewBinding

/**
 * Shows an embedded social post through the network's own embed script.
 */
fun ViewNewsDetailWebviewBinding.bindDetailWebview(item: DetailWebviewDataView) {
    // Any type other than instagram or twitter, an empty one included, gets the Facebook markup.
    val html = when (item.type) {
        "instagram" -> "<blockquote class=\"instagram-media\"><a href=\"${item.url}\"></a></blockquote>" +
            "<script async src=\"https://www.instagram.com/embed.js\"></script>"
        "twitter" -> "<blockquote class=\"twitter-tweet\"><a href=\"${item.url}\"></a></blockquote>" +
            "<script async src=\"https://platform.twitter.com/widgets.js\"></script>"
        else -> "<div class=\"fb-post\" data-href=\"${item.url}\"></div>" +
            "<script async src=\"https://connect.facebook.net/en_US/sdk.js#xfbml=1\"></script>"
    }
    // The embed renders only once the network's script runs.
    webView.settings.javaScriptEnabled = true
    // The post address serves as the page's base URL.
    webView.loadDataWithBaseURL(item.url, html, "text/html", "UTF-8", null)
}
