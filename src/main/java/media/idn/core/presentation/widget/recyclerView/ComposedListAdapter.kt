/*
 * ListAdapter whose row creation, binding, view type and item id all come from lambdas, so one
 * class can serve many lists. Submitted lists are compared through the given diff callback.
 */
package media.idn.core.presentation.widget.recyclerView

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

class ComposedListAdapter<Data, VH : RecyclerView.ViewHolder>(
    diffCallback: DiffUtil.ItemCallback<Data>,
    private val viewHolderCreator: (viewGroup: ViewGroup, viewType: Int) -> VH,
    private val viewHolderBinder: (viewHolder: VH, item: Data, position: Int) -> Unit,
    private val viewTypeFunction: ((item: Data) -> Int)? = null,
    private val stableId: ((item: Data, position: Int) -> Long)? = null,
) : ListAdapter<Data, VH>(diffCallback) {
    override fun getItemCount(): Int = currentList.size

    /**
     * Without a stableId lambda this falls back to RecyclerView.NO_ID. RecyclerView only uses
     * these ids once setHasStableIds(true) is set, and this class never sets it.
     */
    override fun getItemId(position: Int): Long {
        if (stableId != null) return stableId.invoke(currentList[position], position)
        return super.getItemId(position)
    }

    /**
     * Without viewTypeFunction every row gets the default type 0, so viewHolderCreator always sees
     * viewType 0.
     */
    override fun getItemViewType(position: Int): Int {
        if (viewTypeFunction != null) return viewTypeFunction.invoke(currentList[position])
        return super.getItemViewType(position)
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        viewHolderBinder.invoke(holder, currentList[position], position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = viewHolderCreator.invoke(parent, viewType)
}
