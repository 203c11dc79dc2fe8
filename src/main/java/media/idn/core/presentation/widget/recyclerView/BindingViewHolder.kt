/*
 * ViewHolder that holds a ViewBinding; its public constructor inflates the binding against the
 * parent without attaching it, so RecyclerView does the attaching.
 */
package media.idn.core.presentation.widget.recyclerView

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

class BindingViewHolder<T : ViewBinding> private constructor(val binding: T) : RecyclerView.ViewHolder(binding.root) {
    constructor(
        parent: ViewGroup,
        creator: (LayoutInflater, ViewGroup, Boolean) -> T
    ) : this(
        creator(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
    )
}
