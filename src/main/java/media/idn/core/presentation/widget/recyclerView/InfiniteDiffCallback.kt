package media.idn.core.presentation.widget.recyclerView

import androidx.recyclerview.widget.DiffUtil
import media.idn.core.base.IDataView

/**
 * The diff of an InfiniteListAdapter's rows. The loading row is one object, so it is the same
 * item as itself; the adapter's own callback decides for data rows.
 */
abstract class InfiniteDiffCallback : DiffUtil.ItemCallback<IDataView>()
