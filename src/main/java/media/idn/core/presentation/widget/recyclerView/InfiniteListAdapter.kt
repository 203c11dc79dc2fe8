/*
 * ListAdapter over IDataView rows that shows loading by putting the LoadingView entry into the
 * submitted list, so DiffUtil animates it like any other row.
 */
package media.idn.core.presentation.widget.recyclerView

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import media.idn.core.R
import media.idn.core.base.IDataView
import media.idn.core.databinding.ViewCommonPaginationBinding
import media.idn.core.presentation.widget.common.CommonLoadingViewHolder

abstract class InfiniteListAdapter(diffCallback: InfiniteDiffCallback) :
    ListAdapter<IDataView, RecyclerView.ViewHolder>(diffCallback) {

    companion object {
        const val VIEW_LOADING = 121212
    }

    override fun getItemCount(): Int = currentList.size

    /**
     * getOrNull makes out-of-range positions fall through to getDataViewType instead of throwing.
     */
    override fun getItemViewType(position: Int): Int =
        if (currentList.getOrNull(position) is LoadingView) VIEW_LOADING else getDataViewType(position)

    fun setLoading(isLoading: Boolean) {
        // Works on a copy of currentList and drops every LoadingView entry, then appends one only
        // while loading. So there is at most one loading row, always last, and the change goes
        // through submitList's diff.
        val currentList = currentList.toMutableList()
        currentList.removeAll { it is LoadingView }
        if (isLoading) currentList.add(LoadingView)
        submitList(currentList)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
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

    abstract fun getDataViewType(position: Int): Int
    abstract fun onCreateDataViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder
}
