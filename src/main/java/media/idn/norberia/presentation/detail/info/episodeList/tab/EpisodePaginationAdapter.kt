/*
 * Shows episode pagination tabs as text views, styling the selected tab white and the others light
 * gray, and reports a tap as the tab's adapter position. A full bind sets the title, style and
 * click handler. When EpisodePaginationDiffCallback reports a selection change, it sends a
 * TabState payload, and the partial bind only swaps the text style.
 */
package media.idn.norberia.presentation.detail.info.episodeList.tab

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import media.idn.norberia.R
import media.idn.shortmovie.databinding.ItemTabEpisodePaginationBinding

class EpisodePaginationAdapter(
    private val onTabClicked : (position: Int) -> Unit
): ListAdapter<EpisodePaginationDataView, EpisodePaginationViewHolder>(
    EpisodePaginationDiffCallback()
) {

    /**
     * Full bind for a new or reused view. The click listener captures the position passed to this
     * bind, so the callback gets that index until the view is fully rebound.
     */
    override fun onBindViewHolder(holder: EpisodePaginationViewHolder, position: Int) {
        holder.binding.root.apply {

            text = currentList[position].title
            if (getItem(position).isSelected) {
                setTextAppearance(R.style.TangerangTV_Text_Medium_White)
            } else {
                setTextAppearance(R.style.TangerangTV_Text_Medium_LightGray)
            }

            setOnClickListener {
                onTabClicked(position)
            }
        }
    }

    override fun onBindViewHolder(
        holder: EpisodePaginationViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // Without a TabState payload, super falls back to the two-argument bind above. If several
        // payloads pile up before one bind, only the last counts, since it holds the newest state.
        // For example, [SELECTED, NOT_SELECTED] ends up gray.
        if (payloads.isEmpty() || payloads.last() !is TabState) {
            super.onBindViewHolder(holder, position, payloads)
        } else {
            when(payloads.last() as TabState) {
                TabState.SELECTED -> {
                    holder.binding.root.apply {
                        setTextAppearance(R.style.TangerangTV_Text_Medium_White)
                    }
                }
                TabState.NOT_SELECTED -> {
                    holder.binding.root.apply {
                        setTextAppearance(R.style.TangerangTV_Text_Medium_LightGray)
                    }
                }
            }
        }
    }

    /**
     * The parent is passed only for layout params; attachToRoot is false because RecyclerView
     * attaches the view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EpisodePaginationViewHolder {
        return EpisodePaginationViewHolder(
            ItemTabEpisodePaginationBinding.bind(LayoutInflater.from(parent.context)
                .inflate(R.layout.item_tab_episode_pagination, parent, false))
        )
    }

}
