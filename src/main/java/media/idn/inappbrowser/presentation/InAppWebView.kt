package media.idn.inappbrowser.presentation

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebView

/**
 * The browser's page view. It runs the page's scripts and gives them the "_InAppWebView" bridge,
 * through which a full-screen HTML5 video reports its end so the full-screen view closes.
 */
class InAppWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : WebView(context, attrs) {

    private var chromeClient: WebChromeClient? = null

    init {
        @SuppressLint("SetJavaScriptEnabled")
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        addJavascriptInterface(VideoBridge(), "_InAppWebView")
    }

    override fun setWebChromeClient(client: WebChromeClient?) {
        chromeClient = client
        super.setWebChromeClient(client)
    }

    private inner class VideoBridge {
        @JavascriptInterface
        fun notifyVideoEnd() {
            Handler(Looper.getMainLooper()).post { chromeClient?.onHideCustomView() }
        }
    }
}
