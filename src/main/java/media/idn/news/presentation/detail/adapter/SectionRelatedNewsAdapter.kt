/*
 * Shows at most one row, whose content follows the last section passed to submit; the row holds a
 * nested list built from the section's items. Taps on an item or its share button go to the
 * listener. The outer adapter tracks only whether a section is held, and each bind of the row
 * replaces the nested list's layout manager and adapter.
 */
package media.idn.news.presentation.detail.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import coil.load
import media.idn.core.databinding.ViewCommonNewsSmallItemBinding
import media.idn.core.extension.formatDate
import media.idn.core.presentation.widget.common.CommonNewsSmallItemDataView
import media.idn.news.R
import media.idn.news.databinding.ViewNewsDetailRelatedNewsBinding
import media.idn.news.presentation.detail.view.RelatedNewsSectionDataView

/**
 * The related-news section at the end of an article: one row holding the section title and the
 * related articles (placeholders while they load). Nothing shows until a section is submitted or
 * after it failed to load.
 */
class SectionRelatedNewsAdapter(
    private val activity: Activity,
    private val listener: RelatedNewsAdapterListener,
) : RecyclerView.Adapter<SectionRelatedNewsAdapter.SectionViewHolder>() {

    interface RelatedNewsAdapterListener {
        /**
         * Receives the fields of the shared item; publisherLogoUrl is null when the item has no
         * publisher.
         */
        fun onShareNewsItem(
            slug: String,
            title: String,
            excerpt: String,
            url: String,
            coverUrl: String,
            publisherLogoUrl: String?,
            uuid: String?,
        )

        fun onNewsItemClick(dataView: CommonNewsSmallItemDataView)
    }

    /**
     * The section shown now, or null when the row is absent. getItemCount reads it, so it must
     * change together with the notify calls in submit.
     */
    private var section: RelatedNewsSectionDataView? = null

    /**
     * isVisible false (a failed load) hides the section.
     */
    fun submit(section: RelatedNewsSectionDataView, isVisible: Boolean) {
        // Traced: with nothing shown, submitting a loading section as visible inserts the row;
        // then a loaded section changes it; then any section with isVisible false removes it. A
        // hidden submit while nothing is shown notifies nothing.
        val hadSection = this.section != null
        this.section = section.takeIf { isVisible }
        when {
            hadSection && this.section != null -> notifyItemChanged(0)
            hadSection -> notifyItemRemoved(0)
            this.section != null -> notifyItemInserted(0)
        }
    }

    override fun getItemCount(): Int = if (section == null) 0 else 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SectionViewHolder = SectionViewHolder(
        ViewNewsDetailRelatedNewsBinding.bind(
            LayoutInflater.from(parent.context).inflate(R.layout.view_news_detail_related_news, parent, false)
        )
    )

    override fun onBindViewHolder(holder: SectionViewHolder, position: Int) {
        val section = section ?: return
        with(holder.binding) {
            newsDetailRelatedTitle.text = activity.getString(R.string.news_detail_related_title)
            // Skeleton and list are shown in turn, never both: the placeholder while isShimmering,
            // the items otherwise.
            newsDetailRelatedSkeleton.isVisible = section.isShimmering
            newsDetailRelated.isVisible = !section.isShimmering
            newsDetailRelated.layoutManager = LinearLayoutManager(activity)
            // A new adapter is built on each bind, so a change from the loading section to the
            // loaded one rebuilds the item rows from scratch.
            newsDetailRelated.adapter = ItemAdapter(section.items, listener)
        }
    }

    class SectionViewHolder(val binding: ViewNewsDetailRelatedNewsBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Holds the item list it was built with and never notifies, so new items need a new
     * ItemAdapter, which onBindViewHolder makes.
     */
    private class ItemAdapter(
        private val items: List<CommonNewsSmallItemDataView>,
        private val listener: RelatedNewsAdapterListener,
    ) : RecyclerView.Adapter<ItemViewHolder>() {

        override fun getItemCount(): Int = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder = ItemViewHolder(
            ViewCommonNewsSmallItemBinding.bind(
                LayoutInflater.from(parent.context).inflate(media.idn.core.R.layout.view_common_news_small_item, parent, false)
            )
        )

        override fun onBindViewHolder(holder: ItemViewHolder, position: Int) = holder.bind(items[position], listener)
    }

    /**
     * The small-item binding keeps no child views, so they are looked up by their ids.
     */
    private class ItemViewHolder(val binding: ViewCommonNewsSmallItemBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * The views are looked up once per holder and reused on every bind; requireViewById throws
         * if an id is absent from the layout.
         */
        private val cover = binding.root.requireViewById<AppCompatImageView>(R.id.iv_bookmark)
        private val share = binding.root.requireViewById<AppCompatImageView>(R.id.image_read_more)
        private val category = binding.root.requireViewById<AppCompatTextView>(R.id.text_channel)
        private val title = binding.root.requireViewById<AppCompatTextView>(R.id.text_num_of_comment)
        private val date = binding.root.requireViewById<AppCompatTextView>(R.id.titleText)

        fun bind(item: CommonNewsSmallItemDataView, listener: RelatedNewsAdapterListener) {
            cover.load(item.coverUrl) {
                placeholder(R.drawable.placeholder_news_image_small)
                error(R.drawable.placeholder_news_image_small)
            }
            category.text = item.category
            title.text = item.title
            date.text = item.publishedDate.formatDate()
            // Both listeners are set again on each bind, so a recycled row reports the item it now
            // shows.
            binding.root.setOnClickListener { listener.onNewsItemClick(item) }
            share.setOnClickListener {
                listener.onShareNewsItem(
                    item.slug, item.title, item.excerpt, item.url, item.coverUrl, item.publisher?.logoUrl, item.uuid,
                )
            }
        }
    }
}
