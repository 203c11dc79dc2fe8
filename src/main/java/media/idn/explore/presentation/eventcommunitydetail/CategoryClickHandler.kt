/*
 * A click callback that forwards the category at a fixed index to the adapter.
 */
package media.idn.explore.presentation.eventcommunitydetail

import media.idn.explore.presentation.eventcommunitydetail.view.EventCommunityDetailRuleDataView

class CategoryClickHandler(
    private val adapter: BottomSheetCategoriesAdapter,
    private val index: Int
) : (EventCommunityDetailRuleDataView) -> Unit {

    override fun invoke(rule: EventCommunityDetailRuleDataView) {
        // The rule argument is not read; the category comes from the index captured at
        // construction.
        adapter.onCategoryClick(adapter.categories[index])
    }
}
