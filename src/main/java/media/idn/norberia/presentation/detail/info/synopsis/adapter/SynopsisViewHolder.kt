/*
 * Holds one synopsis row and writes the entry's text into its view on each bind, replacing the
 * text a recycled row showed.
 */
package media.idn.norberia.presentation.detail.info.synopsis.adapter

import androidx.recyclerview.widget.RecyclerView
import media.idn.shortmovie.databinding.ItemNorbeRiaSynopsisBinding

class SynopsisViewHolder(private val binding: ItemNorbeRiaSynopsisBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(data: NorbeRiaSynopsisDataView) {
        binding.tvSynopsis.text = data.text
    }
}
