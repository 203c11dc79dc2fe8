/*
 * Handles taps on the in-app browser screen in one of two modes fixed at construction: reloading
 * the web view's current URL through the fragment's view model, or opening a share bottom sheet
 * for that URL. The primary constructor selects sharing and the secondary one selects reloading.
 */
package media.idn.inappbrowser.presentation

import android.view.View
import media.idn.core.extension.scanForActivity
import media.idn.core.extension.startIntentSafely
import media.idn.core.presentation.widget.bottomsheet.share.IDNShareBottomSheet
import media.idn.inappbrowser.databinding.FragmentInappBrowserBinding
import media.idn.inappbrowser.util.InAppShareHelper

internal class InAppBrowserActionListener(
    private val binding: FragmentInappBrowserBinding,
    private val fragment: InAppBrowserFragment,
) : View.OnClickListener {

    /**
     * 1 (left by the primary constructor) shares the URL; 0 (set by the secondary constructor)
     * reloads it.
     */
    private var mode: Int = 1

    /**
     * Only the swapped parameter order tells this constructor apart from the primary one.
     */
    constructor(fragment: InAppBrowserFragment, binding: FragmentInappBrowserBinding) : this(binding, fragment) {
        mode = 0
    }

    override fun onClick(view: View?) {
        when (mode) {
            0 -> {
                // A tap does nothing while the web view has no URL.
                val url = binding.webView.url ?: return
                fragment.viewModel
                    .handleIntent(InAppBrowserIntent.Load(url))
            }
            else -> {
                val url = binding.webView.url ?: return
                val context = binding.root.context
                // The sheet opens only when the context resolves to an activity; the chosen
                // channel's intent is skipped if the fragment has no context by then.
                context.scanForActivity()?.also { context ->
                    context.supportFragmentManager.let { fragmentManager ->
                        IDNShareBottomSheet.show(
                            fragmentManager,
                            InAppShareHelper(
                                fragment.requireContext(),
                                url
                            ),
                        ) { sheet ->
                            sheet.setShareChannelSelectedListener { _, _, intent ->
                                intent?.let { fragment.context?.startIntentSafely(it) }
                            }
                        }
                    }
                }
            }
        }
    }
}
