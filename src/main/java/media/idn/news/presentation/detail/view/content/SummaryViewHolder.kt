/*
 * Holds a summary row's binding so bind code can reach its views.
 */
package media.idn.news.presentation.detail.view.content

import androidx.recyclerview.widget.RecyclerView
import media.idn.news.databinding.ViewNewsDetailSummaryBinding

class SummaryViewHolder(val binding: ViewNewsDetailSummaryBinding) : RecyclerView.ViewHolder(binding.root)
