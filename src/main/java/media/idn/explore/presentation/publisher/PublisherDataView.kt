package media.idn.explore.presentation.publisher

import media.idn.core.base.IDataView

/** One publisher: its slug ([id]), name and logo. */
data class PublisherDataView(
    val id: String,
    val name: String,
    val imageUrl: String
) : IDataView
