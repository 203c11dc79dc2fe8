/*
 * Wraps a new LiveStreamerCarouselView in a RecyclerView holder. The private constructor makes the
 * companion invoke(parent) the only way to build one; it creates the view with the parent's
 * context, full width and content height.
 */
package media.idn.core.presentation.widget.live.carousel.streamer

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class LiveStreamerCarouselViewHolder private constructor(
    view: LiveStreamerCarouselView,
) : RecyclerView.ViewHolder(view) {
    companion object {
        operator fun invoke(parent: ViewGroup) =
            LiveStreamerCarouselViewHolder(
                view =
                    LiveStreamerCarouselView(context = parent.context).apply {
                        layoutParams =
                            ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                            )
                    }
            )
    }
}
