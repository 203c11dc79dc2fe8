/*
 * Renders LivePlusHorizontalViewState onto LivePlusHorizontalView's binding, choosing from the
 * status whether the pager, the error container or neither is visible, and feeds the items to the
 * adapter.
 */
package media.idn.core.presentation.widget.live.plusHorizontal

import android.view.View

internal fun LivePlusHorizontalView.onStateChanged(state: LivePlusHorizontalViewState) {
    when (val status = state.status) {
        LivePlusHorizontalViewState.Status.Idle -> {
            // Idle without items returns early and leaves the views as they were.
            val items = state.items ?: return
            binding.apply {
                pager.visibility = View.VISIBLE
                container.visibility = View.GONE
                actionButton.isInProgress = false
            }
            adapter?.submitList(items)
        }
        // Loading changes nothing, so whatever was on screen before stays visible.
        LivePlusHorizontalViewState.Status.Loading -> Unit
        is LivePlusHorizontalViewState.Status.Error -> status.run {
            binding.apply {
                pager.visibility = View.GONE
                container.visibility = View.VISIBLE
                // A null message keeps the title text that was shown before.
                message?.let { titleText.text = it }
                actionButton.isInProgress = isRetrying
            }
        }
        LivePlusHorizontalViewState.Status.Empty -> {
            listener?.onEmpty()
            binding.apply {
                pager.visibility = View.GONE
                container.visibility = View.GONE
                actionButton.isInProgress = false
            }
        }
    }
}
