/*
 * Holds a headline row's binding so bind code can reach its views.
 */
package media.idn.news.presentation.detail.view.content

import androidx.recyclerview.widget.RecyclerView
import media.idn.news.databinding.ViewNewsDetailHeadlineBinding

class HeadlineViewHolder(val binding: ViewNewsDetailHeadlineBinding) : RecyclerView.ViewHolder(binding.root)
