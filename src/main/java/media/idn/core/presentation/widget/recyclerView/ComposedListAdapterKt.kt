/*
 * Helpers that build a ComposedListAdapter, optionally install it on a RecyclerView, and wrap a
 * binding-inflating lambda in a BindingViewHolder. Neither builder passes a stableId, so item ids
 * stay at the default.
 */
package media.idn.core.presentation.widget.recyclerView

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

inline fun <reified Data, reified VH : RecyclerView.ViewHolder> RecyclerView.setComposedListAdapter(
    diffCallback: DiffUtil.ItemCallback<Data>,
    noinline viewHolderCreator: (viewGroup: ViewGroup, viewType: Int) -> VH,
    noinline viewHolderBinder: (viewHolder: VH, item: Data, position: Int) -> Unit,
    noinline viewTypeFunction: ((item: Data) -> Int)? = null,
): ComposedListAdapter<Data, VH> {
    val adapter =
        ComposedListAdapter(diffCallback, viewHolderCreator, viewHolderBinder, viewTypeFunction)
    // The adapter is attached before it is returned, so the caller can submit lists straight away
    // and the rows appear in this RecyclerView.
    this.adapter = adapter
    return adapter
}

inline fun <reified Data, reified VH : RecyclerView.ViewHolder> createComposedListAdapter(
    diffCallback: DiffUtil.ItemCallback<Data>,
    noinline viewHolderCreator: (viewGroup: ViewGroup, viewType: Int) -> VH,
    noinline viewHolderBinder: (viewHolder: VH, item: Data, position: Int) -> Unit,
): ComposedListAdapter<Data, VH> {
    // Not attached to any RecyclerView and given no viewTypeFunction, so all rows share view type
    // 0.
    val adapter = ComposedListAdapter(diffCallback, viewHolderCreator, viewHolderBinder)
    return adapter
}

/**
 * The receiver ViewGroup is the parent. The creator gets its inflater, the parent itself and
 * attachToRoot false, which fits a generated binding's inflate function.
 */
@Suppress("unused")
inline fun <reified T : ViewBinding> ViewGroup.createBindingViewHolder(
    crossinline creator: (LayoutInflater, ViewGroup, Boolean) -> T
) = BindingViewHolder<T>(this) { inflater, parent, attachToRoot ->
    creator(
        inflater,
        parent,
        attachToRoot
    )
}
