/*
 * Renders one article's preview as a RecyclerView list built from its general and content
 * sections. submitSections puts the cover, title, last summary and author in front of the
 * remaining content blocks and hands that list to the ListAdapter diff. Each item's class picks a
 * view type, the type picks which binding is inflated, and the holder's class picks which bind
 * function runs, so the three when blocks must stay in step. textSize is read at bind time for the
 * title and cover only.
 */
package media.idn.news.presentation.detailv2.preview.adapter

import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import media.idn.core.base.IDataView
import media.idn.news.databinding.ViewNewsDetailAuthorBinding
import media.idn.news.databinding.ViewNewsDetailCoverBinding
import media.idn.news.databinding.ViewNewsDetailHeadlineBinding
import media.idn.news.databinding.ViewNewsDetailImageBinding
import media.idn.news.databinding.ViewNewsDetailParagraphBinding
import media.idn.news.databinding.ViewNewsDetailQuoteBinding
import media.idn.news.databinding.ViewNewsDetailSummaryBinding
import media.idn.news.databinding.ViewNewsDetailTitleBinding
import media.idn.news.databinding.ViewNewsDetailWebviewBinding
import media.idn.news.databinding.ViewNewsDetailYoutubeBinding
import media.idn.news.presentation.detail.view.GeneralSectionDataView
import media.idn.news.presentation.detail.view.content.AuthorViewHolder
import media.idn.news.presentation.detail.view.content.ContentSectionDataView
import media.idn.news.presentation.detail.view.content.ContentSectionDiffCallback
import media.idn.news.presentation.detail.view.content.CoverViewHolder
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
import media.idn.news.presentation.detail.view.content.ParagraphViewHolder
import media.idn.news.presentation.detail.view.content.QuoteViewHolder
import media.idn.news.presentation.detail.view.content.SummaryViewHolder
import media.idn.news.presentation.detail.view.content.TitleViewHolder
import media.idn.news.presentation.detail.view.content.WebViewViewHolder
import media.idn.news.presentation.detail.view.content.YoutubeViewHolder
import media.idn.news.presentation.detail.view.content.bindAuthor
import media.idn.news.presentation.detail.view.content.bindCover
import media.idn.news.presentation.detail.view.content.bindHeadline
import media.idn.news.presentation.detail.view.content.bindImage
import media.idn.news.presentation.detail.view.content.bindParagraph
import media.idn.news.presentation.detail.view.content.bindQuote
import media.idn.news.presentation.detail.view.content.bindSummary
import media.idn.news.presentation.detail.view.content.bindTitle
import media.idn.news.presentation.detail.view.content.bindWebview
import media.idn.news.presentation.detail.view.content.bindYoutube

