package media.idn.live.presentation.creatorMenu.insight

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import media.idn.core.extension.number.formatNumber
import media.idn.live.databinding.ViewTopGifterBinding

/** The period's top gifters of the insight page, highest first, with the gold each gave. */
class InsightTopGifterAdapter(
    private val gifters: MutableList<LiveCreatorInsightDataView.Gifter>,
) : RecyclerView.Adapter<InsightTopGifterAdapter.Holder>() {

    class Holder(val binding: ViewTopGifterBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int = gifters.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(ViewTopGifterBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val gifter = gifters[position]
        with(holder.binding) {
            frameStreamGifter.setAvatar(gifter.avatar)
            tvStreamTopGifterName.text = "#${position + 1} ${gifter.name}"
            tvStreamTopGifterWorth.text = gifter.totalGold.formatNumber()
            vUserTierTopGifter.isVisible = gifter.badge?.icon != null
            vUserTierTopGifter.setIcon(gifter.badge?.icon)
            ivBadgeStreamTop1Gifter.isVisible = position == 0
        }
    }
}
