package media.idn.core.presentation.widget.recyclerView

import media.idn.core.base.IDataView

/** The loading row an [InfiniteListAdapter] shows at the end of its list while more is loading. */
data object LoadingView : IDataView
