/*
 * Compares timer bar content items for DiffUtil, where only equality of the data values decides
 * whether a row is reported as changed.
 */
package media.idn.overview.presentation.container

import androidx.recyclerview.widget.DiffUtil
import media.idn.overview.presentation.OverviewDataView

object DiffTimerCallback : DiffUtil.ItemCallback<OverviewDataView.Content>() {
    override fun areItemsTheSame(oldItem: OverviewDataView.Content, newItem: OverviewDataView.Content): Boolean {
        // Every pair matches, so identity never separates two entries and areContentsTheSame alone
        // decides.
        return true
    }

    override fun areContentsTheSame(oldItem: OverviewDataView.Content, newItem: OverviewDataView.Content): Boolean {
        return oldItem == newItem
    }
}
