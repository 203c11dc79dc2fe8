package media.idn.core.presentation.widget.common

import androidx.recyclerview.widget.RecyclerView
import media.idn.core.databinding.ViewCommonPaginationBinding

/** The loading row of a paged list: a spinner while the next page loads. */
class CommonLoadingViewHolder(binding: ViewCommonPaginationBinding) : RecyclerView.ViewHolder(binding.root)
