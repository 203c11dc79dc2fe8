/*
 * Shows the content items of a news article in a RecyclerView, with one row layout for each kind
 * of item. getItemViewType turns an item's class into a type number, onCreateViewHolder turns that
 * number into an inflated layout and its holder, and onBindViewHolder picks its branch from the
 * holder's class and casts the item to match. These three mappings must stay in step, or binding
 * fails with a cast or state exception. The only mutable state, sectionNumber, is read during
 * binding for accessibility descriptions and for cover and summary rows, so it should be set
 * before the first list is submitted.
 */
package media.idn.news.presentation.detail.preview.adapter

import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import coil.Coil
import coil.ImageLoader
import coil.request.ImageRequest
import media.idn.core.base.IDataView
import media.idn.core.extension.dpToPx
import media.idn.core.extension.formatDate
import media.idn.core.extension.htmlToSpanned
import media.idn.news.R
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
import media.idn.news.presentation.detail.view.content.AuthorViewHolder
import media.idn.news.presentation.detail.view.content.ContentSectionDiffCallback
import media.idn.news.presentation.detail.view.content.CoverViewHolder
import media.idn.news.presentation.detail.view.content.DetailAuthorDataView
import media.idn.news.presentation.detail.view.content.DetailCoverDataView
import media.idn.news.presentation.detail.view.content.bindDetailCover
import media.idn.news.presentation.detail.view.content.DetailHeadlineDataView
import media.idn.news.presentation.detail.view.content.DetailImageDataView
import media.idn.news.presentation.detail.view.content.bindDetailImage
import media.idn.news.presentation.detail.view.content.DetailParagraphDataView
import media.idn.news.presentation.detail.view.content.bindPreview
import media.idn.news.presentation.detail.view.content.DetailQuoteDataView
import media.idn.news.presentation.detail.view.content.DetailSummaryDataView
import media.idn.news.presentation.detail.view.content.DetailTitleDataView
import media.idn.news.presentation.detail.view.content.DetailWebviewDataView
import media.idn.news.presentation.detail.view.content.bindDetailWebview
import media.idn.news.presentation.detail.view.content.DetailYoutubeDataView
import media.idn.news.presentation.detail.view.content.bindDetailYoutube
import media.idn.news.presentation.detail.view.content.HeadlineViewHolder
import media.idn.news.presentation.detail.view.content.ImageViewHolder
import media.idn.news.presentation.detail.view.content.ParagraphViewHolder
import media.idn.news.presentation.detail.view.content.QuoteViewHolder
import media.idn.news.presentation.detail.view.content.SummaryViewHolder
import media.idn.news.presentation.detail.view.content.TitleViewHolder
import media.idn.news.presentation.detail.view.content.WebViewViewHolder
import media.idn.news.presentation.detail.view.content.YoutubeViewHolder

/**
 * ListAdapter compares each submitted list with the previous one using ContentSectionDiffCallback
 * on a background thread, then rebinds only the rows it reports as changed.
 */
