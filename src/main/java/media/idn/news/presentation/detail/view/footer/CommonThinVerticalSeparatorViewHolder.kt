/*
 * Holds a thin separator row's binding for the footer list's adapter.
 */
package media.idn.news.presentation.detail.view.footer

import androidx.recyclerview.widget.RecyclerView
import media.idn.core.databinding.ViewLineThinBinding

class CommonThinVerticalSeparatorViewHolder(val binding: ViewLineThinBinding) : RecyclerView.ViewHolder(binding.root)
