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
        with(holder.binding) {
            frameStreamGifter.setAvatar(gifter.avatar)
            tvStreamTopGifterName.text = listOfNotNull(gifter.rank?.let { "#$it" }, gifter.name).joinToString(" ")
            tvStreamTopGifterWorth.text = gifter.goldGifted.formatNumber()
            vUserTierTopGifter.isVisible = gifter.userTierIcon != null
            vUserTierTopGifter.setIcon(gifter.userTierIcon)
            ivBadgeStreamTop1Gifter.isVisible = gifter.rank == 1
        }
    }
}
