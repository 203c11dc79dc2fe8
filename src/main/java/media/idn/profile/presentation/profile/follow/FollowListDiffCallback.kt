package media.idn.profile.presentation.profile.follow

import media.idn.core.base.IDataView
import media.idn.core.presentation.widget.recyclerView.InfiniteDiffCallback

/**
 * An account row is the same row while its uuid is; the search bar and the empty row are each
 * one row.
 */
class FollowListDiffCallback : InfiniteDiffCallback() {

    override fun areItemsTheSame(oldItem: IDataView, newItem: IDataView): Boolean = when {
        oldItem is FollowListDataView && newItem is FollowListDataView -> oldItem.uuid == newItem.uuid
        else -> oldItem::class == newItem::class
    }

    override fun areContentsTheSame(oldItem: IDataView, newItem: IDataView): Boolean = oldItem == newItem
}
