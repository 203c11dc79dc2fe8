package media.idn.profile.presentation.rankwriter.view

import coil.load
import media.idn.core.extension.number.formatNumber
import media.idn.profile.R
import media.idn.profile.databinding.ItemRankWriterBinding

/**
 * One leaderboard row: place, writer, views, and whether the writer rose (positive rankStatus) or
 * fell (negative) since the last period.
 */
internal fun bindMyRank(binding: ItemRankWriterBinding, item: RankWriterDataView.ItemRankWriterDataView) {
    with(binding) {
        val context = root.context
        textRankPosition.text = item.rank.toString()
        textUsername.text = item.name
        textViewTotal.text = context.getString(R.string.profile_rank_writer_views, item.totalViews.formatNumber())
        imageViewAvatar.load(item.avatarUrl) { placeholder(R.drawable.ic_gray_member) }
        badge.setImageResource(
            when {
                item.rankStatus > 0 -> R.drawable.profile_ic_rank_up
                item.rankStatus < 0 -> R.drawable.profile_ic_rank_down
                else -> R.drawable.profile_ic_rank_same
            }
        )
    }
}
