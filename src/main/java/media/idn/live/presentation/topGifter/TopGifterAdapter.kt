/*
 * Shows a list of top gifters in a RecyclerView and works out list updates by gifter id and then
 * by full equality. Each row is inflated from ViewTopGifterBinding and filled by bindGifter with
 * the perspective and info-hidden flag given to the adapter's constructor. Each row then gets
 * accessibility descriptions that include its position.
 */
package media.idn.live.presentation.topGifter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import media.idn.live.R
import media.idn.live.databinding.ViewTopGifterBinding
import media.idn.live.presentation.topGifter.binding.bindGifter

/**
 * Perspective and isInfoHidden are fixed when the adapter is built, and onBindViewHolder passes
 * them unchanged to every row.
 */
internal class TopGifterAdapter(
    private val perspective: TopGifterPerspective,
    private val isInfoHidden: Boolean
) : ListAdapter<TopGifterDataView.Gifter, RecyclerView.ViewHolder>(
    DiffCallback()
) {

    /**
     * currentList changes only after a submitted list has been diffed and committed, so this can
     * still report the previous list while a diff is running.
     */
    internal fun isListEmpty(): Boolean {
        return currentList.isEmpty()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever returns RankViewHolder, whatever the
        // view type.
        val item = currentList[position]
        (holder as RankViewHolder).bind(perspective, item, isInfoHidden, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding =
            ViewTopGifterBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return RankViewHolder(binding)
    }

    private class DiffCallback : DiffUtil.ItemCallback<TopGifterDataView.Gifter>() {
        override fun areContentsTheSame(
            oldItem: TopGifterDataView.Gifter,
            newItem: TopGifterDataView.Gifter
        ): Boolean {
            // A row is rebound whenever any part of the gifter differs by equals, not just the
            // fields shown on screen.
            return oldItem == newItem
        }

        override fun areItemsTheSame(
            oldItem: TopGifterDataView.Gifter,
            newItem: TopGifterDataView.Gifter
        ): Boolean {
            // Rows are matched by id, so a gifter who changes rank is treated as a moved row
            // rather than one removed and one inserted.
            return oldItem.id == newItem.id
        }
    }

    private class RankViewHolder(
        private val binding: ViewTopGifterBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        private fun View.setIndexDescription(stringRes: Int, position: Int) {
            // position is the zero-based adapter position, so the top row puts 0 into the string
            // resource.
            contentDescription = context.getString(stringRes, position)
        }

        fun bind(
            perspective: TopGifterPerspective,
            model: TopGifterDataView.Gifter,
            infoHidden: Boolean,
            position: Int
        ) = with(binding) {
            // The descriptions below are set after bindGifter, so they are the ones that remain on
            // these views.
            bindGifter(perspective, model, infoHidden)

            // Set indexed content descriptions for accessibility
            contentContainer.setIndexDescription(
                R.string.id_bottomsheet_topGifter_listGifter_index,
                position
            )
            ivAvatar.setIndexDescription(
                R.string.id_bottomsheet_topGifter_listGifter_avatar_index,
                position
            )
            userBadge.setIndexDescription(
                R.string.id_bottomsheet_topGifter_listGifter_userTier_index,
                position
            )
            tvName.setIndexDescription(
                R.string.id_bottomsheet_topGifter_listGifter_name_index,
                position
            )
            ivCup.setIndexDescription(
                R.string.id_bottomsheet_topGifter_listGifter_rank_index,
                position
            )
            tvInfo.setIndexDescription(
                R.string.id_bottomsheet_topGifter_listGifter_totalGold_index,
                position
            )
        }
    }
}
