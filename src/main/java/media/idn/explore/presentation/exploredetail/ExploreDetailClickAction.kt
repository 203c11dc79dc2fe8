package media.idn.explore.presentation.exploredetail

import android.view.View

/** What a tap on an explore detail's view does. */
fun interface ExploreDetailClickAction {
    fun invoke(view: View)
}
