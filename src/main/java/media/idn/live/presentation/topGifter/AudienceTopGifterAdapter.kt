/*
 * Renders the top-gifter ranking as RecyclerView rows, each bound to one `Gifter` from the
 * submitted list. `DiffCallback` matches rows by uuid and compares their contents with full
 * equality. A row shows the avatar, the rank and name, the formatted gold amount, an optional tier
 * icon, and a badge that only rank 1 gets. Every labelled view in the row gets a rank-specific
 * accessibility description from a shared helper on `RankViewHolder`.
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
import androidx.core.view.isVisible
import media.idn.core.extension.number.formatNumber

class AudienceTopGifterAdapter :
    ListAdapter<TopGifterDataView.Gifter, RecyclerView.ViewHolder>(DiffCallback()) {

    /**
     * Every row uses `RankViewHolder` and `viewType` is ignored, which is what makes the cast in
     * `onBindViewHolder` hold.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        RankViewHolder(
            ViewTopGifterBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        (holder as RankViewHolder).binding.apply {
            frameStreamGifter.setAvatar(item.avatar)
            // Rank 3 with name "Sam" gives "#3 Sam". A null rank leaves only the name, a null name
            // leaves only "#3", and both null give an empty string.
            tvStreamTopGifterName.text = listOfNotNull(item.rank?.let { "#$it" }, item.name).joinToString(" ")
            tvStreamTopGifterWorth.text = item.goldGifted.formatNumber()
            vUserTierTopGifter.isVisible = item.userTierIcon != null
            vUserTierTopGifter.setIcon(item.userTierIcon)
            // A gifter with a null rank gets no badge even when it sits in the first position.
            ivBadgeStreamTop1Gifter.isVisible = item.rank == 1

            // Each labelled view gets the gifter's rank (or its one-based position when the rank
            // is missing) as the string's format argument, so screen readers can tell the rows apart.
            val rank = item.rank ?: (position + 1)
            RankViewHolder.setContentDescriptionRes(
                containerStreamTopGifter,
                R.string.cd_audience_top_gifter_rank,
                rank
            )
            RankViewHolder.setContentDescriptionRes(
                frameStreamGifter,
                R.string.cd_audience_top_gifter_avatar,
                rank
            )
            RankViewHolder.setContentDescriptionRes(
                vUserTierTopGifter,
                R.string.cd_audience_top_gifter_tier,
                rank
            )
            RankViewHolder.setContentDescriptionRes(
                tvStreamTopGifterWorth,
                R.string.cd_audience_top_gifter_amount,
                rank
            )
            RankViewHolder.setContentDescriptionRes(
                ivBadgeStreamTop1Gifter,
                R.string.cd_audience_top_gifter_image,
                rank
            )
            RankViewHolder.setContentDescriptionRes(
                tvStreamTopGifterName,
                R.string.cd_audience_top_gifter_name,
                rank
            )
        }
    }

    class DiffCallback :
        DiffUtil.ItemCallback<TopGifterDataView.Gifter>() {
        override fun areItemsTheSame(
            oldItem: TopGifterDataView.Gifter,
            newItem: TopGifterDataView.Gifter
        ): Boolean {
            // Rows are matched by uuid, so a gifter whose rank changes keeps its holder and animates
            // as a move.
            return oldItem.uuid == newItem.uuid
        }

        override fun areContentsTheSame(
            oldItem: TopGifterDataView.Gifter,
            newItem: TopGifterDataView.Gifter
        ): Boolean {
            // Relies on the `Gifter` type's `equals`, so the row is rebound when any compared
            // property differs.
            return oldItem == newItem
        }
    }

    class RankViewHolder(val binding: ViewTopGifterBinding) :
        RecyclerView.ViewHolder(binding.root) {

        companion object {

            /**
             * Sits in the companion so it needs no holder instance. The string resource must take
             * one integer format argument, which `Context.getString` fills with `rank`.
             */
            fun setContentDescriptionRes(view: View, stringRes: Int, rank: Int) {
                val context = view.context
                view.contentDescription = context.getString(stringRes, rank)
            }
        }
    }
}
