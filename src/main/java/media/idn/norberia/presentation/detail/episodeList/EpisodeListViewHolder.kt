/*
 * Wraps one DetailEpisodeItemView as a grid cell and copies an episode's fields onto it.
 */
package media.idn.norberia.presentation.detail.episodeList

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import media.idn.norberia.presentation.detail.NorbeRiaDetailDataView

internal class EpisodeListViewHolder(binding: DetailEpisodeItemView) :
    RecyclerView.ViewHolder(binding.rootView) {

    val episodeView = binding

    companion object {
        fun create(context: Context, itemDimension: Int): EpisodeListViewHolder {
            return DetailEpisodeItemView(context).apply {
                // Uses the same width and height, so each episode is a square itemDimension pixels
                // on a side.
                layoutParams = RecyclerView.LayoutParams(itemDimension, itemDimension)
            }.let(::EpisodeListViewHolder)
        }
    }

    /**
     * Sets all four properties on every bind so that a recycled cell never keeps the previous
     * episode's state.
     */
    fun bind(data: NorbeRiaDetailDataView.Episode) {
        episodeView.text = data.part
        episodeView.episodeState = data.isWatched
        episodeView.purchasesStatus = data.purchasedState
        episodeView.playing = data.isPlaying
    }
}
