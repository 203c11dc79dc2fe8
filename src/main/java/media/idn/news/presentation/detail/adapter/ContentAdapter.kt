/*
 * Turns an article into one ordered list of sections for a RecyclerView and binds each section to
 * its own view holder. submit builds the list and hands it to the ListAdapter's diffing.
 * getItemViewType maps each item's class to a view type code, onCreateViewHolder inflates the
 * matching holder, and onBindViewHolder casts the item back to that class and fills the holder.
 * isCoverEnabled and totalCount are read at bind time, so set them before submitting or rebinding.
 * Ad holders build their ad view on bind and have it destroyed and detached in onViewRecycled.
 */
package media.idn.news.presentation.detail.adapter

import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import callbacks.DetailTextPairHandler
import callbacks.LinkClickForwarder
import coil.load
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerAdView
import media.idn.core.base.IDataView
import media.idn.core.databinding.ViewCommonBannerAdsBinding
import media.idn.core.extension.dpToPx
import media.idn.core.extension.formatDate
import media.idn.core.extension.htmlToOrderedList
import media.idn.core.extension.htmlToSpanned
import media.idn.core.extension.htmlToUnorderedList
import media.idn.core.presentation.widget.common.ads.BannerAdsDataView
import media.idn.core.presentation.widget.common.ads.CommonBannerAdsViewHolder
import media.idn.news.R
import media.idn.news.databinding.ViewNewsDetailAuthorBinding
import media.idn.news.presentation.detail.view.GeneralSectionDataView
import media.idn.news.presentation.detail.view.content.ContentSectionDataView
import media.idn.news.databinding.ViewNewsDetailCoverBinding
import media.idn.news.databinding.ViewNewsDetailHeadlineBinding
import media.idn.news.databinding.ViewNewsDetailImageBinding
import media.idn.news.databinding.ViewNewsDetailParagraphBinding
import media.idn.news.databinding.ViewNewsDetailQuoteBinding
import media.idn.news.databinding.ViewNewsDetailSummaryBinding
import media.idn.news.databinding.ViewNewsDetailTitleBinding
import media.idn.news.databinding.ViewNewsDetailWebviewBinding
import media.idn.news.databinding.ViewNewsDetailYoutubeBinding
import media.idn.news.presentation.detail.view.content.AuthorViewHolder
import media.idn.news.presentation.detail.view.content.ContentSectionDiffCallback
import media.idn.news.presentation.detail.view.content.CoverViewHolder
import media.idn.news.presentation.detail.view.content.DetailAdsDataView
import media.idn.news.presentation.detail.view.content.DetailAdsViewHolder
import media.idn.news.presentation.detail.view.content.DetailAuthorDataView
import media.idn.news.presentation.detail.view.content.DetailCoverDataView
import media.idn.news.presentation.detail.view.content.DetailHeadlineDataView
import media.idn.news.presentation.detail.view.content.DetailImageDataView
import media.idn.news.presentation.detail.view.content.DetailParagraphDataView
import media.idn.news.presentation.detail.view.content.DetailQuoteDataView
import media.idn.news.presentation.detail.view.content.DetailSummaryDataView
import media.idn.news.presentation.detail.view.content.DetailTitleDataView
import media.idn.news.presentation.detail.view.content.DetailWebviewDataView
import media.idn.news.presentation.detail.view.content.DetailYoutubeDataView
import media.idn.news.presentation.detail.view.content.HeadlineViewHolder
import media.idn.news.presentation.detail.view.content.ImageViewHolder
import media.idn.news.presentation.detail.view.content.InArticle2AdsViewHolder
import media.idn.news.presentation.detail.view.content.ParagraphViewHolder
import media.idn.news.presentation.detail.view.content.QuoteViewHolder
import media.idn.news.presentation.detail.view.content.SummaryViewHolder
import media.idn.news.presentation.detail.view.content.TitleViewHolder
import media.idn.news.presentation.detail.view.content.WebViewViewHolder
import media.idn.news.presentation.detail.view.content.YoutubeViewHolder
import media.idn.news.presentation.detail.view.content.bindDetailCover
import media.idn.news.presentation.detail.view.content.bindDetailImage
import media.idn.news.presentation.detail.view.content.bindDetailWebview
import media.idn.news.presentation.detail.view.content.bindDetailYoutube
import actions.CoverClickCallback
import media.idn.news.presentation.detail.view.content.DetailParagraphUrlSpanListener
import media.idn.news.presentation.detail.view.content.DetailSummaryUrlSpanListener
import media.idn.news.presentation.detail.view.content.InArticle2AdLoadListener
import media.idn.news.presentation.detail.view.content.DetailAdsCleanupListener
import media.idn.news.presentation.detail.view.content.InArticle2AdsCleanupListener

