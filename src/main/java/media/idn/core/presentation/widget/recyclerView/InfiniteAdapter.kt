/*
 * Base adapter for a growing list that can show one loading row after the data rows. Subclasses
 * supply the data count, data view types and data holders. The loading row and its holder are
 * handled here, and the row exists only while enabled and loading.
 */
package media.idn.core.presentation.widget.recyclerView

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import media.idn.core.R
import media.idn.core.base.IDataView
import media.idn.core.databinding.ViewCommonPaginationBinding
import media.idn.core.presentation.widget.common.CommonLoadingViewHolder

abstract class InfiniteAdapter<T : IDataView>(
    val items: MutableList<T>,
    val enabled: Boolean = true
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    companion object {
        /**
         * View type of the loading row. getDataViewType must return other values, or
         * onCreateViewHolder would build a loading holder for a data row.
         */
        const val VIEW_LOADING = 121212
    }

    private var loading: Boolean = false

    fun addItems(newItems: List<T>) {
        val positionStart = items.size
        items.addAll(newItems)
        notifyItemRangeInserted(positionStart, newItems.size)
    }

    override fun getItemCount(): Int {
        // Example: 10 data rows while loading gives 11, with the loading row at position 10.
        return if (enabled && loading) return getDataCount() + 1 else getDataCount()
    }

    override fun getItemViewType(position: Int): Int {
        return if (enabled && loading && position == itemCount - 1) VIEW_LOADING else getDataViewType(
            position
        )
    }

    fun setLoading(isLoading: Boolean) {
        if (!enabled) return
        // Repeating the current state does nothing, so no duplicate insert or removal is reported.
        if (loading == isLoading) return
        loading = isLoading

        // The flag changes first so that itemCount already matches when RecyclerView is notified.
        // In both cases the loading row sits at index getDataCount().
        if (isLoading) notifyItemInserted(getDataCount())
        else notifyItemRemoved(getDataCount())
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return if (viewType == VIEW_LOADING) {
            CommonLoadingViewHolder(
                ViewCommonPaginationBinding.bind(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.view_common_pagination, parent, false)
                )
            )
        } else {
            onCreateDataViewHolder(parent, viewType)
        }
    }

    abstract fun getDataCount(): Int
    abstract fun getDataViewType(position: Int): Int
    abstract fun onCreateDataViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder
}
