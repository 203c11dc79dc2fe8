/*
 * Holds a thick separator row's binding for the footer list's adapter.
 */
package media.idn.news.presentation.detail.view.footer

import androidx.recyclerview.widget.RecyclerView
import media.idn.news.databinding.ViewLineThickBinding

class CommonThickVerticalSeparatorViewHolder(val binding: ViewLineThickBinding) : RecyclerView.ViewHolder(binding.root)