/**
 * Diffing goes through ContentSectionDiffCallback; the click helpers built during binding get this
 * adapter, while listener is a nullable var that can be replaced at any time.
 */
internal class ContentAdapter(
    var listener: ContentAdapterListener? = null
) : ListAdapter<IDataView, RecyclerView.ViewHolder>(ContentSectionDiffCallback()) {

    /**
     * Passed to bindDetailCover each time the cover binds; changing it does not rebind rows
     * already shown.
     */
    var isCoverEnabled: Boolean = false
    /**
     * Used as the format argument of the title and summary content descriptions and is passed to
     * the cover binder; it is read at bind time, not stored per item.
     */
    var totalCount: Int = 0

    /**
     * Shows an article: cover, title, the last summary box, author, then the rest of the body in
     * order. For example, body [P1, S, P2] becomes [cover, title, S, author, P1, P2].
     */
    fun submit(content: ContentSectionDataView, general: GeneralSectionDataView) {
        // A mutable copy, so the summary can be removed without touching content.contents.
        val contentList = content.contents.toMutableList()
        // Only the last summary moves into the header; any earlier summaries stay in place within
        // the body.
        val summaryView = contentList.findLast { it is DetailSummaryDataView }
        // The cover and title always come first, whether or not the article has a summary.
        val header = mutableListOf<IDataView>(
            DetailCoverDataView(coverUrl = general.cover, coverCaption = general.caption),
            DetailTitleDataView(
                general.category.slug,
                general.category.name,
                general.releaseDate,
                general.title,
                general.excerpt,
                general.isAdult,
            ),
        )
        // Without a summary, the author item comes straight after the title.
        if (summaryView != null) {
            header.add(summaryView)
            contentList.remove(summaryView)
        }
        header.add(DetailAuthorDataView(avatar = general.author.avatar, name = general.author.name, userId = general.author.uuid))
        // submitList diffs against the current list on a background thread, so currentList may
        // still hold the old items for a short time after this returns.
        submitList(header + contentList)
    }

    /**
     * Each class maps to a single code, except DetailAdsDataView, which maps to one of two codes
     * based on its targeting value. onCreateViewHolder and onBindViewHolder depend on this mapping
     * to line up.
     */
    override fun getItemViewType(position: Int): Int {
        return when (val item = currentList[position]) {
            is DetailTitleDataView -> T_TITLE
            is DetailAuthorDataView -> T_AUTHOR
            is DetailHeadlineDataView -> T_HEADLINE
            is DetailParagraphDataView -> T_PARAGRAPH
            is DetailImageDataView -> T_IMAGE
            is DetailQuoteDataView -> T_QUOTE
            is DetailYoutubeDataView -> T_YOUTUBE
            is DetailWebviewDataView -> T_WEBVIEW
            is BannerAdsDataView -> T_BANNER_ADS
            is DetailSummaryDataView -> T_SUMMARY
            is DetailCoverDataView -> T_COVER
            is DetailAdsDataView -> {
                // Only the second element of the targeting pair is checked; the key in the first
                // element is not.
                if (item.customTargeting.second == "inarticle2") {
                    T_INARTICLE_ADS
                } else {
                    T_ADS
                }
            }
            else -> throw IllegalStateException("Invalid data view!")
        }
    }

    /**
     * Finds the index of the last item of the first occurrence of the given sequence of view types,
     * or -1 when there is none or a started match is broken.
     *
     * @param from is the starting index.
     * @param types is a given view types sequence.
     */
    fun findViewTypeSequence(from: Int, types: List<Int>): Int {
        // If from is at or past the end, the loop never runs and -1 is returned.
        val size = currentList.size
        var foundIndex = -1
        // Counts how many leading entries of types have been matched so far; types must not be
        // empty, because types[0] is read on the first pass.
        var foundSequence = 0

        for (i in from until size) {
            val itemViewType = getItemViewType(i)
            // Example: view types [10, 0, 9, 1, 3, 4] searched with [3, 4] from 0 skip indexes 0
            // to 3, match 3 at index 4 and 4 at index 5, so 5 is returned.
            if (itemViewType == types[foundSequence]) {
                ++foundSequence
            } else if (foundSequence > 0) {
                return -1
            }

            if (foundSequence == types.size) {
                foundIndex = i
                break
            }
        }

        // Still -1 if the list ends while a match is only partly complete.
        return foundIndex
    }

    /**
     * Reports the ListAdapter's current snapshot, the same list every other method indexes into.
     */
    override fun getItemCount(): Int = currentList.size

    /**
     * Most layouts are inflated with attachToRoot false, because RecyclerView attaches holder
     * views itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            T_TITLE -> {
                val binding = ViewNewsDetailTitleBinding.bind(inflater.inflate(R.layout.view_news_detail_title, parent, false))
                TitleViewHolder(binding)
            }
            T_AUTHOR -> {
                val binding = ViewNewsDetailAuthorBinding.inflate(inflater, parent)
                AuthorViewHolder(binding)
            }
            T_HEADLINE -> {
                val binding = ViewNewsDetailHeadlineBinding.bind(inflater.inflate(R.layout.view_news_detail_headline, parent, false))
                HeadlineViewHolder(binding)
            }
            T_PARAGRAPH -> {
                val binding = ViewNewsDetailParagraphBinding.bind(inflater.inflate(R.layout.view_news_detail_paragraph, parent, false))
                ParagraphViewHolder(binding)
            }
            T_IMAGE -> {
                val binding = ViewNewsDetailImageBinding.bind(inflater.inflate(R.layout.view_news_detail_image, parent, false))
                ImageViewHolder(binding)
            }
            T_QUOTE -> {
                val binding = ViewNewsDetailQuoteBinding.bind(inflater.inflate(R.layout.view_news_detail_quote, parent, false))
                QuoteViewHolder(binding)
            }
            T_YOUTUBE -> {
                val binding = ViewNewsDetailYoutubeBinding.bind(inflater.inflate(R.layout.view_news_detail_youtube, parent, false))
                YoutubeViewHolder(binding)
            }
            T_WEBVIEW -> {
                val binding = ViewNewsDetailWebviewBinding.bind(inflater.inflate(R.layout.view_news_detail_webview, parent, false))
                WebViewViewHolder(binding)
            }
            T_BANNER_ADS -> {
                val binding = ViewCommonBannerAdsBinding.inflate(inflater, parent)
                CommonBannerAdsViewHolder(binding)
            }
            T_SUMMARY -> {
                val binding = ViewNewsDetailSummaryBinding.bind(inflater.inflate(R.layout.view_news_detail_summary, parent, false))
                SummaryViewHolder(binding)
            }
            T_COVER -> {
                val binding = ViewNewsDetailCoverBinding.bind(inflater.inflate(R.layout.view_news_detail_cover, parent, false))
                CoverViewHolder(binding)
            }
            // T_ADS and T_INARTICLE_ADS inflate the same banner layout; they differ only in the
            // holder class, which decides how the ad is loaded and released.
            T_ADS -> {
                val binding = ViewCommonBannerAdsBinding.inflate(inflater, parent)
                DetailAdsViewHolder(binding)
            }
            T_INARTICLE_ADS -> {
                val binding = ViewCommonBannerAdsBinding.inflate(inflater, parent)
                InArticle2AdsViewHolder(binding)
            }
            else -> throw IllegalStateException("Invalid view type given!")
        }
    }

    /**
     * Each branch casts currentList[position] to the class that produced this holder's view type,
     * so the cast holds as long as the three mappings stay in step.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is TitleViewHolder -> {
                val binding = holder.binding
                val item = currentList[position] as DetailTitleDataView
                // The same totalCount value is the format argument for all three accessibility
                // descriptions below.
                val count = totalCount
                // The integer argument picks which action the handler performs; the tags callback
                // passes category first and then the slug.
                val clickListener = DetailTextPairHandler(this, 0)
                binding.tags.text = item.category
                binding.tags.setOnClickListener { clickListener(item.category, item.categorySlug) }
                binding.tags.contentDescription = binding.tags.context.getString(R.string.news_desc_title_category, count)
                binding.publishedDate.text = item.publishedAt.formatDate()
                binding.publishedDate.contentDescription = binding.publishedDate.context.getString(R.string.news_desc_title_date, count)
                binding.title.text = item.title
                binding.title.contentDescription = binding.title.context.getString(R.string.news_desc_title_text, count)
                binding.subtitle.text = item.excerpt
                // An empty excerpt hides the subtitle, so no blank line is left under the title.
                binding.subtitle.isVisible = item.excerpt.isNotEmpty()
                // The view named authorName in the title layout is shown only for items flagged
                // isOver18.
                binding.authorName.isVisible = item.isOver18
            }
            is AuthorViewHolder -> {
                val binding = holder.binding
                val item = currentList[position] as DetailAuthorDataView
                val clickListener = DetailTextPairHandler(this, 1)
                // Coil shows the placeholder while loading and also when loading fails.
                binding.avatar.load(item.avatar) {
                    placeholder(R.drawable.quiz_avatar_placeholder)
                    error(R.drawable.quiz_avatar_placeholder)
                }
                binding.authorName.text = item.name
                // The callback receives the user id first and then the display name.
                binding.root.setOnClickListener { clickListener(item.userId, item.name) }
            }
            is HeadlineViewHolder -> {
                val item = currentList[position] as DetailHeadlineDataView
                // No URL span listener is passed, so links in headlines get no custom handling.
                holder.binding.newsDetailTitle.text = item.text.htmlToSpanned(null)
            }
            is ParagraphViewHolder -> {
                val binding = holder.binding
                val item = currentList[position] as DetailParagraphDataView
                val content = item.content
                val linkMovementMethod = LinkMovementMethod.getInstance()
                // Built on each bind so that link clicks reach this adapter through the forwarder.
                val urlSpanListener = DetailParagraphUrlSpanListener(binding, LinkClickForwarder(this, 0))
                // The "<ul>" check runs first, so content containing both list tags is rendered as
                // an unordered list.
                binding.newsDetailParagraph.text = when {
                    content.contains("<ul>") -> content.htmlToUnorderedList(urlSpanListener = urlSpanListener)
                    content.contains("<ol>") -> content.htmlToOrderedList(urlSpanListener = urlSpanListener)
                    else -> content.htmlToSpanned(urlSpanListener)
                }
                // Without LinkMovementMethod, the URL spans in the text would not respond to taps.
                binding.newsDetailParagraph.movementMethod = linkMovementMethod
            }
            is ImageViewHolder -> {
                val item = currentList[position] as DetailImageDataView
                holder.binding.bindDetailImage(item, LinkClickForwarder(this, 1))
            }
            is QuoteViewHolder -> {
                val item = currentList[position] as DetailQuoteDataView
                // trim strips the leading and trailing whitespace left over from HTML conversion,
                // such as trailing paragraph breaks.
                holder.binding.newsDetailQuoteMessage.text = item.text.htmlToSpanned(null).trim()
            }
            is YoutubeViewHolder -> {
                val item = currentList[position] as DetailYoutubeDataView
                holder.binding.bindDetailYoutube(item, LinkClickForwarder(this, 2))
            }
            is WebViewViewHolder -> {
                val item = currentList[position] as DetailWebviewDataView
                holder.binding.bindDetailWebview(item)
            }
            is CommonBannerAdsViewHolder -> {
                val item = currentList[position] as BannerAdsDataView
                holder.bind(item)
            }
            is SummaryViewHolder -> {
                val binding = holder.binding
                val item = currentList[position] as DetailSummaryDataView
                val content = item.content
                val count = totalCount
                val linkMovementMethod = LinkMovementMethod.getInstance()
                val urlSpanListener = DetailSummaryUrlSpanListener(binding)
                val root = binding.root
                binding.newsDetailSummary.text = when {
                    // Only unordered summary lists get a custom bullet indent of 13 dp, converted
                    // to pixels.
                    content.contains("<ul>") -> content.htmlToUnorderedList(
                        bulletIndent = 13.dpToPx(),
                        urlSpanListener = urlSpanListener
                    )
                    content.contains("<ol>") -> content.htmlToOrderedList(urlSpanListener = urlSpanListener)
                    else -> content.htmlToSpanned(urlSpanListener)
                }
                binding.newsDetailSummary.movementMethod = linkMovementMethod
                // Both descriptions are formatted with totalCount, so the summary box and its text
                // can be announced separately.
                val rootDescription = root.context.getString(R.string.news_desc_summary_box, count)
                val summaryDescription = root.context.getString(R.string.news_desc_summary_text, count)
                root.contentDescription = rootDescription
                binding.newsDetailSummary.contentDescription = summaryDescription
            }
            is CoverViewHolder -> {
                val item = currentList[position]
                val count = totalCount
                val enabled = isCoverEnabled
                // CoverClickCallback receives the code 15, this adapter and the cover item; the
                // item is cast here because it was read without a cast above.
                holder.binding.bindDetailCover(
                    item as DetailCoverDataView,
                    count,
                    CoverClickCallback(15, this, item),
                    enabled
                )
            }
            is DetailAdsViewHolder -> {
                val item = currentList[position] as DetailAdsDataView
                holder.bind(item)
            }
            is InArticle2AdsViewHolder -> {
                // This view type holds a DetailAdsDataView whose targeting value is "inarticle2",
                // as decided in getItemViewType.
                val item = currentList[position] as DetailAdsDataView
                val root = holder.binding.adContainer
                // The ad view is attached only once until the holder is recycled.
                if (root.childCount > 0) return
                // A new ad view is created for each fresh bind. holder.adView keeps it so
                // onViewRecycled can destroy it.
                val adView = AdManagerAdView(root.context)
                adView.adUnitId = item.adUnitId
                // The size comes from the item's width and height as they are; only the container
                // height below is converted from dp.
                adView.setAdSizes(AdSize(item.width, item.height))
                // The load listener is given the item, holder and ad view, and it stays set until
                // recycling replaces it.
                adView.adListener = InArticle2AdLoadListener(item, holder, adView)
                holder.adView = adView
                val requestBuilder = AdManagerAdRequest.Builder()
                    .addCustomTargeting(item.customTargeting.first, item.customTargeting.second)
                // A fixed-height item reserves its full height before the ad loads; otherwise the
                // container wraps whatever the ad ends up showing.
                root.updateLayoutParams {
                    height = if (item.isFixedHeight) item.height.dpToPx() else ViewGroup.LayoutParams.WRAP_CONTENT
                }
                // The request is sent before the view is attached; the single custom targeting
                // pair comes straight from the item.
                holder.adView?.loadAd(requestBuilder.build())
                root.addView(holder.adView)
            }
            else -> throw IllegalStateException("Invalid ViewHolder type!")
        }
    }

    /**
     * Only the two ad holders need cleanup. The other holders keep no live resources between
     * binds.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        when (holder) {
            is DetailAdsViewHolder -> {
                // The listener is replaced before destroy, so later callbacks no longer reach the
                // load-time listener that holds the old holder.
                holder.adView?.adListener = DetailAdsCleanupListener()
                holder.adView?.destroy()
                // Emptying the container makes childCount zero again, so the next bind of this
                // holder builds and loads a new ad.
                holder.binding.adContainer.removeAllViews()
                holder.adView = null
            }
            is InArticle2AdsViewHolder -> {
                // Same teardown as the other ad holder, but with its own cleanup listener, which
                // keeps the in-article attach guard in onBindViewHolder in step.
                holder.adView?.adListener = InArticle2AdsCleanupListener()
                holder.adView?.destroy()
                holder.binding.adContainer.removeAllViews()
                holder.adView = null
            }
        }
    }

    /**
     * Callbacks for taps on the category, images, author, links and content images; the adapter
     * itself does not call them directly in this class.
     */
    interface ContentAdapterListener {
        fun onCategoryClick(category: String, categorySlug: String)

        fun onImageClick(url: String)

        fun onAuthorClick(uuid: String, name: String)

        fun onLinkClick(url: String)

        fun onContentImageClick(url: String)
    }

    /**
     * View type codes returned by getItemViewType and matched in onCreateViewHolder; each must be
     * unique, or two holder kinds would share one recycling pool.
     */
    companion object {
        private const val T_TITLE = 0
        private const val T_AUTHOR = 1
        private const val T_HEADLINE = 2
        private const val T_PARAGRAPH = 3
        private const val T_IMAGE = 4
        private const val T_QUOTE = 5
        private const val T_YOUTUBE = 6
        private const val T_WEBVIEW = 7
        private const val T_BANNER_ADS = 8
        private const val T_SUMMARY = 9
        private const val T_COVER = 10
        private const val T_ADS = 11
        private const val T_INARTICLE_ADS = 12
    }
}
