package media.idn.live.presentation.home

import media.idn.core.base.IDataView

class LiveHomeDataView {

    /**
     * A category tab. selected is changed in place by the view model, so the tab list keeps one
     * selected entry.
     */
    data class Category(
        val slug: String,
        val name: String,
        val isRecommended: Boolean,
    ) : IDataView {
        var selected: Boolean = false
    }
}
