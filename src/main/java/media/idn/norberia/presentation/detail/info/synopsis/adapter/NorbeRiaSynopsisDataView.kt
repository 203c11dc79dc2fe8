package media.idn.norberia.presentation.detail.info.synopsis.adapter

import media.idn.core.base.IDataView

/** The synopsis row of a series' info sheet; the text is the series' synopsis, when it has one. */
data class NorbeRiaSynopsisDataView(val text: String?) : IDataView
