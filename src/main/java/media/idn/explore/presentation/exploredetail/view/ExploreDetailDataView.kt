package media.idn.explore.presentation.exploredetail.view

import media.idn.core.base.IDataView

/** The header of an explore detail: name, picture, colour and how many articles it has. */
data class ExploreDetailDataView(
    val name: String,
    val slug: String,
    val imageUrl: String,
    val backgroundColor: String,
    val articleCount: Int
) : IDataView
