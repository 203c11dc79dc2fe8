/*
 * Builds RecyclerView view holders for the streamer top-gifter sheet; the holder kind follows the
 * type fixed at construction, so type 0 always gives a regular-rank holder and the viewType
 * argument is ignored.
 */
package media.idn.live.presentation.topGifter.streamer

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import media.idn.core.presentation.widget.recyclerView.createBindingViewHolder

internal class StreamerTopGifterAdapterFactory(
    private val type: Int,
) : (
    @ParameterName("parent") ViewGroup,
    @ParameterName("viewType") Int,
) -> RecyclerView.ViewHolder {
    override fun invoke(
        parent: ViewGroup,
        viewType: Int,
    ) = when (type) {
        0 -> parent.createBindingViewHolder(RegularRankBinder())
        else -> Streamer3TopGifterViewHolder.create(parent.context)
    }
}
