/*
 * Tells DiffUtil how to match carousel items between list updates.
 */
package media.idn.core.presentation.widget.live.carousel.streamer

import androidx.recyclerview.widget.DiffUtil
import media.idn.core.presentation.widget.live.carousel.LiveCarouselDataView

internal class StreamerCarouselDiffCallback :
    DiffUtil.ItemCallback<LiveCarouselDataView.Item>() {
    /**
     * Contents match only when the items are equal under their equals method.
     */
    override fun areContentsTheSame(
        oldItem: LiveCarouselDataView.Item,
        newItem: LiveCarouselDataView.Item
    ): Boolean = oldItem == newItem

    /**
     * Streamers match by uuid alone, so a streamer whose other fields change keeps its place and
     * is only rebound. SeeMore items match by equality. Mixed or other item types never match and
     * are treated as a removal plus an insertion.
     */
    override fun areItemsTheSame(
        oldItem: LiveCarouselDataView.Item,
        newItem: LiveCarouselDataView.Item
    ): Boolean {
        if (oldItem is LiveCarouselDataView.Streamer && newItem is LiveCarouselDataView.Streamer) {
            return oldItem.uuid == newItem.uuid
        }

        if (oldItem is LiveCarouselDataView.SeeMore && newItem is LiveCarouselDataView.SeeMore) {
            return oldItem == newItem
        }

        return false
    }
}
