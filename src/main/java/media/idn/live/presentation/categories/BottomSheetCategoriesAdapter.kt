/*
 * Draws the topic rows from a list of view objects that it changes in place. A tap clears every
 * item's isSelected, sets the tapped one's, redraws all rows and then reports the topic.
 */
package media.idn.live.presentation.categories

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import media.idn.live.databinding.ViewLiveBottomsheetCategoryBinding

/** The topic rows of the categories sheet; one row is selected at a time. */
class BottomSheetCategoriesAdapter(
    val items: List<LiveCategoryDataView>,
    val onCategorySelected: (LiveCategoryDataView) -> Unit,
) : RecyclerView.Adapter<BottomSheetCategoriesAdapter.ViewHolder>() {

    class ViewHolder(val binding: ViewLiveBottomsheetCategoryBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ViewLiveBottomsheetCategoryBinding.inflate(LayoutInflater.from(parent.context))
        /**
         * When a row is inflated without a parent its XML layout parameters are not applied, so
         * the full width is set here.
         */
        binding.root.layoutParams = RecyclerView.LayoutParams(
            RecyclerView.LayoutParams.MATCH_PARENT,
            RecyclerView.LayoutParams.WRAP_CONTENT
        )
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val category = items[position]
        holder.binding.categoryText.apply {
            text = category.title
            isSelected = category.isSelected
            setOnClickListener {
                for (item in items) item.isSelected = false
                category.isSelected = true
                // The whole list is redrawn, because the row that lost the selection can be
                // anywhere.
                notifyDataSetChanged()
                onCategorySelected(category)
            }
        }
    }
}
