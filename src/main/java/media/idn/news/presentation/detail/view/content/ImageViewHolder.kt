/*
 * Holds an image row's binding so bind code can reach its views.
 */
package media.idn.news.presentation.detail.view.content

import androidx.recyclerview.widget.RecyclerView
import media.idn.news.databinding.ViewNewsDetailImageBinding

class ImageViewHolder(val binding: ViewNewsDetailImageBinding) : RecyclerView.ViewHolder(binding.root)
