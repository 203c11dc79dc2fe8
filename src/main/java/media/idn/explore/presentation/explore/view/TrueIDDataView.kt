package media.idn.explore.presentation.explore.view

import media.idn.core.base.IDataView

/** One TrueID banner: its picture and the link it opens. */
data class TrueIDDataView(val imageUrl: String, val link: String) : IDataView
