/*
 * Fills the viewer's own ranking row from a MyRank: rank number, avatar, name, gold given, tier
 * icon and a badge for first place. After those come the optional action button and the hint
 * button. Every visibility is set again on each bind, so a rebound row hides what the new data
 * lacks.
 */
package media.idn.live.presentation.widget.topGifter

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isVisible
import media.idn.core.extension.number.formatNumber
import media.idn.live.R
import media.idn.live.databinding.ViewTopGifterMyRankBinding
import media.idn.live.presentation.topGifter.TopGifterDataView

/** The viewer's own row under a room's gifter ranking, with what they can do to climb it. */
class TopGifterMyRankView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    private val binding = ViewTopGifterMyRankBinding.bind(
        LayoutInflater.from(context).inflate(R.layout.view_top_gifter_my_rank, this)
    )

    /** Shows [myRank]; its action, when there is one, is a button that calls [onAction]. */
    fun bind(myRank: TopGifterDataView.MyRank, onAction: (TopGifterDataView.UserAction) -> Unit) {
        val user = myRank.user
        // A null, zero or negative rank shows "-", and rank 3 shows "#3".
        binding.tvStreamTopGifterMyRankingNumber.text = user.rank?.takeIf { it > 0 }?.let { "#$it" } ?: "-"
        with(binding.itemStreamTopGifterMyRank) {
            frameStreamGifter.setAvatar(user.avatar)
            tvStreamTopGifterName.text = user.name
            tvStreamTopGifterWorth.text = user.goldGifted.formatNumber()
            vUserTierTopGifter.isVisible = user.userTierIcon != null
            vUserTierTopGifter.setIcon(user.userTierIcon)
            // The first-place badge shows only when the rank is exactly 1.
            ivBadgeStreamTop1Gifter.isVisible = user.rank == 1
        }
        val action = myRank.action
        // The button shows for any action, but only an OpenGifts action gets its text and click
        // handler here.
        binding.btnStreamTopGifterFollow.isVisible = action != null
        if (action is TopGifterDataView.UserAction.OpenGifts) {
            binding.btnStreamTopGifterFollow.text = action.text
            binding.btnStreamTopGifterFollow.setOnClickListener { onAction(action) }
        }
        // A null hint hides the info button and clears its text.
        binding.btnReadMoreLeaderboardInfo.isVisible = myRank.hint != null
        binding.btnReadMoreLeaderboardInfo.text = myRank.hint
    }
}
