/*
 * Fills a section's error view from its binding: error status, the shared loading-error text and a
 * tap handler that asks for a reload.
 */
package media.idn.core.presentation.widget.common

import media.idn.core.R
import media.idn.core.databinding.ViewCommonSectionLoadingErrorBinding
import media.idn.core.presentation.widget.IDNTooltip

/** Shows a section's loading error; tapping it runs [onErrorButtonClick] (load again). */
fun setupCommonSectionError(
    binding: ViewCommonSectionLoadingErrorBinding,
    onErrorButtonClick: () -> Unit,
) {
    binding.rootView.setStatus(IDNTooltip.Status.ERROR)
    binding.rootView.setMessage(binding.rootView.context.getString(R.string.common_section_loading_error))
    // The whole view is the retry target, and each call replaces the listener set before.
    binding.rootView.setOnClickListener { onErrorButtonClick() }
}
