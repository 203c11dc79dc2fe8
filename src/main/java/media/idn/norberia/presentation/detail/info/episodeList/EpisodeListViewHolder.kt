/*
 * Wraps a DetailEpisodeItemView and exposes it as detailView so the adapter can bind data and
 * clicks to it.
 */
package media.idn.norberia.presentation.detail.info.episodeList

import androidx.recyclerview.widget.RecyclerView

class EpisodeListViewHolder(
    binding: DetailEpisodeItemView,
) : RecyclerView.ViewHolder(binding.rootView) {

    val detailView = binding

}
