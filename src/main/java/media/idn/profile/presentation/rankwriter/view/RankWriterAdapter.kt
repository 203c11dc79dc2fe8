/*
 * Binds each writer row with bindMyRank in list order. The adapter keeps the list it was given, so
 * changes to that list show only once the adapter is notified.
 */
package media.idn.profile.presentation.rankwriter.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import media.idn.profile.R
import media.idn.profile.databinding.ItemRankWriterBinding

/** The leaderboard rows, best first. */
internal class RankWriterAdapter(
    private val rankWriters: MutableList<RankWriterDataView.ItemRankWriterDataView>,
) : RecyclerView.Adapter<RankWriterViewHolder>() {

    override fun getItemCount(): Int = rankWriters.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = RankWriterViewHolder(
        ItemRankWriterBinding.bind(
            LayoutInflater.from(parent.context).inflate(R.layout.item_rank_writer, parent, false)
        )
    )

    override fun onBindViewHolder(holder: RankWriterViewHolder, position: Int) {
        // The whole row (rank, name, views, avatar and movement badge) is bound from the item at
        // this position.
        bindMyRank(holder.binding, rankWriters[position])
    }
}
