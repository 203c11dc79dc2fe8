/*
 * Holds a cover row binding so an adapter can reach its views.
 */
package media.idn.news.presentation.detail.view.content

import androidx.recyclerview.widget.RecyclerView
import media.idn.news.databinding.ViewNewsDetailCoverBinding

class CoverViewHolder(val binding: ViewNewsDetailCoverBinding) : RecyclerView.ViewHolder(binding.root)
