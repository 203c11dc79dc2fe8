/*
 * Holds a paragraph row's binding so bind code can reach its views.
 */
package media.idn.news.presentation.detail.view.content

import androidx.recyclerview.widget.RecyclerView
import media.idn.news.databinding.ViewNewsDetailParagraphBinding

class ParagraphViewHolder(val binding: ViewNewsDetailParagraphBinding) : RecyclerView.ViewHolder(binding.root)
