/*
 * Holds the binding of one suggestion row so the adapter can bind data to it.
 */
package media.idn.news.presentation.detail.backsuggestion

import androidx.recyclerview.widget.RecyclerView

import media.idn.news.databinding.ViewNewsBackSuggestionBinding

class NewsBackSuggestionViewHolder(
    val binding : ViewNewsBackSuggestionBinding
) : RecyclerView.ViewHolder(binding.root)
