/*
 * Maps each carousel status to which of the list and message container is visible and whether the
 * action button shows progress: Idle with items shows the list, Error shows the container, Empty
 * hides both.
 */
package media.idn.core.presentation.widget.live.carousel.streamer

import android.view.View
import media.idn.core.presentation.widget.live.carousel.streamer.LiveStreamerCarouselViewState.Status

/**
 * Observer of the carousel: type 0 renders a [LiveStreamerCarouselViewState],
 * any other type forwards a [LiveStreamerCarouselEffect] to the view.
 */
class ViewStateRenderer(
    private val view: LiveStreamerCarouselView,
    private val type: Int
) : (Any?) -> Any {

    override fun invoke(value: Any?): Any {
        when (type) {
            0 -> {
                val state = value as LiveStreamerCarouselViewState
                with(view.binding) {
                    when (val status = state.status) {
                        Status.Idle -> {
                            // Idle without items changes nothing, so the views keep their previous
                            // state.
                            state.items?.let { items ->
                                carouselList.visibility = View.VISIBLE
                                container.visibility = View.GONE
                                actionButton.isInProgress = false
                                view.adapter?.submitList(items)
                            }
                        }

                        // Loading leaves every view as the last status set it.
                        Status.Loading -> Unit

                        is Status.Error -> {
                            carouselList.visibility = View.GONE
                            container.visibility = View.VISIBLE
                            // A null message keeps whatever title text was shown before.
                            status.message?.let { titleText.text = it }
                            actionButton.isInProgress = status.isRetrying
                        }

                        Status.Empty -> {
                            // The listener is notified before both views are hidden.
                            view.listener?.onAction()
                            carouselList.visibility = View.GONE
                            container.visibility = View.GONE
                            actionButton.isInProgress = false
                        }
                    }
                }
                // Type 0 returns Unit; the effect branch returns whatever handleEffect gives.
                return Unit
            }

            else -> return LiveStreamerCarouselView.handleEffect(view, value as LiveStreamerCarouselEffect)
        }
    }
}
