/*
 * Shows each back-navigation suggestion as one row and reports taps on a row to the listener given
 * at construction. ListAdapter diffs each submitted list on a background thread with DiffCallback,
 * so rows are matched by uuid and rebound only when their data changed. onCreateViewHolder
 * inflates the row layout into a binding, and onBindViewHolder reads the item from currentList.
 */
package media.idn.news.presentation.detail.backsuggestion

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

import media.idn.news.R
import media.idn.news.databinding.ViewNewsBackSuggestionBinding

class NewsBackSuggestionAdapter(
    val listener : NewsBackSuggestionAdapterListener
) : ListAdapter<NewsBackSuggestionDataView, NewsBackSuggestionViewHolder>(DiffCallback) {

    override fun onCreateViewHolder(parent : ViewGroup, viewType : Int): NewsBackSuggestionViewHolder {
        return NewsBackSuggestionViewHolder(
            ViewNewsBackSuggestionBinding.bind(LayoutInflater.from(parent.context).inflate(R.layout.view_news_back_suggestion, parent, false))
        )
    }

    override fun onBindViewHolder(holder : NewsBackSuggestionViewHolder, position : Int) {
        val data = currentList[position]

        // The lambda passes whatever item bindSuggestion hands back straight to the listener. In
        // the dialog fragment, that listener is the fragment itself.
        holder.binding.bindSuggestion(data) {
            listener.onSuggestionSelected(it)
        }
    }

    object DiffCallback : DiffUtil.ItemCallback<NewsBackSuggestionDataView>() {
        override fun areItemsTheSame(oldItem : NewsBackSuggestionDataView, newItem : NewsBackSuggestionDataView): Boolean {
            return when {
                // Rows count as the same item only when their uuid matches. A row that keeps its
                // uuid is updated in place, not removed and inserted.
                oldItem.uuid != newItem.uuid -> false
                else -> true
            }
        }

        override fun areContentsTheSame(oldItem : NewsBackSuggestionDataView, newItem : NewsBackSuggestionDataView): Boolean {
            return when {
                // The data class hash covers all six properties, nested Publisher included. A new
                // title or cover therefore usually gives a different hash and causes a rebind.
                oldItem.hashCode() != newItem.hashCode() -> false
                else -> true
            }
        }
    }

    interface NewsBackSuggestionAdapterListener {
        fun onSuggestionSelected(data: NewsBackSuggestionDataView)
    }

}
