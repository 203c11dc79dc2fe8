package media.idn.core.presentation.widget.recyclerView

import media.idn.core.base.IDataView

/** The loading row at the end of an InfiniteListAdapter's list while a page loads. */
object LoadingView : IDataView
