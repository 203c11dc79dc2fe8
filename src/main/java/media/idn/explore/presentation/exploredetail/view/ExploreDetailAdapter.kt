/*
 * Shows explore detail articles as rows from view_explore_detail_article in a ListAdapter, so the
 * fragment only submits new lists and DiffCallback decides which rows change. Each bind loads the
 * cover with Coil, writes the title, publisher name and publish date, and sets new click listeners
 * on the row and the share icon that hand the bound item to onOpen or onShare.
 */
package media.idn.explore.presentation.exploredetail.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import coil.load
import media.idn.core.extension.formatDate
import media.idn.explore.R
import media.idn.explore.databinding.ViewExploreDetailArticleBinding
import media.idn.explore.presentation.exploredetail.ExploreDetailActionClickListener

/** The articles of an explore detail; [onOpen] and [onShare] get the tapped article. */
class ExploreDetailAdapter(
    private val onOpen: (ArticleItemDataView) -> Unit,
    private val onShare: (ArticleItemDataView) -> Unit
) : ListAdapter<ArticleItemDataView, ExploreDetailAdapter.ArticleViewHolder>(DiffCallback) {

    class ArticleViewHolder(val binding: ViewExploreDetailArticleBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ArticleViewHolder =
        ArticleViewHolder(
            ViewExploreDetailArticleBinding.bind(
                LayoutInflater.from(parent.context).inflate(R.layout.view_explore_detail_article, parent, false)
            )
        )

    override fun onBindViewHolder(holder: ArticleViewHolder, position: Int) {
        val item = getItem(position)
        holder.binding.apply {
            // The placeholder shows while the cover loads and the no-photo drawable when it cannot
            // be loaded.
            ivCover.load(item.imageUrl) {
                placeholder(R.drawable.ic_placeholder_16x9)
                error(R.drawable.ic_no_photo_16x9)
            }
            tvTitle.text = item.title
            tvPublisher.text = item.publisherView.name
            // datePublished is in milliseconds and is written by the given pattern as day, full
            // month name and year.
            tvDate.text = item.datePublished.formatDate("dd MMMM yyyy")
            root.setOnClickListener(ExploreDetailActionClickListener({ onOpen(item) }, 0))
            ivShare.setOnClickListener(ExploreDetailActionClickListener({ onShare(item) }, 1))
        }
    }

    private object DiffCallback : DiffUtil.ItemCallback<ArticleItemDataView>() {
        /**
         * Rows match by slug, so an article keeps its row when later pages are appended; any other
         * field change rebinds it through data class equality.
         */
        override fun areItemsTheSame(oldItem: ArticleItemDataView, newItem: ArticleItemDataView) = oldItem.slug == newItem.slug
        override fun areContentsTheSame(oldItem: ArticleItemDataView, newItem: ArticleItemDataView) = oldItem == newItem
    }
}
