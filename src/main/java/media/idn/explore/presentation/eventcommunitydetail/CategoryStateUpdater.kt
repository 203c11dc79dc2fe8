/*
 * A reducer for the live home state that records a categories success, reading the current label
 * from a shared reference cell when applied and storing the rule list as given.
 */
package media.idn.explore.presentation.eventcommunitydetail

import kotlin.jvm.internal.Ref
import media.idn.live.presentation.home.LiveHomeDataView
import media.idn.live.presentation.home.LiveHomeViewState

class CategoryStateUpdater(private val categories: Ref.ObjectRef<LiveHomeDataView.Category>, private val rules: ArrayList<LiveHomeDataView.Category>) : (LiveHomeViewState) -> LiveHomeViewState {

    override fun invoke(state: LiveHomeViewState) = state.copy(
        status = LiveHomeViewState.Status.CategoriesSuccess,
        currentLabel = categories.element,
        rules = rules
    )
}
