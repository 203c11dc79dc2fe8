package com.alnonia.alnonia.ui.article

import android.webkit.WebView

/** Shows an embedded post's HTML, its scripts loaded from the web. */
fun WebView.loadHtml(html: String) {
    loadDataWithBaseURL("https://www.portal.example", html, "text/html", "utf-8", null)
}
