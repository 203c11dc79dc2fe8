/*
 * Holds a next-article bar binding so an adapter can fill the row's views.
 */
package media.idn.news.presentation.detail.view

import androidx.recyclerview.widget.RecyclerView
import media.idn.news.databinding.ViewNewsDetailNavigationBinding

class NewsDetailNavigationViewHolder(val binding: ViewNewsDetailNavigationBinding) : RecyclerView.ViewHolder(binding.root)
