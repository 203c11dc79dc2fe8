/*
 * A ListAdapter for the mixed news home list. getItemViewType maps each IDataView class to one of
 * five view types, onCreateViewHolder builds a holder for that type, and onBindViewHolder casts
 * the item back and binds it. Articles, the headline carousel and ads use inflated layouts. The
 * tag and trending sections share one vertical LinearLayout built in code and refilled on every
 * bind. All clicks go to the one Listener. DiffCallback matches articles by slug and every other
 * item by class, then compares contents with equals.
 */
package media.idn.news.presentation.home.view

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.google.android.flexbox.FlexboxLayoutManager
import media.idn.core.base.IDataView
import media.idn.core.extension.formatDate
import media.idn.core.extension.isDarkTheme
import media.idn.news.R
import media.idn.news.databinding.ViewNewsAdBinding
import media.idn.news.databinding.ViewNewsHomeEmptySectionBinding
import media.idn.news.databinding.ViewNewsHomeHeadlineCarouselBinding
import media.idn.news.databinding.ViewNewsHomeLatestBinding
import media.idn.news.databinding.ViewNewsHomeTrendingFooterBinding

/**
 * The news home list: articles, the headline carousel, ad slots and the tag and trending
 * sections, in the order the view model lays them out.
 */
class NewsHomeAdapter(
    private val listener: Listener,
) : ListAdapter<IDataView, RecyclerView.ViewHolder>(DiffCallback) {

    /**
     * One object takes every click from the list: articles through onNewsClick, tags through the
     * tag listener, and trending items and the trending footer through the trending section
     * listener.
     */
    interface Listener : ITagSectionItemListener, ITrendingSectionListener {
        fun onNewsClick(data: NewsHomeDataView, index: Int)
    }

    /**
     * The type is chosen by the item's class. Any other IDataView in the list throws, so a new
     * item kind needs a type here and a holder below.
     */
    override fun getItemViewType(position: Int): Int = when (getItem(position)) {
        is NewsHomeDataView -> T_ARTICLE
        is NewsHomeHeadlineDataView -> T_HEADLINE
        is NewsAdDataView -> T_AD
        is NewsHomeTagSectionDataView -> T_TAG_SECTION
        is NewsHomeTrendingSectionDataView -> T_TRENDING_SECTION
        else -> error("Unknown <NewsHomeAdapter> type")
    }

    /**
     * Tag and trending sections both fall to the else branch and get an empty full-width vertical
     * LinearLayout; its content is built at bind time.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            T_ARTICLE -> ArticleViewHolder(
                ViewNewsHomeLatestBinding.bind(inflater.inflate(R.layout.view_news_home_latest, parent, false))
            )
            T_HEADLINE -> HeadlineViewHolder(
                ViewNewsHomeHeadlineCarouselBinding.bind(inflater.inflate(R.layout.view_news_home_headline_carousel, parent, false))
            )
            T_AD -> AdViewHolder(ViewNewsAdBinding.bind(inflater.inflate(R.layout.view_news_ad, parent, false)))
            else -> SectionViewHolder(LinearLayout(parent.context).apply {
                orientation = LinearLayout.VERTICAL
                layoutParams = RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                )
            })
        }
    }

    /**
     * The casts hold because each holder kind is only created for its item class's view type. A
     * section holder gets a tag or trending item, and the inner when skips anything else.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when (holder) {
            is ArticleViewHolder -> holder.bind(item as NewsHomeDataView, listener)
            is HeadlineViewHolder -> holder.bind(item as NewsHomeHeadlineDataView)
            is AdViewHolder -> holder.binding.bind(item as NewsAdDataView)
            is SectionViewHolder -> when (item) {
                is NewsHomeTagSectionDataView -> holder.bindTags(item, listener)
                is NewsHomeTrendingSectionDataView -> holder.bindTrending(item, listener)
            }
        }
    }

    /**
     * The latest-article binding keeps no child views, so they are looked up by their ids.
     */
    class ArticleViewHolder(private val binding: ViewNewsHomeLatestBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Each child view is found once per holder by id; requireViewById throws if the inflated
         * layout lacks that id.
         */
        private val thumbnail: AppCompatImageView = binding.root.requireViewById<AppCompatImageView>(R.id.iv_bookmark)
        private val icon: AppCompatImageView = binding.root.requireViewById<AppCompatImageView>(R.id.image_read_more)
        private val playOverlay: ImageView = binding.root.requireViewById<ImageView>(R.id.img_thumbnail)
        private val txtCategory: AppCompatTextView = binding.root.requireViewById<AppCompatTextView>(R.id.text_channel)
        private val txtLatestNewsLabel: AppCompatTextView = binding.root.requireViewById<AppCompatTextView>(R.id.text_creator)
        private val txtTime: AppCompatTextView = binding.root.requireViewById<AppCompatTextView>(R.id.text_headline)
        private val txtTitle: AppCompatTextView = binding.root.requireViewById<AppCompatTextView>(R.id.text_num_of_comment)
        private val txtUsername: AppCompatTextView = binding.root.requireViewById<AppCompatTextView>(R.id.titleText)
        private val txtDetail: AppCompatTextView = binding.root.requireViewById<AppCompatTextView>(R.id.view_text)
        private val txtSubtitle: AppCompatTextView = binding.root.requireViewById<AppCompatTextView>(R.id.trailing_text)

        fun bind(data: NewsHomeDataView, listener: Listener) = with(binding) {
            // The item's own position wins over the adapter position. Either is 0-based, so
            // position 0 gives the description Home_Article_Card-1 and reports index 0 on click.
            val index = data.position ?: bindingAdapterPosition
            // The placeholder shows while loading, when the load fails, and when the cover URL is
            // null.
            thumbnail.load(data.coverUrl) {
                placeholder(R.drawable.place_holder)
                error(R.drawable.place_holder)
                fallback(R.drawable.place_holder)
            }
            // The publisher logo follows the current theme: the dark image in dark mode, otherwise
            // the light one.
            val logo = if (root.context.isDarkTheme()) data.publisher.image.dark else data.publisher.image.light
            icon.load(logo)
            txtCategory.text = data.category.name
            txtTime.text = data.releaseDate.formatDate()
            txtTitle.text = data.title
            txtSubtitle.text = data.excerpt
            // An empty excerpt hides the subtitle row, and a null author hides the name row.
            txtSubtitle.isVisible = data.excerpt.isNotEmpty()
            txtUsername.text = data.author?.name.orEmpty()
            txtUsername.isVisible = data.author != null
            txtDetail.isVisible = data.isAdult
            // Both of these views stay hidden on every card this holder binds.
            txtLatestNewsLabel.isVisible = false
            playOverlay.isVisible = false
            root.contentDescription = "Home_Article_Card-${index + 1}"
            root.setOnClickListener { listener.onNewsClick(data, index) }
        }
    }

    /** The headline carousel at the top of the list; its cards are drawn by NewsHomeHeadlineCarouselListener. */
    class HeadlineViewHolder(private val binding: ViewNewsHomeHeadlineCarouselBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * The carousel listener is set once per view pager, and the indicator shows only for two
         * or more headlines. setData runs only when the headline list differs, so rebinding with
         * equal headlines leaves the carousel as it was.
         */
        fun bind(data: NewsHomeHeadlineDataView) = with(binding.viewPager) {
            if (getCarouselListener() == null) setCarouselListener(NewsHomeHeadlineCarouselListener())
            setShowIndicator(data.headlines.size > 1)
            if (getData() != data.headlines) setData(data.headlines)
        }
    }

    class AdViewHolder(val binding: ViewNewsAdBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * A section is laid out in code: its items (a flex row of tags or a vertical list of trending
     * articles), the trending footer, or the empty message when the section failed to load.
     */
    class SectionViewHolder(private val container: LinearLayout) : RecyclerView.ViewHolder(container) {

        /**
         * The container is cleared first because holders are reused for other sections. A hidden
         * section then stays empty, and a failed one shows only the empty message.
         */
        fun bindTags(data: NewsHomeTagSectionDataView, listener: ITagSectionItemListener) {
            container.removeAllViews()
            if (data.isHidden) return
            if (data.isError) {
                addEmptySection()
                return
            }
            // A new nested RecyclerView with a flex layout is built on every bind, so tags wrap
            // onto as many rows as they need.
            val list = RecyclerView(container.context)
            list.layoutManager = FlexboxLayoutManager(container.context)
            list.adapter = HomeTagSectionAdapter(data.items, listener)
            container.addView(list)
        }

        fun bindTrending(data: NewsHomeTrendingSectionDataView, listener: ITrendingSectionListener) {
            container.removeAllViews()
            if (data.isHidden) return
            if (data.isError) {
                addEmptySection()
                return
            }
            val list = RecyclerView(container.context)
            list.layoutManager = LinearLayoutManager(container.context)
            // Wraps the section listener as the item listener the nested adapter expects,
            // forwarding the article and its position unchanged.
            list.adapter = HomeTrendingSectionAdapter(data.items, object : ITrendingSectionItemListener {
                override fun onItemClick(data: NewsHomeDataView, position: Int) = listener.onItemClick(data, position)
            })
            container.addView(list)
            // The footer, whose tap goes to onFooterClick, is added under the list only once the
            // section has finished loading.
            if (!data.isLoading) {
                val footer = ViewNewsHomeTrendingFooterBinding.inflate(LayoutInflater.from(container.context))
                footer.root.setOnClickListener { listener.onFooterClick() }
                container.addView(footer.root)
            }
        }

        /**
         * Used by both sections when their data reports an error.
         */
        private fun addEmptySection() {
            val empty = ViewNewsHomeEmptySectionBinding.inflate(LayoutInflater.from(container.context))
            container.addView(empty.root)
        }
    }

    /**
     * Articles count as the same item when their slugs match. Any other two items count as the
     * same when their classes match, so an old and a new tag section are treated as one item whose
     * content changed.
     */
    private object DiffCallback : DiffUtil.ItemCallback<IDataView>() {
        override fun areItemsTheSame(oldItem: IDataView, newItem: IDataView): Boolean = when {
            oldItem is NewsHomeDataView && newItem is NewsHomeDataView -> oldItem.slug == newItem.slug
            else -> oldItem::class == newItem::class && oldItem !is NewsHomeDataView
        }

        /**
         * Contents are compared with equals, so data class items redraw only when a field differs.
         */
        override fun areContentsTheSame(oldItem: IDataView, newItem: IDataView): Boolean = oldItem == newItem
    }

    /**
     * View type ids returned by getItemViewType and read by onCreateViewHolder; they only need to
     * be distinct.
     */
    private companion object {
        const val T_ARTICLE = 0
        const val T_HEADLINE = 1
        const val T_AD = 2
        const val T_TAG_SECTION = 3
        const val T_TRENDING_SECTION = 4
    }
}
