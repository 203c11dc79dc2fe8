/*
 * Binds one carousel adapter item to its view holder: streamers get their data, section and item
 * positions, and follow and click listeners that report back to the carousel with the item and
 * position; see-more entries get their label and a click listener.
 */
package media.idn.core.presentation.widget.live.carousel

import androidx.recyclerview.widget.RecyclerView
import media.idn.core.databinding.ViewLiveCarouselSeeMoreBinding
import media.idn.core.presentation.widget.recyclerView.BindingViewHolder

internal class LiveCarouselBindAction(
  val carousel: LiveCarouselView,
  val sectionPosition: Int,
) : (RecyclerView.ViewHolder, LiveCarouselDataView.Item, Int) -> Unit {
  override fun invoke(
    holder: RecyclerView.ViewHolder,
    item: LiveCarouselDataView.Item,
    position: Int,
  ) {
    when (item) {
      is LiveCarouselDataView.Streamer -> {
        (holder as? LiveCarouselItemViewHolder)?.apply {
          carouselItemView?.apply {
            bind(item)
            bindPosition(sectionPosition, position)
            setOnFollowClickListener {
              carousel.onItemFollowClicked(item, position)
            }
            setOnClickListener {
              carousel.onItemClicked(item, position)
            }
          }
        }
      }

      is LiveCarouselDataView.SeeMore -> {
        (holder as? BindingViewHolder<*>)?.binding?.let {
          (it as? ViewLiveCarouselSeeMoreBinding)?.apply {
            labelText.text = item.label
            root.setOnClickListener(SeeMoreClickListener(carousel, item))
          }
        }
      }
    }
  }
}
