/*
 * Binds one carousel entry to its view holder as a function value, filling the item view with a
 * streamer, tagging it with the section and item positions, and routing follow and item taps back
 * to the owning carousel view through its companion click handlers.
 */
package media.idn.core.presentation.widget.live.carousel.streamer

import androidx.recyclerview.widget.RecyclerView
import media.idn.core.presentation.widget.live.carousel.LiveCarouselDataView
import media.idn.core.presentation.widget.live.carousel.LiveCarouselItemViewHolder
import media.idn.core.presentation.widget.live.carousel.streamer.LiveStreamerCarouselView.Companion.clickFollow
import media.idn.core.presentation.widget.live.carousel.streamer.LiveStreamerCarouselView.Companion.clickStreamer

class ItemBinder(
    private val view: LiveStreamerCarouselView,
    private val sectionPosition: Int
) : (RecyclerView.ViewHolder, LiveCarouselDataView.Item, Int) -> Unit {

    override fun invoke(
        holder: RecyclerView.ViewHolder,
        item: LiveCarouselDataView.Item,
        position: Int,
    ) {
        if (holder is LiveCarouselItemViewHolder) {
            // Holders of another type and entries that are not streamers are skipped, leaving the
            // view unbound; the listeners below capture this streamer and the position given at
            // bind time.
            val streamer = item as? LiveCarouselDataView.Streamer ?: return
            holder.carouselItemView.bind(streamer)
            holder.carouselItemView.bindPosition(sectionPosition, position)
            holder.carouselItemView.setOnFollowClickListener {
                view.clickFollow(streamer, position)
            }
            holder.carouselItemView.setOnClickListener {
                view.clickStreamer(streamer, position)
            }
        }
    }
}
