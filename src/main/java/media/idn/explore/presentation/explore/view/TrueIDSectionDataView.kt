package media.idn.explore.presentation.explore.view

import media.idn.core.base.IDataView

/** The explore tab's carousel of TrueID banners. */
data class TrueIDSectionDataView(val items: List<TrueIDDataView>) : IDataView
