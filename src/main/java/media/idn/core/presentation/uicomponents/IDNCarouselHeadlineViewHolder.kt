package media.idn.core.presentation.uicomponents

import androidx.recyclerview.widget.RecyclerView

/**
 * Holds one headline card of a carousel.
 */
class IDNCarouselHeadlineViewHolder(val headline: IDNCarouselHeadline) : RecyclerView.ViewHolder(headline)
