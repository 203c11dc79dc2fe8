/*
 * Renders each gifter of the list it is given as one row of the shared top-gifter layout, ranked
 * by its place in that list. The list is read at bind time, so whoever changes it must also notify
 * the adapter.
 */
package media.idn.live.presentation.creatorMenu.insight

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import media.idn.live.databinding.ViewTopGifterBinding
import media.idn.live.presentation.topGifter.bindRank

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
        // Ranks count from 1, so the gifter at position 0 shows as rank 1. A gifter without a
        // badge passes a null icon.
        holder.binding.bindRank(position + 1, gifter.name, gifter.avatar, gifter.totalGold, gifter.badge?.icon)
    }
}
