package media.idn.core.presentation.widget.common

import androidx.recyclerview.widget.RecyclerView
import media.idn.core.databinding.ViewCommonPaginationBinding

/** Holds the pagination spinner row. */
class CommonLoadingViewHolder(val binding: ViewCommonPaginationBinding) :
    RecyclerView.ViewHolder(binding.root)
