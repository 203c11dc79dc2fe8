/*
 * Holds the tab binding so the adapter can restyle its root directly.
 */
package media.idn.norberia.presentation.detail.info.episodeList.tab

import androidx.recyclerview.widget.RecyclerView
import media.idn.shortmovie.databinding.ItemTabEpisodePaginationBinding

class EpisodePaginationViewHolder(
    val binding: ItemTabEpisodePaginationBinding
): RecyclerView.ViewHolder(binding.root)
