/*
 * Shows a titled page in an IDNWebView, taking the URL, the title and an optional styling key from
 * intent extras. onCreate reads the extras and wires the back button to finish. When the styling
 * key equals "privacy-policy", it assigns the web view's injectCss callback, which reads a bundled
 * stylesheet and appends it to the page head through a javascript: URL. It then sets the title and
 * loads the URL. Any download the web view starts is handed to an external ACTION_VIEW activity.
 */
package com.alnonia.alnonia.ui.webpage

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Base64
import android.widget.RelativeLayout
import android.widget.TextView
import com.alnonia.alnonia.R
import com.alnonia.alnonia.ui.IDNWebView
import com.alnonia.alnonia.R.id as ViewIds
import com.alnonia.alnonia.ui.base.BaseActivity

class WebPageActivity : BaseActivity() {
    companion object

    private var title: String = ""
    private var body: String = ""
    private var injectCss: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web_page)

        findViewById<RelativeLayout>(ViewIds.ll_back).setOnClickListener { _ ->
            onBackClicked()
        }

        // Missing extras or missing keys fall back to empty strings, so the later loadUrl call
        // receives "" rather than null.
        title = intent.extras?.getString("title") ?: ""
        body = intent.extras?.getString("body") ?: ""
        injectCss = intent.extras?.getString("inject-css") ?: ""
        if(injectCss == "privacy-policy"){
            // Injects the bundled stylesheet into the page head as a base64-decoded <style> element
            findViewById<IDNWebView>(ViewIds.wv_main).injectCss = object : () -> Unit {
                override fun invoke() {
                    println("COK connect")
                    try {
                        val strm = assets.open("privacy_policy.css")
                        val buffer = ByteArray(strm.available())
                        strm.read(buffer)
                        strm.close()
                        // NO_WRAP keeps the base64 text on one line, so it can sit inside the
                        // single-quoted JavaScript string passed to atob.
                        val encoded = Base64.encodeToString(buffer, Base64.NO_WRAP)
                        findViewById<IDNWebView>(ViewIds.wv_main).loadUrl("javascript:(function() {" +
                                "var parent = document.getElementsByTagName('head').item(0);" +
                                "var style = document.createElement('style');" +
                                "style.type = 'text/css';" +
                                "style.innerHTML = window.atob('"+encoded+"');" +
                                "parent.appendChild(style)})()")
                    }catch (exception: Exception){
                        // Failures to open or read the asset are only printed, and the page is
                        // left unstyled.
                        println(exception.message)
                    }
                }
            }
        }


        findViewById<TextView>(ViewIds.tv_web_page_title).text = title
        findViewById<IDNWebView>(ViewIds.wv_main).loadUrl(body)


        findViewById<IDNWebView>(ViewIds.wv_main).setDownloadListener { url: String?, userAgent: String?, contentDisposition: String?, mimetype: String?, contentLength: Long ->
            onDownloadStart(url, userAgent, contentDisposition, mimetype, contentLength)
        }

    }


    private fun onBackClicked() {
            finish()
        }
    private fun onDownloadStart(url: String?, userAgent: String?, contentDisposition: String?, mimetype: String?, contentLength: Long) {
       // Only the URL is used to open the download in whatever activity handles ACTION_VIEW; the
       // other download parameters are ignored.
       val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(url)
        startActivity(intent)
    }

}
