/*
 * Creates view holders for the carousel adapter: view type 1 builds a streamer item view from the
 * carousel's context, view type 2 inflates the see-more layout, and any other type throws
 * IllegalStateException.
 */
package media.idn.core.presentation.widget.live.carousel

import android.view.ViewGroup
import media.idn.core.databinding.ViewLiveCarouselSeeMoreBinding
import media.idn.core.presentation.widget.recyclerView.createBindingViewHolder

class ViewHolderFactory(
  val carousel: LiveCarouselView,
) : (ViewGroup, Int) -> Any {
  override fun invoke(
    parent: ViewGroup,
    viewType: Int,
  ): Any {
    return when (viewType) {
      1 -> LiveCarouselItemViewHolder(LiveCarouselItemView(carousel.context))
      2 -> parent.createBindingViewHolder { inflater, _, _ -> ViewLiveCarouselSeeMoreBinding.inflate(inflater) }
      else -> throw IllegalStateException("View type $viewType not supported")
    }
  }
}