class NewsDetailPreviewContentAdapter : ListAdapter<IDataView, RecyclerView.ViewHolder>(
  ContentSectionDiffCallback()
) {
  /**
   * This value is read only while a row binds, so changing it does not refresh rows already on
   * screen until they rebind. It stays 0 until the owner assigns it.
   */
  var sectionNumber: Int = 0

  /**
   * This gives the same count as ListAdapter's default: the size of the most recently applied
   * list.
   */
  override fun getItemCount(): Int =
    this.currentList.size

  /**
   * These numbers must match the branches in onCreateViewHolder. Youtube is 0x06 and webview is
   * 0x07, so the case order here differs from the numeric order. Any item that is none of these
   * ten classes throws, so every submitted list must hold only these types.
   */
  override fun getItemViewType(position: Int): Int {
    val dataView = this.currentList[position]
    return when (dataView) {
      is DetailTitleDataView -> 0x00
      is DetailAuthorDataView -> 0x01
      is DetailHeadlineDataView -> 0x02
      is DetailParagraphDataView -> 0x03
      is DetailImageDataView -> 0x04
      is DetailQuoteDataView -> 0x05
      is DetailWebviewDataView -> 0x07
      is DetailYoutubeDataView -> 0x06
      is DetailCoverDataView -> 0x08
      is DetailSummaryDataView -> 0x09
      else -> throw IllegalStateException("Invalid data view!")
    }
  }

  /**
   * Each cast below works only because the holder was created from the type number that
   * getItemViewType derived from this same item. If a holder class were paired with the wrong
   * number, a ClassCastException would surface here.
   */
  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    val item = this.currentList[position]

    when (holder) {
      is TitleViewHolder -> {
        val binding = holder.binding
        val dataView = (item as DetailTitleDataView)

        // The string resource receives sectionNumber as a format argument, so a screen reader can
        // tell which section a row belongs to. For example, section 3 is placed into the tag's
        // description.
        binding.tags.apply {
          // The textSize setter takes sp. Sizes are set on every bind, so a recycled view never
          // keeps a size from another row.
          this.textSize = 10f
          this.text = dataView.category
          this.contentDescription = context.getString(
            R.string.aksesibilitasjudulartikeldetailsebagaipralihatkonten,
            sectionNumber
          )
        }

        binding.publishedDate.apply {
          this.textSize = 10f
          this.text = dataView.publishedAt.formatDate()
          this.contentDescription = context.getString(
            R.string.aksesibilitastanggalpublikasiartikeldetailsebagaipralihatkonten,
            sectionNumber
          )
        }

        binding.title.apply {
          this.textSize = 16f
          this.text = dataView.title
          this.contentDescription = context.getString(
            R.string.aksesibilitassinopsisartikeldetailsebagaipralihatkonten,
            sectionNumber
          )
        }

        binding.subtitle.apply {
          this.textSize = 10f
          this.text = dataView.excerpt
          // isVisible false sets GONE, so an empty excerpt takes no space. The visibility is reset
          // on each bind so recycled rows show the subtitle again.
          this.isVisible = dataView.excerpt.isNotEmpty()
        }

        binding.authorName.apply {
          this.textSize = 10f
          // Only the visibility of this view is set here, driven by isOver18; its text is left as
          // the layout defines it.
          this.isVisible = dataView.isOver18
        }
      }
      is AuthorViewHolder -> {
        val binding = holder.binding
        val dataView = (item as DetailAuthorDataView)

        binding.avatar.apply {
          val imageSize = 32.dpToPx()
          // The existing layout params are changed in place, which does not trigger a new layout
          // by itself, hence the requestLayout call that follows.
          this.layoutParams.apply {
            this.height = imageSize
            this.width = imageSize
          }
          this.requestLayout()
          // Coil's shared loader for this context loads the image asynchronously into this
          // ImageView. The fallback avatar shows while loading and stays if the request fails.
          val imageLoader: ImageLoader = Coil.imageLoader(this.context)
          val builder = ImageRequest.Builder(this.context)
          builder.data(dataView.avatar)
          builder.target(this)
          builder.error(R.drawable.ic_fallback_avatar)
          builder.placeholder(R.drawable.ic_fallback_avatar)
          imageLoader.enqueue(builder.build())
        }

        binding.authorName.apply {
          this.textSize = 12f
          this.text = dataView.name
        }
      }
      is HeadlineViewHolder -> {
        val binding = holder.binding
        val dataView = (item as DetailHeadlineDataView)

        binding.newsDetailTitle.apply {
          this.textSize = 16f
          this.text = dataView.text.htmlToSpanned(null)
        }
      }
      is ParagraphViewHolder -> {
        val binding = holder.binding
        val dataView = (item as DetailParagraphDataView)
        // The shared LinkMovementMethod singleton is passed to the paragraph binder instead of
        // creating a new instance for each row.
        binding.bindPreview(dataView, LinkMovementMethod.getInstance())
      }
      is ImageViewHolder -> {
        val binding = holder.binding
        val dataView = (item as DetailImageDataView)
        binding.bindDetailImage(dataView, null)
      }
      is QuoteViewHolder -> {
        val binding = holder.binding
        val dataView = (item as DetailQuoteDataView)

        // Trimming strips leading and trailing whitespace, such as newlines left by the HTML
        // conversion, so the quote shows no blank lines around its text.
        binding.newsDetailQuoteMessage.text = dataView.text.htmlToSpanned(null).trim()
      }
      is WebViewViewHolder -> {
        val binding = holder.binding
        val dataView = (item as DetailWebviewDataView)
        binding.bindDetailWebview(dataView)
      }
      is YoutubeViewHolder -> {
        val binding = holder.binding
        val dataView = (item as DetailYoutubeDataView)
        binding.bindDetailYoutube(dataView, null)
      }
      is CoverViewHolder -> {
        val dataView = (item as DetailCoverDataView)
        // This is one of two binders that receive sectionNumber, alongside the summary row below.
        holder.binding.bindDetailCover(dataView, sectionNumber, null, true)
      }
      is SummaryViewHolder -> {
        val binding = holder.binding
        val dataView = (item as DetailSummaryDataView)
        binding.bindPreview(dataView, sectionNumber, LinkMovementMethod.getInstance())
      }
      else -> throw IllegalStateException("Invalid ViewHolder type!")
    }
  }

  /**
   * Most branches inflate with attachToRoot false: the parent supplies layout params, and the
   * RecyclerView attaches the view itself. Any number not produced by getItemViewType throws.
   */
  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    val inflater = LayoutInflater.from(parent.context)

    when (viewType) {
      0x00 -> {
        val itemView = inflater.inflate(R.layout.view_news_detail_title, parent, false)
        val binding = ViewNewsDetailTitleBinding.bind(itemView)
        return TitleViewHolder(binding = binding)
      }
      0x01 -> {
        val binding = ViewNewsDetailAuthorBinding.inflate(inflater, parent)
        return AuthorViewHolder(binding = binding)
      }
      0x02 -> {
        val itemView = inflater.inflate(R.layout.view_news_detail_headline, parent, false)
        val binding = ViewNewsDetailHeadlineBinding.bind(itemView)
        return HeadlineViewHolder(binding = binding)
      }
      0x03 -> {
        val itemView = inflater.inflate(R.layout.view_news_detail_paragraph, parent, false)
        val binding = ViewNewsDetailParagraphBinding.bind(itemView)
        return ParagraphViewHolder(binding = binding)
      }
      0x04 -> {
        val itemView = inflater.inflate(R.layout.view_news_detail_image, parent, false)
        val binding = ViewNewsDetailImageBinding.bind(itemView)
        return ImageViewHolder(binding = binding)
      }
      0x05 -> {
        val itemView = inflater.inflate(R.layout.view_news_detail_quote, parent, false)
        val binding = ViewNewsDetailQuoteBinding.bind(itemView)
        return QuoteViewHolder(binding = binding)
      }
      0x06 -> {
        val itemView = inflater.inflate(R.layout.view_news_detail_youtube, parent, false)
        val binding = ViewNewsDetailYoutubeBinding.bind(itemView)
        return YoutubeViewHolder(binding = binding)
      }
      0x07 -> {
        val itemView = inflater.inflate(R.layout.view_news_detail_webview, parent, false)
        val binding = ViewNewsDetailWebviewBinding.bind(itemView)
        return WebViewViewHolder(binding = binding)
      }
      0x08 -> {
        val itemView = inflater.inflate(R.layout.view_news_detail_cover, parent, false)
        val binding = ViewNewsDetailCoverBinding.bind(itemView)
        return CoverViewHolder(binding = binding)
      }
      0x09 -> {
        val itemView = inflater.inflate(R.layout.view_news_detail_summary, parent, false)
        val binding = ViewNewsDetailSummaryBinding.bind(itemView)
        return SummaryViewHolder(binding = binding)
      }
      else -> throw IllegalStateException("Invalid view type given!")
    }
  }
}