class NewsDetailPreviewContentAdapter : ListAdapter<IDataView, RecyclerView.ViewHolder>(
    ContentSectionDiffCallback()
) {

    /**
     * Only the title and cover binds use this value. Changing it affects only rows bound
     * afterwards, because setting it triggers no notify call.
     */
    var textSize: Int = 0

    fun submitSections(content: ContentSectionDataView, general: GeneralSectionDataView) {
        // A mutable copy lets the summary be taken out without changing content.contents itself.
        val contentList = content.contents.toMutableList()
        val title = general.title
        val author = general.author
        val cover = general.cover
        // Only the last summary is pulled forward. For example, with two summaries in the content,
        // the second is shown after the title and the first stays among the content blocks.
        val summary = contentList.filterIsInstance<DetailSummaryDataView>().lastOrNull()

        // Cover, title, the last summary (moved out of the content) and author lead the list
        val fullList = buildList<IDataView> {
            add(cover)
            add(title)
            summary?.let {
                add(it)
                // Removing it keeps the summary from appearing twice. remove drops the first
                // element equal to it, which with equal summaries may not be the same position
                // lastOrNull picked.
                contentList.remove(it)
            }
            add(author)
            addAll(contentList)
        }
        // The list is diffed against the previous one through ContentSectionDiffCallback. The rows
        // only change once that diff is applied.
        submitList(fullList.toList())
    }

    /**
     * Any item outside these ten classes throws. So every data view that can appear in
     * content.contents, plus the cover, title and author from the general section, must map to a
     * type here.
     */
    override fun getItemViewType(position: Int): Int {
        return when (currentList[position]) {
            is DetailTitleDataView -> TYPE_TITLE
            is DetailAuthorDataView -> TYPE_AUTHOR
            is DetailParagraphDataView -> TYPE_PARAGRAPH
            is DetailImageDataView -> TYPE_IMAGE
            is DetailQuoteDataView -> TYPE_QUOTE
            is DetailYoutubeDataView -> TYPE_YOUTUBE
            is DetailWebviewDataView -> TYPE_WEBVIEW
            is DetailCoverDataView -> TYPE_COVER
            is DetailHeadlineDataView -> TYPE_HEADLINE
            is DetailSummaryDataView -> TYPE_SUMMARY
            else -> throw IllegalStateException("Invalid data view!")
        }
    }

    /**
     * Each type constant maps to exactly one binding layout. Each is inflated with attachToRoot
     * false because RecyclerView attaches the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            TYPE_TITLE -> TitleViewHolder(
                binding = ViewNewsDetailTitleBinding.inflate(
                    inflater,
                    parent,
                    false
                )
            )

            TYPE_AUTHOR -> AuthorViewHolder(
                binding = ViewNewsDetailAuthorBinding.inflate(
                    inflater,
                    parent,
                    false
                )
            )

            TYPE_PARAGRAPH -> ParagraphViewHolder(
                binding = ViewNewsDetailParagraphBinding.inflate(
                    inflater,
                    parent,
                    false
                )
            )

            TYPE_IMAGE -> ImageViewHolder(
                binding = ViewNewsDetailImageBinding.inflate(
                    inflater,
                    parent,
                    false
                )
            )

            TYPE_QUOTE -> QuoteViewHolder(
                binding = ViewNewsDetailQuoteBinding.inflate(
                    inflater,
                    parent,
                    false
                )
            )

            TYPE_YOUTUBE -> YoutubeViewHolder(
                binding = ViewNewsDetailYoutubeBinding.inflate(
                    inflater,
                    parent,
                    false
                )
            )

            TYPE_WEBVIEW -> WebViewViewHolder(
                binding = ViewNewsDetailWebviewBinding.inflate(
                    inflater,
                    parent,
                    false
                )
            )

            TYPE_COVER -> CoverViewHolder(
                binding = ViewNewsDetailCoverBinding.inflate(
                    inflater,
                    parent,
                    false
                )
            )

            TYPE_HEADLINE -> HeadlineViewHolder(
                binding = ViewNewsDetailHeadlineBinding.inflate(
                    inflater,
                    parent,
                    false
                )
            )

            TYPE_SUMMARY -> SummaryViewHolder(
                binding = ViewNewsDetailSummaryBinding.inflate(
                    inflater,
                    parent,
                    false
                )
            )

            else -> throw IllegalStateException("Invalid view type given!")
        }
    }

    /**
     * The holder's class decides how the item is cast. This relies on getItemViewType and
     * onCreateViewHolder pairing each data class with its holder; a mismatch makes the cast throw
     * ClassCastException.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = currentList[position]

        when (holder) {
            is TitleViewHolder -> {
                holder.binding.bindTitle(item as DetailTitleDataView, textSize)
            }

            is AuthorViewHolder -> {
                holder.binding.bindAuthor(item as DetailAuthorDataView)
            }

            is ParagraphViewHolder -> {
                // LinkMovementMethod makes links inside the paragraph text respond to taps. The
                // same shared instance is reused for every paragraph row.
                holder.binding.bindParagraph(
                    dataView = item as DetailParagraphDataView,
                    movementMethod = LinkMovementMethod.getInstance()
                )
            }

            is ImageViewHolder -> {
                holder.binding.bindImage(item as DetailImageDataView, null)
            }

            is QuoteViewHolder -> {
                holder.binding.bindQuote(item as DetailQuoteDataView)
            }

            is YoutubeViewHolder -> {
                holder.binding.bindYoutube(item as DetailYoutubeDataView, null)
            }

            is WebViewViewHolder -> {
                holder.binding.bindWebview(item as DetailWebviewDataView)
            }

            is CoverViewHolder -> {
                // The cover shares textSize with the title and always has its credit hidden in
                // this preview.
                holder.binding.bindCover(
                    dataView = item as DetailCoverDataView,
                    textSize = textSize,
                    hideCredit = true,
                )
            }

            is HeadlineViewHolder -> {
                holder.binding.bindHeadline(item as DetailHeadlineDataView)
            }

            is SummaryViewHolder -> {
                // The summary gets the same link handling as paragraphs, so links inside it can be
                // tapped.
                holder.binding.bindSummary(
                    dataView = item as DetailSummaryDataView,
                    movementMethod = LinkMovementMethod.getInstance()
                )
            }

            else -> throw IllegalStateException("Invalid ViewHolder type!")
        }
    }

    /**
     * The count follows the list from the last applied diff, not the list most recently passed to
     * submitSections.
     */
    override fun getItemCount(): Int {
        return currentList.size
    }

    /**
     * These private view-type ids are used only between getItemViewType and onCreateViewHolder.
     * Their only requirement is that each is distinct, so their order does not matter.
     */
    companion object {
        private const val TYPE_TITLE = 0

        private const val TYPE_AUTHOR = 1

        private const val TYPE_HEADLINE = 2

        private const val TYPE_PARAGRAPH = 3

        private const val TYPE_IMAGE = 4

        private const val TYPE_QUOTE = 5

        private const val TYPE_YOUTUBE = 6

        private const val TYPE_WEBVIEW = 7

        private const val TYPE_COVER = 8

        private const val TYPE_SUMMARY = 9
    }
}
