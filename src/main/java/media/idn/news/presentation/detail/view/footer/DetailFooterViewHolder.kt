/*
 * Holds the footer row's binding so bind code can reach its views.
 */
package media.idn.news.presentation.detail.view.footer

import androidx.recyclerview.widget.RecyclerView
import media.idn.news.databinding.ViewNewsDetailFooterBinding

class DetailFooterViewHolder(val binding: ViewNewsDetailFooterBinding) : RecyclerView.ViewHolder(binding.root)
