/*
 * Builds and renders the footer list shown under a news article in a RecyclerView. submit turns
 * the footer and general section data into an ordered list of data views, and ListAdapter diffs it
 * with FooterSectionDiffCallback. getItemViewType maps each item to an integer, onCreateViewHolder
 * inflates the layout for that integer, and onBindViewHolder fills the holder by casting the item
 * at the same position. Clicks go out through the optional listener, which is read when the click
 * happens, so it can be set or replaced after binding. A new item type needs a case in all three
 * of these methods, or an IllegalStateException is thrown.
 */
package media.idn.news.presentation.detail.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import coil.Coil
import coil.request.ImageRequest
import com.google.android.flexbox.FlexboxItemDecoration
import com.google.android.flexbox.FlexboxLayoutManager
import media.idn.core.base.IDataView
import media.idn.core.databinding.ViewCommonBannerAdsBinding
import media.idn.core.databinding.ViewCommonTagsBinding
import media.idn.core.databinding.ViewLineThinBinding
import media.idn.core.extension.dpToPx
import media.idn.core.extension.number.formatPrettyNumber
import media.idn.core.extension.isDarkTheme
import media.idn.core.extension.htmlToSpanned
import media.idn.news.presentation.widget.bottomsheet.EditorialContentDataView
import media.idn.core.presentation.widget.common.CommonTagsDataView
import media.idn.core.presentation.widget.common.CommonTagsViewHolder
import media.idn.core.presentation.widget.common.TagsAdapter
import media.idn.news.R
import media.idn.news.databinding.ViewLineThickBinding
import media.idn.news.databinding.ViewNewsDetailEditorialBinding
import media.idn.core.presentation.widget.common.CommonTagItemDataView
import media.idn.news.presentation.detail.view.GeneralSectionDataView
import media.idn.news.presentation.detail.view.footer.FooterSectionDataView
import media.idn.news.databinding.ViewNewsDetailFooterBinding
import media.idn.news.databinding.ViewNewsDetailNavigationBinding
import media.idn.news.presentation.detail.view.NewsDetailNavigationDataView
import media.idn.news.presentation.detail.view.NewsDetailNavigationViewHolder
import media.idn.news.presentation.detail.view.content.DetailAdsDataView
import media.idn.news.presentation.detail.view.content.DetailAdsViewHolder
import media.idn.news.presentation.detail.view.footer.CommonThickVerticalSeparatorViewHolder
import media.idn.news.presentation.detail.view.footer.CommonThinVerticalSeparatorViewHolder
import media.idn.news.presentation.detail.view.footer.DetailEditorialDataView
import media.idn.news.presentation.detail.view.footer.DetailEditorialViewHolder
import media.idn.news.presentation.detail.view.footer.DetailFooterDataView
import media.idn.news.presentation.detail.view.footer.DetailFooterViewHolder
import media.idn.news.presentation.detail.view.footer.FooterSectionDiffCallback
import media.idn.news.presentation.detail.view.footer.VerticalThickSeparatorDataView
import media.idn.news.presentation.detail.view.footer.VerticalThinSeparatorDataView

/**
 * Footer section list adapter definition.
 */
