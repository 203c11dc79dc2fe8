/*
 * Title identifies a tab and only selection counts as changed content, so a changed tab is redrawn
 * through a TabState payload instead of a full rebind.
 */
package media.idn.norberia.presentation.detail.info.episodeList.tab

import androidx.recyclerview.widget.DiffUtil

class EpisodePaginationDiffCallback: DiffUtil.ItemCallback<EpisodePaginationDataView>() {

    override fun areItemsTheSame(oldItem: EpisodePaginationDataView, newItem: EpisodePaginationDataView): Boolean {
        return oldItem.title == newItem.title
    }

    /**
     * DiffUtil calls this only after the titles match, so comparing the selection flags covers
     * both fields.
     */
    override fun areContentsTheSame(oldItem: EpisodePaginationDataView, newItem: EpisodePaginationDataView): Boolean {
        return oldItem.isSelected == newItem.isSelected
    }

    override fun getChangePayload(
        oldItem: EpisodePaginationDataView,
        newItem: EpisodePaginationDataView
    ): Any? {
        return if (newItem.isSelected) TabState.SELECTED else TabState.NOT_SELECTED
    }
}
