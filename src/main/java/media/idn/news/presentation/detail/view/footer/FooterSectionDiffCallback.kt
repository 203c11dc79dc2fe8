package media.idn.news.presentation.detail.view.footer

import androidx.recyclerview.widget.DiffUtil
import media.idn.core.base.IDataView

/**
 * Footer rows are the same when they are equal; there is no other identity.
 */
class FooterSectionDiffCallback : DiffUtil.ItemCallback<IDataView>() {
    override fun areItemsTheSame(oldItem: IDataView, newItem: IDataView): Boolean = oldItem == newItem

    override fun areContentsTheSame(oldItem: IDataView, newItem: IDataView): Boolean = oldItem == newItem
}
