/*
 * WebView client that runs an optional callback when each page finishes and keeps navigation
 * inside the WebView, except URLs containing ".pdf", which go to an external app via ACTION_VIEW.
 */
package com.alnonia.alnonia.ui

import android.content.ActivityNotFoundException
import android.content.Intent
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

class IDNWebViewClient(var injectCss: (() -> Unit)?) : WebViewClient() {
    override fun onPageFinished(view: WebView?, url: String?) {
        injectCss?.invoke()

        super.onPageFinished(view, url)
        if (injectCss == null) println("COK null") else println("COK ada")
        println("COK page finished")
    }

    override fun shouldOverrideUrlLoading(
        view: WebView,
        request: WebResourceRequest
    ): Boolean {
        // A plain substring test, so ".pdf" anywhere in the URL matches; with no app to handle it,
        // a message is printed and the WebView stays on its page.
        if (request.url.toString().contains(".pdf")) {
            try {
                view.context.startActivity(
                    Intent(Intent.ACTION_VIEW, request.url)
                )
            } catch (e: ActivityNotFoundException) {
                println("No app to open PDF")
            }
        } else {
            view.loadUrl(request.url.toString())
        }

        // True in both branches, so the WebView never loads the request itself; navigation happens
        // only through the explicit loadUrl.
        return true
    }
}
