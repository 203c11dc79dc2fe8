/*
 * Holds a title row's binding so bind code can reach its views.
 */
package media.idn.news.presentation.detail.view.content

import androidx.recyclerview.widget.RecyclerView
import media.idn.news.databinding.ViewNewsDetailTitleBinding

class TitleViewHolder(val binding: ViewNewsDetailTitleBinding) : RecyclerView.ViewHolder(binding.root)
