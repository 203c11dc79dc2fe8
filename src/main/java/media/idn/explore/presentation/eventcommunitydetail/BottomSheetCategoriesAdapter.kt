/*
 * RecyclerView adapter that shows one text row per rule category and marks the chosen one through
 * the view's selected state. Rows are inflated from
 * view_event_community_detail_bottomsheet_category and bound by position from the list given at
 * construction. The adapter never changes that list, so showing a different list takes a new
 * adapter.
 */
package media.idn.explore.presentation.eventcommunitydetail

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import media.idn.explore.R
import media.idn.explore.databinding.ViewEventCommunityDetailBottomsheetCategoryBinding
import media.idn.explore.presentation.eventcommunitydetail.view.EventCommunityDetailRuleDataView

/** The rule categories to filter the claimable articles by; a tap hands one to [onCategoryClick]. */
class BottomSheetCategoriesAdapter(
    val categories: List<EventCommunityDetailRuleDataView>,
    val onCategoryClick: (EventCommunityDetailRuleDataView) -> Unit
) : RecyclerView.Adapter<BottomSheetCategoriesAdapter.CategoryViewHolder>() {

    /**
     * Keeps the row binding so that onBindViewHolder reaches the text view without looking it up
     * again.
     */
    class CategoryViewHolder(val binding: ViewEventCommunityDetailBottomsheetCategoryBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int = categories.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder =
        CategoryViewHolder(
            ViewEventCommunityDetailBottomsheetCategoryBinding.bind(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.view_event_community_detail_bottomsheet_category, parent, false)
            )
        )

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        val item = categories[position]
        // isSelected lets the row's state-based drawables or colors show which category is active.
        holder.binding.tv.apply {
            text = item.categoryName
            isSelected = item.isSelected
            // The click goes to a CategoryClickHandler built from this adapter and the position
            // captured at bind time, which is the item's index as of its last bind.
            setOnClickListener { CategoryClickHandler(this@BottomSheetCategoriesAdapter, position).invoke(item) }
        }
    }
}
