/*
 * Keeps one ranked-writer row's binding so its views are reachable when binding.
 */
package media.idn.profile.presentation.rankwriter.view

import androidx.recyclerview.widget.RecyclerView
import media.idn.profile.databinding.ItemRankWriterBinding

class RankWriterViewHolder(
    val binding: ItemRankWriterBinding
) : RecyclerView.ViewHolder(binding.root)
