package media.idn.live.presentation.home

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import media.idn.live.databinding.ViewLiveBottomsheetCategoryBinding

/**
 * The category tabs of the live home. A click hands the category to onCategorySelected; the view
 * model then marks it selected and the tabs are drawn again from the new state.
 */
class LiveHomeCategoryAdapter(
    val items: List<LiveHomeDataView.Category>,
    val onCategorySelected: (LiveHomeDataView.Category) -> Unit,
) : RecyclerView.Adapter<LiveHomeCategoryAdapter.ViewHolder>() {

    class ViewHolder(val binding: ViewLiveBottomsheetCategoryBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ViewLiveBottomsheetCategoryBinding.inflate(LayoutInflater.from(parent.context))
        binding.root.layoutParams = RecyclerView.LayoutParams(
            RecyclerView.LayoutParams.WRAP_CONTENT,
            RecyclerView.LayoutParams.WRAP_CONTENT
        )
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val category = items[position]
        holder.binding.categoryText.apply {
            text = category.name
            isSelected = category.selected
            setOnClickListener {
                // Choosing the tab that is already selected does nothing.
                if (!category.selected) {
                    items.forEach { it.selected = false }
                    category.selected = true
                    notifyDataSetChanged()
                    onCategorySelected(category)
                }
            }
        }
    }
}
