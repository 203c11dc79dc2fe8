/*
 * Lets the carousel find a LiveCarouselItemView from its adapter position.
 */
package media.idn.core.presentation.widget.live.carousel

import androidx.recyclerview.widget.RecyclerView

class LiveCarouselItemViewHolder(val carouselItemView: LiveCarouselItemView) :
    RecyclerView.ViewHolder(carouselItemView)
