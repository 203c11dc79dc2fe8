/*
 * Holds a video row's binding so bind code can reach its player view.
 */
package media.idn.news.presentation.detail.view.content

import androidx.recyclerview.widget.RecyclerView
import media.idn.news.databinding.ViewNewsDetailYoutubeBinding

class YoutubeViewHolder(val binding: ViewNewsDetailYoutubeBinding) : RecyclerView.ViewHolder(binding.root)
