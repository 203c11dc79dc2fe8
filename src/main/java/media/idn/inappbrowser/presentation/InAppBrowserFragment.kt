/*
 * Shows one web page inside the app and drives its controls. The view model, built with the url
 * from the arguments, sends effects: a whitelisted uri is loaded into the web view, while a
 * blocked one opens in another app and the screen closes. A link whose session was revoked shows a
 * message and also closes the screen. The web view client passes the app's own schemes to the
 * deeplink router and swaps the stop and refresh buttons around each load. The chrome client feeds
 * the loading bar and starts file choosers, whose answer goes back through the stored callback.
 */
package media.idn.inappbrowser.presentation

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import media.idn.core.util.link.IDNSchemeDeeplink
import media.idn.inappbrowser.R
import media.idn.inappbrowser.databinding.FragmentInappBrowserBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * The in-app browser page: a toolbar with the page title, the web view, and a bottom bar to go
 * back, reload or stop, share and open the page in another app.
 */
class InAppBrowserFragment : Fragment() {

    /**
     * An absent url argument becomes an empty string, so the view model always receives a value.
     */
    internal val viewModel: InAppBrowserViewModel by viewModel {
        parametersOf(requireArguments().getString(ARG_URL).orEmpty())
    }

    private var binding: FragmentInappBrowserBinding? = null
    /**
     * Set just before the chooser is launched and read when its result arrives.
     */
    private var fileCallback: ValueCallback<Array<Uri>?>? = null

    /**
     * The picked files, or null on cancel, go back to the page.
     */
    private val fileChooser = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        fileCallback?.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(result.resultCode, result.data))
        // Cleared so that a later result cannot answer the same request twice.
        fileCallback = null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentInappBrowserBinding.inflate(inflater)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding ?: return
        binding.webView.webViewClient = object : WebViewClient() {
            /** The app's own links (idnapp://, newsapp://, the sign-in's way back) go to the app. */
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                // Any other scheme returns false, so the web view loads the page itself.
                if (request.url.scheme != IDNSchemeDeeplink.SCHEME && request.url.scheme != IDNSchemeDeeplink.OLDER_SCHEME) return false
                IDNSchemeDeeplink.routeDeeplink(requireContext(), request.url)
                return true
            }

            // While a page loads, the stop button stands where the refresh button was.
            override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
                binding.loadingBar.visibility = View.VISIBLE
                binding.refreshButton.visibility = View.GONE
                binding.stopButton.visibility = View.VISIBLE
                updateNavigationState(binding)
            }

            // Once the page ends, the refresh button comes back and the back button is checked
            // again.
            override fun onPageFinished(view: WebView, url: String?) {
                binding.loadingBar.visibility = View.GONE
                binding.stopButton.visibility = View.GONE
                binding.refreshButton.visibility = View.VISIBLE
                // A blank or null page title falls back to the url.
                binding.titleText.text = view.title?.takeIf { it.isNotBlank() } ?: url
                updateNavigationState(binding)
            }
        }
        // File chooser requests store their callback before launching, so the result handler above
        // can answer them.
        binding.webView.webChromeClient = InAppWebChromeClient(
            mainNonVideoView = binding.containerLayout,
            mainVideoView = binding.webContainer,
            webView = binding.webView,
            startFileChooser = { intent, callback ->
                fileCallback = callback
                fileChooser.launch(intent)
            },
            listener = { progress -> binding.loadingBar.progress = progress },
        )
        binding.closeButton.setOnClickListener { requireActivity().finish() }
        binding.backButton.setOnClickListener(InAppBrowserNavigationListener(binding, this, 1))
        binding.menuButton.setOnClickListener(InAppBrowserNavigationListener(binding))
        binding.refreshButton.setOnClickListener(InAppBrowserActionListener(this, binding))
        binding.shareButton.setOnClickListener(InAppBrowserActionListener(binding, this))
        // Stopping ends the load; onPageFinished then restores the refresh button.
        binding.stopButton.setOnClickListener { binding.webView.stopLoading() }

        // Effects are observed with the view's lifecycle, so they stop arriving once the view is
        // destroyed.
        viewModel.effect.observe(viewLifecycleOwner) { effect ->
            when (effect) {
                is InAppBrowserEffect.LoadUri -> if (effect.shouldBlock) {
                    // A host off the whitelist is not shown here; it opens in another app.
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(effect.uri)))
                    // The screen closes after handing the uri on, so an empty browser is not left
                    // behind.
                    requireActivity().finish()
                } else {
                    // The uri stands as the title until onPageFinished sets the page's own.
                    binding.titleText.text = effect.uri
                    binding.webView.loadUrl(effect.uri)
                }

                InAppBrowserEffect.UserUnauthorized -> {
                    Toast.makeText(requireContext(), R.string.inappbrowser_message_unauthorized, Toast.LENGTH_SHORT).show()
                    requireActivity().finish()
                }
            }
        }
    }

    override fun onDestroyView() {
        // The web view is destroyed before the binding is dropped, while it can still be reached.
        binding?.webView?.destroy()
        binding = null
        super.onDestroyView()
    }

    companion object {
        const val ARG_URL = "url"

        /**
         * The url travels in the arguments, so it survives recreation of the fragment.
         */
        fun newInstance(url: String) = InAppBrowserFragment().apply { arguments = bundleOf(ARG_URL to url) }

        /** The back button is usable only while there is a page to go back to. */
        @JvmStatic
        fun updateNavigationState(binding: FragmentInappBrowserBinding) {
            val canGoBack = binding.webView.canGoBack()
            binding.backButton.isEnabled = canGoBack
            // A disabled back button is drawn at 40 percent opacity.
            binding.backButton.alpha = if (canGoBack) 1f else 0.4f
        }
    }
}
