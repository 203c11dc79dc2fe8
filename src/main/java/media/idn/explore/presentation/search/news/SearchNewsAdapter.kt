/*
 * Lists the articles of the news search on top of the infinite list adapter, with one view type
 * for every article row. Each bind writes the title, a line joining publisher and category, a
 * formatted publish date and a thumbnail. It then sets the open and share callbacks given by the
 * owner for that article. Rows are diffed by id and compared by equality.
 */
package media.idn.explore.presentation.search.news

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import coil.load
import media.idn.core.base.IDataView
import media.idn.core.extension.formatDate
import media.idn.core.presentation.widget.recyclerView.InfiniteDiffCallback
import media.idn.core.presentation.widget.recyclerView.InfiniteListAdapter
import media.idn.explore.R
import media.idn.explore.databinding.ViewSearchNewsResultBinding

/** The articles of the news tab; a tap opens the article, the share icon shares it. */
class SearchNewsAdapter(
    private val onOpen: (SearchNewsDataView) -> Unit,
    private val onShare: (SearchNewsDataView) -> Unit
) : InfiniteListAdapter(DiffCallback) {

    /**
     * The views are looked up by id once per holder, through the binding root.
     */
    class NewsViewHolder(val binding: ViewSearchNewsResultBinding) : RecyclerView.ViewHolder(binding.root) {
        val thumbnail: AppCompatImageView = binding.root.findViewById(R.id.thumbnailImage)
        val title: AppCompatTextView = binding.root.findViewById(R.id.titleText)
        val subtitle: AppCompatTextView = binding.root.findViewById(R.id.subtitleText)
        val meta: AppCompatTextView = binding.root.findViewById(R.id.metaText)
        val share: View = binding.root.findViewById(R.id.share_icon)
    }

    /**
     * Every data row has the same type, so news holders are the only ones created for data rows.
     */
    override fun getDataViewType(position: Int): Int = TYPE_NEWS

    override fun onCreateDataViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        NewsViewHolder(
            ViewSearchNewsResultBinding.bind(
                LayoutInflater.from(parent.context).inflate(R.layout.view_search_news_result, parent, false)
            )
        )

    /**
     * Holders of any other kind are left untouched. The cast assumes every data item at a news
     * holder's position is a SearchNewsDataView.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder !is NewsViewHolder) return
        val article = getItem(position) as SearchNewsDataView
        holder.title.text = article.title
        // Blank names are dropped before joining. For example, publisher "A" with a blank category
        // gives "A", and two blank names give an empty line.
        holder.subtitle.text = listOf(article.publisher.name, article.category.name).filter { it.isNotBlank() }.joinToString(" • ")
        // A zero or negative date leaves the line empty. Article.toDataView writes 0 when the
        // release date is missing.
        holder.meta.text = if (article.publishedDate > 0) article.publishedDate.formatDate() else ""
        // The gray placeholder shows until the thumbnail has loaded.
        holder.thumbnail.load(article.imageUrl) { placeholder(R.color.gray_300) }
        // Both listeners are set on every bind, so a recycled row opens and shares the article it
        // shows now.
        holder.itemView.setOnClickListener { onOpen(article) }
        holder.share.setOnClickListener { onShare(article) }
    }

    private object DiffCallback : InfiniteDiffCallback() {
        /**
         * Two rows are the same item when they are the same object or share an id. Two non-article
         * items both give a null id, so they also count as the same.
         */
        override fun areItemsTheSame(oldItem: IDataView, newItem: IDataView) =
            oldItem === newItem || (oldItem as? SearchNewsDataView)?.id == (newItem as? SearchNewsDataView)?.id

        override fun areContentsTheSame(oldItem: IDataView, newItem: IDataView) = oldItem == newItem
    }

    private companion object {
        const val TYPE_NEWS = 1
    }
}
