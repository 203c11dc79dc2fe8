/*
 * Holds the editorial row's binding so bind code can reach its views.
 */
package media.idn.news.presentation.detail.view.footer

import androidx.recyclerview.widget.RecyclerView
import media.idn.news.databinding.ViewNewsDetailEditorialBinding

class DetailEditorialViewHolder(val binding: ViewNewsDetailEditorialBinding) : RecyclerView.ViewHolder(binding.root)
