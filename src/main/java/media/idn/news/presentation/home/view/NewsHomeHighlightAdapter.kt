/*
 * Binds highlight items to sub-menu rows. Each row is inflated from a sub-menu binding and shows
 * the item's resource title or plain title, plus its selected state. Taps pass the bound item to
 * onClick.
 */
package media.idn.news.presentation.home.view

import android.view.LayoutInflater
import android.view.ViewGroup
import media.idn.core.databinding.ViewCommonSubMenuBinding

class NewsHomeHighlightAdapter(
    items: List<NewsHomeHighlightDataView>,
    private val isItemMaxScreenWidth: Boolean = true,
    private val onClick: (NewsHomeHighlightDataView) -> Unit,
) : androidx.recyclerview.widget.RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder>() {

    /**
     * toMutableList makes a new list, so later changes to the caller's list do not reach the
     * adapter.
     */
    private val items = items.toMutableList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): androidx.recyclerview.widget.RecyclerView.ViewHolder {
        return HomeSubMenuViewHolder(
                ViewCommonSubMenuBinding.inflate(LayoutInflater.from(parent.context), parent)
        )
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: androidx.recyclerview.widget.RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only creates HomeSubMenuViewHolder.
        val binding = (holder as HomeSubMenuViewHolder).binding
        val data = items[position]
        // The position is zero-based, so the first row is labelled TabIndex-1.
        val contentDescription = "Home_TabSubHeader_TabIndex-${position + 1}"

        // Let each item size itself to its text unless it should fill the screen width
        if (!isItemMaxScreenWidth) {
            // The flag is fixed for the adapter, so recycled views never need their width
            // restored.
            val view = binding.label
            val layoutParams = view.layoutParams
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
            view.layoutParams = layoutParams
            view.requestLayout()
        }

        val textView = binding.label
        val root = binding.root
        // A titleRes of 0 means no string resource, so the plain title is shown.
        textView.text = if (data.titleRes != 0) root.context.getString(data.titleRes) else data.title
        textView.isSelected = data.isSelected
        textView.contentDescription = contentDescription
        root.setOnClickListener { onClick(data) }
    }
}
