/*
 * Holds a quote row's binding so bind code can reach its views.
 */
package media.idn.news.presentation.detail.view.content

import androidx.recyclerview.widget.RecyclerView
import media.idn.news.databinding.ViewNewsDetailQuoteBinding

class QuoteViewHolder(val binding: ViewNewsDetailQuoteBinding) : RecyclerView.ViewHolder(binding.root)
