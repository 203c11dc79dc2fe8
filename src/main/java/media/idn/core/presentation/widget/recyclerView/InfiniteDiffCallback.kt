package media.idn.core.presentation.widget.recyclerView

import androidx.recyclerview.widget.DiffUtil
import media.idn.core.base.IDataView

/**
 * Compares the rows of an [InfiniteListAdapter]: data views and its loading row ([LoadingView]).
 */
abstract class InfiniteDiffCallback : DiffUtil.ItemCallback<IDataView>()
