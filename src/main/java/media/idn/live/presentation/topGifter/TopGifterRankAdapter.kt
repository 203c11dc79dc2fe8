package media.idn.live.presentation.topGifter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import media.idn.core.extension.number.formatNumber
import media.idn.live.databinding.ViewTopGifterBinding

/** Rows of ranked gifters (rank, name, gold sent, tier), as the live summary and the all-time list show them. */
internal class TopGifterRankAdapter(
    private val gifters: List<TopGifterDataView.Gifter>,
) : RecyclerView.Adapter<TopGifterRankAdapter.Holder>() {

    class Holder(val binding: ViewTopGifterBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int = gifters.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(ViewTopGifterBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val gifter = gifters[position]
        holder.binding.bindRank(gifter.rank, gifter.name, gifter.avatar, gifter.goldGifted, gifter.userTierIcon)
    }
}

/** One ranked row: "#rank name", the gold sent, the tier icon, and the first one's badge. */
internal fun ViewTopGifterBinding.bindRank(rank: Int?, name: String, avatar: String, gold: Int, tierIcon: String?) {
    frameStreamGifter.setAvatar(avatar)
    tvStreamTopGifterName.text = listOfNotNull(rank?.let { "#$it" }, name).joinToString(" ")
    tvStreamTopGifterWorth.text = gold.formatNumber()
    vUserTierTopGifter.isVisible = tierIcon != null
    vUserTierTopGifter.setIcon(tierIcon)
    ivBadgeStreamTop1Gifter.isVisible = rank == 1
}
