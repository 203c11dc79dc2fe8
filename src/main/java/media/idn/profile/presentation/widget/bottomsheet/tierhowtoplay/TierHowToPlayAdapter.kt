/*
 * Shows a fixed list of how-to-play rules, one row each with icon, title and description, using a
 * plain RecyclerView adapter without diffing.
 */
package media.idn.profile.presentation.widget.bottomsheet.tierhowtoplay

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import coil.load
import media.idn.profile.databinding.ItemTierHowToPlayBinding

/** The rules of raising the tier, one row each. */
class TierHowToPlayAdapter(
    private val tierList: List<TierHowToPlayDataView.Item>,
) : RecyclerView.Adapter<TierHowToPlayAdapter.ViewHolder>() {

    class ViewHolder(val binding: ItemTierHowToPlayBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * The list is given once in the constructor, so a new list needs a new adapter, as the bottom
     * sheet does when its content arrives.
     */
    override fun getItemCount(): Int = tierList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
        ItemTierHowToPlayBinding.bind(
            LayoutInflater.from(parent.context)
                .inflate(media.idn.profile.R.layout.item_tier_how_to_play, parent, false)
        )
    )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = tierList[position]
        with(holder.binding) {
            icon.load(item.icon)
            title.text = item.title
            subtitle.text = item.description
        }
    }
}
