/*
 * Maps each view state status onto the visibility of the list and the error container and the
 * action button's progress flag, feeding idle items to the adapter.
 */
package media.idn.core.presentation.widget.live.carousel

import android.view.View

internal class LiveCarouselStateRenderer(
  val carousel: LiveCarouselView,
  val type: Int,
) : (Any) -> Any {
  override fun invoke(value: Any): Any {
    // Type 0 renders a view state; any other type handles a one-off effect.
    return if (type == 0) {
      value as LiveCarouselViewState
      with(carousel.binding) {
        when (val status = value.status) {
          is LiveCarouselViewState.Status.Idle -> {
            val items = value.items
            // An idle state with null items changes nothing, leaving the previous views on screen.
            if (items != null) {
              carouselList.visibility = View.VISIBLE
              container.visibility = View.GONE
              actionButton.isInProgress = false
              carousel.adapter?.submitList(items)
            }
          }

          // Loading leaves the current views untouched.
          LiveCarouselViewState.Status.Loading -> Unit
          is LiveCarouselViewState.Status.Error -> {
            val message = status.message
            val isRetrying = status.isRetrying
            carouselList.visibility = View.GONE
            container.visibility = View.VISIBLE
            // A null message keeps the previous title text.
            if (message != null) titleText.text = message
            actionButton.isInProgress = isRetrying
          }

          LiveCarouselViewState.Status.Empty -> {
            // The listener is told before both the list and the error container are hidden.
            carousel.listener?.onEmpty()
            carouselList.visibility = View.GONE
            container.visibility = View.GONE

            actionButton.isInProgress = false
          }
        }
      }
      Unit
    } else {
      carousel.handleEffect(value as LiveCarouselEffect)
    }
  }
}
