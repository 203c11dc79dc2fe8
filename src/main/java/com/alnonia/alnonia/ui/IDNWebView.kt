package com.alnonia.alnonia.ui

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

/**
 * The older screens' web view: scripts and DOM storage on, its pages kept inside it by
 * [IDNWebViewClient], which runs [injectCss] after each page loads.
 */
class IDNWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : WebView(context, attrs, defStyleAttr) {

    private val client = IDNWebViewClient(null)

    var injectCss: (() -> Unit)?
        get() = client.injectCss
        set(value) {
            client.injectCss = value
        }

    init {
        @SuppressLint("SetJavaScriptEnabled")
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        webViewClient = client
    }
}
