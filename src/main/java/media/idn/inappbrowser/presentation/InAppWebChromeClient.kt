/*
 * Drives the web view's fullscreen video, page progress and file picking. onShowCustomView hides
 * the page, places the video frame in a rotated container and reports fullscreen through
 * fullscreenCallback. onHideCustomView undoes this and also runs when a native VideoView finishes
 * playing. Progress values go to listener, and file chooser requests go to startFileChooser
 * together with the page's callback.
 */
package media.idn.inappbrowser.presentation

import android.content.Intent
import android.media.MediaPlayer
import android.net.Uri
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.webkit.ConsoleMessage
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.VideoView

internal class InAppWebChromeClient(
    val mainNonVideoView: View,
    val mainVideoView: ViewGroup,
    val webView: WebView,
    val startFileChooser: (Intent, ValueCallback<Array<Uri>?>) -> Unit,
    val listener: (Int) -> Unit,
) : WebChromeClient(),
    MediaPlayer.OnPreparedListener,
    MediaPlayer.OnCompletionListener,
    MediaPlayer.OnErrorListener {

    interface ToggledFullscreenCallback {
        operator fun invoke(fullscreen: Boolean)
    }

    var isCustomViewShown = false
    var customView: FrameLayout? = null
    var fullscreenCallback: ToggledFullscreenCallback? = null
    var containerWidth = 0
    var containerHeight = 0

    /**
     * Ignored unless a custom view is showing, so repeated hide calls are harmless.
     */
    override fun onHideCustomView() {
        if (!isCustomViewShown) return
        mainVideoView.visibility = View.GONE
        mainVideoView.removeView(customView)
        mainNonVideoView.visibility = View.VISIBLE
        isCustomViewShown = false
        customView = null
        fullscreenCallback?.invoke(false)
    }

    override fun onShowCustomView(view: View, callback: CustomViewCallback) {
        // Views other than FrameLayout are ignored and do not enter fullscreen.
        if (view !is FrameLayout) return
        isCustomViewShown = true
        customView = view
        mainNonVideoView.visibility = View.INVISIBLE

        // Rotate the container once so the video plays in landscape
        if (containerWidth == 0 && containerHeight == 0) {
            // Measured only on the first show, while both sizes are still zero. The rotation and
            // translation stay set after the view is hidden.
            containerWidth = mainVideoView.width
            containerHeight = mainVideoView.height
            mainVideoView.rotation = 270F
            // For example, a 1080x1920 container gets translationX -420 and translationY 420.
            mainVideoView.translationX = (containerWidth - containerHeight).div(2F)
            mainVideoView.translationY = (containerHeight - containerWidth).div(2F)
        }

        // Width and height are swapped so the rotated child covers the container's original area.
        val lp = mainVideoView.layoutParams
        lp.width = containerHeight
        lp.height = containerWidth

        mainVideoView.addView(view, lp)
        mainVideoView.visibility = View.VISIBLE
        mainVideoView.requestLayout()

        // A native VideoView reports completion through this class. SurfaceView playback instead
        // depends on the injected script below.
        when (val focusable = view.focusedChild) {
            is VideoView -> focusable.apply {
                setOnPreparedListener(this@InAppWebChromeClient)
                setOnCompletionListener(this@InAppWebChromeClient)
                setOnErrorListener(this@InAppWebChromeClient)
            }

            is SurfaceView -> if (webView.settings.javaScriptEnabled) {
                // Hooks the first video element's ended event to _InAppWebView.notifyVideoEnd. The
                // last-hooked check stops the same element from being hooked twice.
                webView.loadUrl(
                    """
                    javascript:
                    var _inapp_html5_video_last;
                    var _inapp_html5_video = document.getElementsByTagName('video')[0];
                    if (_inapp_html5_video != undefined && _inapp_html5_video != _inapp_html5_video_last) {
                      _inapp_html5_video_last = _inapp_html5_video;
                      function _inapp_html5_video_ended() {
                        _InAppWebView.notifyVideoEnd();
                      }
                      _inapp_html5_video.addEventListener('ended', _inapp_html5_video_ended);
                    }
                    """.trimIndent()
                )
            }
        }

        fullscreenCallback?.invoke(true)
    }

    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        listener(newProgress)
    }

    override fun onShowFileChooser(
        webView: WebView?,
        filePathCallback: ValueCallback<Array<Uri>?>,
        fileChooserParams: FileChooserParams,
    ): Boolean {
        // On any failure the callback receives null, which releases the page's pending request.
        // The method returns true either way.
        return try {
            val intent = fileChooserParams.createIntent()
            startFileChooser(intent!!, filePathCallback)
            true
        } catch (e: Exception) {
            filePathCallback.onReceiveValue(null)
            true
        }
    }

    override fun onPrepared(mp: MediaPlayer) {}

    /**
     * Leaves fullscreen when native playback ends.
     */
    override fun onCompletion(mp: MediaPlayer) = onHideCustomView()

    /**
     * Returning false makes MediaPlayer call onCompletion afterwards, so an error also leaves
     * fullscreen.
     */
    override fun onError(mp: MediaPlayer, what: Int, extra: Int) = false

    /**
     * Returning true marks every console message as handled, which suppresses the default logging.
     */
    override fun onConsoleMessage(consoleMessage: ConsoleMessage?) = true
}
