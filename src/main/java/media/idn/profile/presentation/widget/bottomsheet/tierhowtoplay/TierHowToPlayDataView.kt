package media.idn.profile.presentation.widget.bottomsheet.tierhowtoplay

import media.idn.core.base.IDataView

/** How the user tier is raised: a title and its rules. */
data class TierHowToPlayDataView(
    val title: String,
    val items: List<Item>,
) : IDataView {

    data class Item(
        val icon: String,
        val title: String,
        val description: String,
    )
}
