/*
 * Shows the recent keywords as a list diffed by plain string equality. Each row shows its keyword;
 * a tap on the row hands the keyword to onSearch, and a tap on its icon hands it to onRemove. The
 * owner supplies both callbacks and submits new lists, and the adapter keeps no other state.
 */
package media.idn.explore.presentation.search

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import media.idn.explore.R
import media.idn.explore.databinding.ViewSearchKeywordItemBinding

/** The recent keywords: a tap searches one again, its cross removes it. */
class SearchKeywordAdapter(
    private val onSearch: (String) -> Unit,
    private val onRemove: (String) -> Unit
) : ListAdapter<String, SearchKeywordAdapter.KeywordViewHolder>(DiffCallback) {

    class KeywordViewHolder(val binding: ViewSearchKeywordItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): KeywordViewHolder =
        KeywordViewHolder(
            ViewSearchKeywordItemBinding.bind(
                LayoutInflater.from(parent.context).inflate(R.layout.view_search_keyword_item, parent, false)
            )
        )

    /**
     * Both listeners are set again on each bind, so a recycled row reports the keyword it shows
     * now rather than the one it showed before.
     */
    override fun onBindViewHolder(holder: KeywordViewHolder, position: Int) {
        val keyword = getItem(position)
        holder.binding.keywordText.text = keyword
        holder.binding.root.setOnClickListener(SearchItemClickListener(keyword, 0) { it: Any? -> onSearch(it as String) })
        holder.binding.keywordIcon.setOnClickListener(SearchItemClickListener(keyword, 1) { it: Any? -> onRemove(it as String) })
    }

    /**
     * A keyword is its own identity and its own content, so two equal keywords in one list count
     * as the same item.
     */
    private object DiffCallback : DiffUtil.ItemCallback<String>() {
        override fun areItemsTheSame(oldItem: String, newItem: String) = oldItem == newItem
        override fun areContentsTheSame(oldItem: String, newItem: String) = oldItem == newItem
    }
}
