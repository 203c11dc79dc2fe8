/*
 * Holds a tag-row binding so an adapter can reach the row's views after inflation.
 */
package media.idn.core.presentation.widget.common

import androidx.recyclerview.widget.RecyclerView
import media.idn.core.databinding.ViewCommonTagsBinding

class CommonTagsViewHolder(val binding: ViewCommonTagsBinding) : RecyclerView.ViewHolder(binding.root)