class FooterAdapter constructor(
  @JvmField var listener: FooterAdapterListener? = null
) : ListAdapter<IDataView, RecyclerView.ViewHolder>(FooterSectionDiffCallback()) {

  companion object {
    const val DEFAULT_VIEW_TYPE = 0
  }

  /**
   * Callbacks for clicks in the footer, each invoked only if listener is non-null when the click
   * happens.
   */
  interface FooterAdapterListener {

    /**
     * Receives the url stored with the footer item when its right-hand button is tapped.
     */
    fun onOriginalLinkClick(url: String)

    /**
     * Receives the two values TagsAdapter passes to its onTagClick lambda, forwarded unchanged.
     */
    fun onTagClick(
      name: String,
      slug: String
    )

    /**
     * Receives the whole editorial list of the footer section, including editors whose avatars are
     * not shown.
     */
    fun onEditorialClick(data: List<EditorialContentDataView>)

    /**
     * Takes no arguments, so the navigation item's data is not passed to the listener.
     */
    fun onNavigationClick()
  }

  /**
   * Read only as the format argument of the share button's content description; nothing in this
   * adapter assigns it, so it keeps whatever value a caller sets.
   */
  @JvmField
  var count: Int = 0

  /**
   * Shows an article's footer: views and original link, the next article when the next section
   * is on, the tags and the editorial team, with separators between them.
   */
  fun submit(footer: FooterSectionDataView, general: GeneralSectionDataView, isNextSectionEnabled: Boolean) {
    // The order is fixed: footer, thin line, optional navigation plus thin line, tags, thin line,
    // editorial, thick line. That is 8 items when navigation is added and 6 otherwise.
    val itemList = mutableListOf<IDataView>()
    itemList.add(DetailFooterDataView(footer.viewCount, footer.url))
    itemList.add(VerticalThinSeparatorDataView)
    if (isNextSectionEnabled) {
      // When from returns null, neither the navigation item nor its separator is added, so two
      // thin separators never end up next to each other.
      NewsDetailNavigationDataView.from(general.nextArticle)?.let {
        itemList.add(it)
        itemList.add(VerticalThinSeparatorDataView)
      }
    }
    // The tags item is added even when there are no tags; its holder then binds an empty list.
    itemList.add(CommonTagsDataView(footer.tags.map { CommonTagItemDataView(it.name, it.slug) }))
    itemList.add(VerticalThinSeparatorDataView)
    // The avatars, names and contents lists are built from the same editorials, so index i refers
    // to the same editor in all three; the editorial binder relies on avatars and names lining up.
    itemList.add(
      DetailEditorialDataView(
        avatars = footer.editorials.map { it.avatar },
        names = footer.editorials.map { it.name },
        contents = footer.editorials,
      )
    )
    itemList.add(VerticalThickSeparatorDataView)
    // ListAdapter diffs the new list against the current one off the main thread, and each call
    // replaces the whole list.
    submitList(itemList)
  }

  /**
   * Each integer must match a case in onCreateViewHolder; for example, a CommonTagsDataView gives
   * 3, and 3 inflates view_common_tags.
   */
  override fun getItemViewType(position: Int): Int =
    when (currentList[position]) {
      is DetailFooterDataView -> 2
      is CommonTagsDataView -> 3
      is DetailEditorialDataView -> 4
      // The separators are matched by equality rather than with is, because a single shared object
      // is used for every separator.
      VerticalThinSeparatorDataView -> 0
      VerticalThickSeparatorDataView -> 1
      is NewsDetailNavigationDataView -> 5
      is DetailAdsDataView -> 6
      else -> throw IllegalStateException("Invalid data view!")
    }

  override fun onBindViewHolder(
    holder: RecyclerView.ViewHolder,
    position: Int
  ) {
    // The holder type picks the branch, and the item at the same position is cast to the matching
    // data view.
    val data: IDataView = currentList[position]
    when (holder) {
      is DetailFooterViewHolder -> {
        val binding = holder.binding
        val footer = data as DetailFooterDataView
        val viewsCount = footer.viewsCount
        // The left part shows only from 10000 views up: 9999 hides it and 10000 shows it. The
        // formatted count is set in both cases.
        binding.leftLayout.visibility = if (viewsCount >= 10000) View.VISIBLE else View.GONE
        binding.textRightLayout.text = viewsCount.formatPrettyNumber()
        val url = footer.url
        val btnShare: View = binding.rightLayout
        btnShare.contentDescription = btnShare.context.getString(R.string.news_desc_share_button, count)
        // The url is captured when this item is bound, so a rebound holder reports its new item's
        // url.
        btnShare.setOnClickListener { listener?.onOriginalLinkClick(url) }
      }
      is CommonTagsViewHolder -> {
        val binding = holder.binding
        val tagsData = data as CommonTagsDataView
        val label = binding.root.context.getString(R.string.news_tags_label)
        val rvTags = binding.tagList
        val root: View = binding.root
        // A holder creates its tags adapter once and reuses it on later binds. The click lambda
        // reads listener at click time, so a later listener change still takes effect.
        val tagsAdapter = (rvTags.adapter as? TagsAdapter)
          ?: TagsAdapter(onTagClick = { tag, source -> listener?.onTagClick(tag, source) }).also {
            it.label = label
          }
        rvTags.adapter = tagsAdapter
        // A new FlexboxLayoutManager is built and set on every bind, replacing the previous one.
        val manager = FlexboxLayoutManager(root.context)
        manager.flexDirection = 0
        manager.flexWrap = 1
        manager.justifyContent = 0
        rvTags.layoutManager = manager
        val decoration = FlexboxItemDecoration(root.context)
        decoration.setDrawable(root.context.getDrawable(R.drawable.quiz_tag_divider))
        decoration.setOrientation(FlexboxItemDecoration.BOTH)
        // The guard keeps one decoration per list; without it, each rebind would add another
        // divider.
        if (rvTags.itemDecorationCount == 0) {
          rvTags.addItemDecoration(decoration)
        }
        val tags = tagsData.tags
        val items = tagsAdapter.items
        // The items are refilled in place and then fully refreshed, so no tags from the holder's
        // previous item remain.
        items.clear()
        items.addAll(tags)
        tagsAdapter.notifyDataSetChanged()
      }
      is DetailEditorialViewHolder -> {
        val binding = holder.binding
        val editorial = data as DetailEditorialDataView
        val avatars = editorial.avatars
        val root: View = binding.root
        val tvTwoPlus = binding.editorialName
        // The contents list is captured on each bind, so a click reports this item's editors.
        root.setOnClickListener { listener?.onEditorialClick(editorial.contents) }
        // Visibility is reset first because a recycled holder may have been hidden by the
        // empty-list case below.
        root.visibility = View.VISIBLE
        val avatarViews = listOf(
          binding.topLeftEditorImage,
          binding.topRightEditorImage,
          binding.bottomLeftEditorImage,
          binding.bottomRightEditorImage
        )
        // With more than four editors only three avatars are shown next to a counter.
        val shownCount = if (avatars.size <= 4) avatars.size else 3
        // Example: with 4 avatars all four views load an image; with 6, the first three load and
        // the fourth is hidden below.
        avatarViews.take(shownCount).forEachIndexed { index, avatarView ->
          avatarView.visibility = View.VISIBLE
          val loader = Coil.imageLoader(avatarView.context)
          val request = ImageRequest.Builder(avatarView.context)
            .data(avatars[index])
            .target(avatarView)
            .placeholder(R.drawable.quiz_avatar_placeholder)
            .error(R.drawable.quiz_avatar_placeholder)
            .build()
          loader.enqueue(request)
        }
        // Hides the views past the shown count: with 2 avatars, indices 2 and 3 are hidden, and
        // with none, all four are hidden.
        avatarViews.subList(shownCount, 4).forEach { it.visibility = View.GONE }
        // The extra image and the counter appear only with more than four editors, which is the
        // three-avatar case.
        binding.editorialImage.visibility = if (avatars.size <= 4) View.GONE else View.VISIBLE
        tvTwoPlus.visibility = if (avatars.size <= 4) View.GONE else View.VISIBLE
        val names = editorial.names
        // An empty editorial list hides the whole item. The early return also skips names.first()
        // below, which would throw on an empty list.
        if (avatars.isEmpty()) {
          root.visibility = View.GONE
          return
        }
        val guidelines = listOf(binding.leftGuidline, binding.rightGuideline, binding.topGuideline)
        val tvEditorials = binding.editorText
        val clEditorials = binding.editor
        // One editor gives one bold name, two give both bold names joined by "dan", and more give
        // a first name plus a count of the others from a string resource.
        val text = when (avatars.size) {
          1 -> {
            // removeView takes the guidelines out of this holder's layout, and no later bind adds
            // them back.
            guidelines.forEach { clEditorials.removeView(it) }
            "<b>${names.first()}</b>"
          }
          2 -> {
            // With two avatars, takeLast(1) removes only the last guideline in the list,
            // topGuideline.
            guidelines.takeLast(avatars.size - 1).forEach { clEditorials.removeView(it) }
            names.take(2).joinToString(" dan ") { "<b>$it</b>" }
          }
          else -> {
            // Splits the names into those equal to the first name and the rest, and the size of
            // the rest fills the others string. Example: three different names give two others; a
            // repeat of the first name is not counted.
            val (firstNames, otherNames) = names.partition { it == names.first() }
            // Only the first space-separated word of the first name is shown.
            val firstName = firstNames.first().split(" ").first()
            val othersText = root.context.getString(R.string.news_editorial_others, otherNames.size.toString())
            if (avatars.size > 4) {
              tvTwoPlus.text = "<b>${avatars.size - 5}+</b>".htmlToSpanned(null)
            }
            "$firstName $othersText"
          }
        }
        // The text contains <b> tags, so htmlToSpanned turns it into bold spans.
        tvEditorials.text = text.htmlToSpanned(null)
        tvEditorials.contentDescription = root.context.getString(R.string.news_desc_editorial)
      }
      is NewsDetailNavigationViewHolder -> {
        val binding = holder.binding
        val navigation = data as NewsDetailNavigationDataView
        val onClick: () -> Unit = { listener?.onNavigationClick() }
        val llContent: View = binding.linearLayout
        val root: View = binding.root
        // The cast assumes the content view's params support margins. Both margins are set to 80
        // dp, converted to pixels, on every bind.
        val params = llContent.layoutParams as ViewGroup.MarginLayoutParams
        params.marginStart = 80.dpToPx()
        params.marginEnd = 80.dpToPx()
        llContent.layoutParams = params
        binding.newsDetailTitle.text = navigation.title
        // The dark theme uses its own publisher logo.
        val logo = if (root.context.isDarkTheme()) navigation.publisherLogoDark else navigation.publisherLogo
        val ivPublisher = binding.logo
        val publisherLoader = Coil.imageLoader(ivPublisher.context)
        val publisherRequest = ImageRequest.Builder(ivPublisher.context)
          .data(logo)
          .target(ivPublisher)
          .build()
        publisherLoader.enqueue(publisherRequest)
        val cover = binding.img2
        val coverLoader = Coil.imageLoader(cover.context)
        val coverRequest = ImageRequest.Builder(cover.context)
          .data(navigation.coverUrl)
          .target(cover)
          .placeholder(R.drawable.quiz_cover_placeholder)
          .error(R.drawable.quiz_cover_placeholder)
          .build()
        coverLoader.enqueue(coverRequest)
        // The locked text is shown only when the item is flagged as over 18.
        binding.lockedText.visibility = if (!navigation.isOver18) View.GONE else View.VISIBLE
        // The language label is hidden on every bind in this footer.
        binding.newsInLanguage.visibility = View.GONE
        root.setOnClickListener { onClick() }
      }
      is DetailAdsViewHolder -> holder.bind(data as DetailAdsDataView)
      is CommonThickVerticalSeparatorViewHolder -> {
        // Nothing to do.
      }
      is CommonThinVerticalSeparatorViewHolder -> {
        // Nothing to do.
      }
      else -> throw IllegalStateException("Invalid ViewHolder type!")
    }
  }

  /**
   * Views are inflated with attachToRoot false because RecyclerView attaches each view itself.
   */
  override fun onCreateViewHolder(
    parent: ViewGroup,
    viewType: Int
  ): RecyclerView.ViewHolder {
    val inflater = LayoutInflater.from(parent.context)

    return when (viewType) {
      2 -> DetailFooterViewHolder(
        ViewNewsDetailFooterBinding.bind(
          inflater.inflate(R.layout.view_news_detail_footer, parent, false)
        )
      )
      4 -> DetailEditorialViewHolder(
        ViewNewsDetailEditorialBinding.bind(
          inflater.inflate(R.layout.view_news_detail_editorial, parent, false)
        )
      )
      5 -> NewsDetailNavigationViewHolder(
        ViewNewsDetailNavigationBinding.bind(
          inflater.inflate(R.layout.view_news_detail_navigation, parent, false)
        )
      )
      3 -> CommonTagsViewHolder(
        ViewCommonTagsBinding.bind(
          inflater.inflate(R.layout.view_common_tags, parent, false)
        )
      )
      0 -> CommonThinVerticalSeparatorViewHolder(
        ViewLineThinBinding.bind(
          inflater.inflate(R.layout.view_line_thin, parent, false)
        )
      )
      1 -> CommonThickVerticalSeparatorViewHolder(
        ViewLineThickBinding.bind(
          inflater.inflate(R.layout.view_line_thick, parent, false)
        )
      )
      6 -> DetailAdsViewHolder(
        ViewCommonBannerAdsBinding.inflate(inflater, parent)
      )
      else -> throw IllegalStateException("Invalid view type given!")
    }
  }

  /**
   * Calls cleanup on ads holders as they go into the recycled pool; other holders are left
   * unchanged until they are bound again.
   */
  override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
    super.onViewRecycled(holder)
    when (holder) {
      is DetailAdsViewHolder -> holder.cleanup()
      else -> Unit // Nothing needs to happen on recycle.
    }
  }

}
