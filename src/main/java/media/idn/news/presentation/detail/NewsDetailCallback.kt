/*
 * Routes values from the news detail screen into one callback whose kind, fixed at construction,
 * decides how the input is cast and handled. Kind 0 takes a container state and dispatches Init
 * for the article at the fragment's position argument. Kind 1 wires a share sheet's channel choice
 * back to the view model. Kind 2 renders a NewsDetailViewState into the publisher logo, the
 * article and footer adapters, the sticky next-article bar, scroll listeners and ad slots. Any
 * other kind handles one-off effects such as navigation, image preview and sharing, and the share
 * effect builds the kind-1 callback.
 */
package media.idn.news.presentation.detail

import android.view.View
import androidx.core.os.bundleOf
import coil.Coil
import coil.request.ImageRequest
import media.idn.core.base.IDataView
import media.idn.core.extension.isDarkTheme
import media.idn.core.extension.openFragment
import media.idn.core.presentation.widget.bottomsheet.share.IDNShareBottomSheet
import media.idn.core.presentation.widget.common.CommonTagItemDataView
import media.idn.core.presentation.widget.common.CommonTagsDataView
import media.idn.core.util.IDNShareHelper
import media.idn.navigation.IExploreRouter
import media.idn.navigation.IInAppBrowserRouter
import media.idn.news.R
import media.idn.news.presentation.detail.container.NewsDetailContainerViewState
import media.idn.news.presentation.detail.preview.container.NewsDetailPreviewContainerFragment
import media.idn.news.presentation.detail.view.NewsDetailNavigationDataView
import media.idn.news.presentation.detail.view.content.DetailAdsDataView
import media.idn.news.presentation.detail.view.content.DetailAuthorDataView
import media.idn.news.presentation.detail.view.content.DetailCoverDataView
import media.idn.news.presentation.detail.view.content.DetailParagraphDataView
import media.idn.news.presentation.detail.view.content.DetailSummaryDataView
import media.idn.news.presentation.detail.view.content.DetailTitleDataView
import media.idn.news.presentation.detail.view.content.DetailTypeAds
import media.idn.news.presentation.detail.view.footer.DetailEditorialDataView
import media.idn.news.presentation.detail.view.footer.DetailFooterDataView
import media.idn.news.presentation.detail.view.footer.VerticalThickSeparatorDataView
import media.idn.news.presentation.detail.view.footer.VerticalThinSeparatorDataView
import media.idn.news.util.NewsShareHelper
import org.koin.android.ext.android.getKoinScope

/**
 * Each instance serves one kind for its whole life; passing an input of the wrong type for that
 * kind fails with a ClassCastException at the unchecked casts below.
 */
class NewsDetailCallback(
  val fragment: NewsDetailFragment, val kind: Int
) : Function1<Any?, Unit> {

  override operator fun invoke(input: Any?) {
    when (kind) {
      0 -> {
        val state = input as NewsDetailContainerViewState
        // A missing "position" argument reads as 0 from the Bundle, and a position outside the
        // articles list throws when indexed.
        val position = fragment.requireArguments().getInt("position")
        val dataView = state.articles[position]

        fragment.viewModel().dispatch(NewsDetailIntent.Init(dataView))
      }
      1 -> {
        val sheet = input as IDNShareBottomSheet
        // Selections that arrive without a shareable are dropped, so only a non-null shareable
        // reaches the view model.
        sheet.setOnChannelSelected { channelKey, shareable ->
          if (shareable != null) {
            fragment.viewModel().dispatch(
              NewsDetailIntent.HandleShareBottomSheetChannel(channelKey, shareable)
            )
          }
        }
      }
      2 -> {
        val state = input as NewsDetailViewState

        // Idle renders nothing; Init does the full render and LoadRelatedArticle only refreshes
        // the related adapter.
        when (val s = state.status) {
          NewsDetailStatus.Idle -> Unit
          NewsDetailStatus.Init -> {
            val articleData = state.articleData
            val navigation = state.config
            val general = articleData.general
            val content = articleData.content
            val footer = articleData.footer

            // render publisher logo
            if (general != null) {
              val publisher = general.publisher

              // context is null once the fragment is detached, so darkTheme can be null; only an
              // explicit true picks the dark logo, and anything else uses the light one.
              val darkTheme = fragment.context?.isDarkTheme()
              val logoUrl = if (darkTheme == true) {
                publisher.darkLogoUrl
              } else {
                publisher.lightLogoUrl
              }

              publisher.run {
                // binding!! throws if the view binding has been cleared, so this render must only
                // run while the fragment's view exists.
                fragment.binding!!.publisherLogo.run {
                  contentDescription = fragment.getString(R.string.desc_article_publisher, fragment.articleNumber())
                  val imageLoader = Coil.imageLoader(context)
                  imageLoader.enqueue(
                    ImageRequest.Builder(context)
                      .data(logoUrl)
                      .target(this)
                      .build()
                  )
                }
                // slug resolves against the publisher receiver of the enclosing run, so a tap
                // dispatches the publisher's slug.
                fragment.binding!!.publisherLogo.setOnClickListener {
                  fragment.viewModel().dispatch(NewsDetailIntent.OnClickPublisher(slug))
                }
              }
            }

            // render content
            if (general != null && content != null) {
              fragment.articleAdapter.run {
                // The list is copied so header items can be inserted without changing the state's
                // own content list.
                val contentList = content.contentList.toMutableList()

                val titleView = general.category.let {
                  DetailTitleDataView(
                    it.slug,
                    it.name,
                    general.createdAt,
                    general.title,
                    general.shareLink,
                    general.isOver18,
                  )
                }

                val authorView = general.author.let {
                  DetailAuthorDataView(
                    publisherSlug = it.slug,
                    publisherUrl = it.imageUrl,
                    type = it.type,
                  )
                }

                val coverView = DetailCoverDataView(coverUrl = general.coverUrl, coverCaption = general.coverCaption)
                // Only the last summary item is lifted into the header; when there is none, the
                // header has no summary.
                val summaryView = contentList.findLast { item -> item is DetailSummaryDataView } as? DetailSummaryDataView

                // Header order is fixed: cover, title, summary if found, author. For example,
                // content [P1, S, P2] becomes [cover, title, S, author, P1, P2] once S is removed
                // and the header is prepended at index 0.
                val reorderedList = mutableListOf<IDataView>().also {
                  it.add(coverView)
                  it.add(titleView)
                  if (summaryView != null) {
                    it.add(summaryView)
                    contentList.remove(summaryView)
                  }
                  it.add(authorView)
                }
                contentList.addAll(0, reorderedList)
                submitList(contentList.toList())
              }
            }

            // render footer
            if (footer != null && general != null) {
              fragment.footerAdapter.run {
                val itemList = mutableListOf<IDataView>()

                itemList.add(DetailFooterDataView(footer.viewCount, general.promotor))
                itemList.add(VerticalThinSeparatorDataView)

                // The next-article row and its separator appear in the footer only when footer
                // navigation is enabled in the config.
                if (navigation.enableShowFooterNavigation) {
                  val footerNavigation = NewsDetailNavigationDataView.create(general.nextArticle)
                  itemList.add(footerNavigation)
                  itemList.add(VerticalThinSeparatorDataView)
                }

                val tags = footer.tagsList.map {
                  CommonTagItemDataView(it.title, it.slug)
                }
                itemList.add(CommonTagsDataView(tags))
                itemList.add(VerticalThinSeparatorDataView)

                // unzip splits the role/name pairs into two parallel lists, so first[i] is the
                // role of second[i]; no editors gives two empty lists.
                val editorials = footer.editorsList.map {
                  it.role to it.name
                }.unzip()
                itemList.add(DetailEditorialDataView(editorials.first, editorials.second))
                itemList.add(VerticalThickSeparatorDataView)

                submitList(itemList.toList())
              }
            }

            // render next article navigation
            if (general != null) {
              // This branch needs only general, so the sticky bar is rendered even when footer is
              // null.
              val nextArticleNavigation = NewsDetailNavigationDataView.create(general.nextArticle)

              val onClickNextNavigation = {
                fragment.viewModel().dispatch(NewsDetailIntent.OnClickNavigationArticle)
              }

              if (!navigation.enableShowNextArticleNavigation) {
                // close navigation
                fragment.setNavigationVisible(isVisible = false)
              } else {
                fragment.binding!!.navigationArticleContent.run {
                  val number = fragment.articleNumber()
                  titleView.run {
                    maxLines = 2
                    text = nextArticleNavigation.title
                    contentDescription = context.getString(
                      R.string.desc_article_next_article_title,
                      number,
                    )
                  }

                  // The theme check here uses the binding root's context, so unlike the logo
                  // branch it never sees a null context.
                  val darkTheme = root.context.isDarkTheme()
                  val shareUrl = if (darkTheme) {
                    nextArticleNavigation.shareUrlDark
                  } else {
                    nextArticleNavigation.shareUrlLight
                  }
                  shareImage.contentDescription = shareImage.context.getString(R.string.desc_article_share, number)
                  val imageLoader = Coil.imageLoader(shareImage.context)
                  imageLoader.enqueue(
                    ImageRequest.Builder(shareImage.context)
                      .data(shareUrl)
                      .target(shareImage)
                      .build()
                  )

                  // The cover shows the small placeholder while loading and on failure; the share
                  // image gets neither.
                  val coverLoader = Coil.imageLoader(cover.context)
                  coverLoader.enqueue(
                    ImageRequest.Builder(cover.context)
                      .data(nextArticleNavigation.coverUrl)
                      .target(cover)
                      .placeholder(R.drawable.placeholder_news_image_small)
                      .error(R.drawable.placeholder_news_image_small)
                      .build()
                  )
                  tvOver18.visibility = if (nextArticleNavigation.isOver18) View.VISIBLE else View.GONE
                  ivChevron.visibility = View.GONE

                  root.contentDescription = root.context.getString(R.string.desc_article_next_article, number)
                  root.setOnClickListener { onClickNextNavigation() }

                  secondaryText.contentDescription = root.context.getString(
                    R.string.desc_article_next_article_label,
                    number,
                  )
                }

                fragment.setNavigationVisible(isVisible = true)
              }
            }

            // attach scrolling listener
            if (navigation.enableShowFooterNavigation) {
              // Removing before adding keeps each listener registered once when Init is rendered
              // again, since RecyclerView calls a listener once per registration.
              fragment.binding!!.recyclerView.removeOnScrollListener(fragment.hideArticleNextStickyOnScrollLister)
              fragment.binding!!.recyclerView.addOnScrollListener(fragment.hideArticleNextStickyOnScrollLister)
            }
            fragment.binding!!.recyclerView.removeOnScrollListener(fragment.loadRelatedArticleOnScrollListener)
            fragment.binding!!.recyclerView.addOnScrollListener(fragment.loadRelatedArticleOnScrollListener)

            // Ad placement reads the view model's current state, not the rendered input, so it
            // uses the topic and ad config as they are at this moment.
            val renderState = fragment.viewModel().currentState as NewsDetailViewState
            val topic = renderState.articleData.general?.category?.slug
            if (topic != null) {
              val adsConfig = renderState.adsConfig
              // Spaces are stripped from the topic slug for the ad sub-tag, e.g. "top news"
              // becomes "topnews".
              val subTag = topic.replace(" ", "")

              // setup content ads
              fragment.articleAdapter.run {
                val adsList = currentList.toMutableList()

                // Order matters: INARTICLE2's position comes from currentList indices, so it must
                // be inserted into the copy before the leaderboard and INARTICLE1 shift items.
                // Those two search adsList itself, so their indices already include earlier
                // insertions.
                if (adsConfig.showInArticle2) {
                  val adsView = DetailAdsDataView.create(subTag = subTag, adsType = DetailTypeAds.INARTICLE2)
                  // An equal ad view already in the list is skipped, so re-rendering does not add
                  // it twice.
                  if (!currentList.contains(adsView)) {
                    // try each view type pattern from the first item of view type 2, else look for five items of view type 3 from the top
                    val patterns = listOf(listOf(2, 4, 3), listOf(2, 4), listOf(2, 3, 3))
                    val fallbackPattern = List(5) { 3 }
                    var found = -1
                    if (currentList.isNotEmpty()) {
                      // Patterns are tried in order from the first item of view type 2, and the
                      // first non -1 result wins.
                      val firstIndex = currentList.indices.firstOrNull { getItemViewType(it) == 2 } ?: -1
                      if (firstIndex != -1) {
                        for (pattern in patterns) {
                          found = findViewTypePattern(firstIndex, pattern)
                          if (found != -1) break
                        }
                      } else {
                        found = findViewTypePattern(0, fallbackPattern)
                      }
                    }
                    // The ad goes right after the returned index; a match at 6 inserts at 7. No
                    // match, or an empty list, leaves the copy unchanged.
                    val insertPosition = if (found == -1) -1 else found + 1
                    if (insertPosition != -1) {
                      adsList.add(insertPosition, adsView)
                    }
                  }
                }

                if (adsConfig.showLeaderboard) {
                  val adsView = DetailAdsDataView.create(subTag = subTag, adsType = DetailTypeAds.LEADERBOARD)
                  if (!adsList.contains(adsView)) {
                    // The leaderboard sits directly before the author: with the author at index 3
                    // it lands at 3 and the author moves to 4. Without an author it is skipped.
                    val authorIndex = adsList.indexOfFirst { it is DetailAuthorDataView }
                    if (authorIndex != -1) {
                      adsList.add(authorIndex, adsView)
                    }
                  }
                }

                if (adsConfig.showInArticle1) {
                  val adsView = DetailAdsDataView.create(subTag = subTag, adsType = DetailTypeAds.INARTICLE1)
                  if (!adsList.contains(adsView)) {
                    val paragraphIndex = adsList.indexOfFirst { it is DetailParagraphDataView }
                    if (paragraphIndex != -1) {
                      // INARTICLE1 goes just after the first paragraph; a first paragraph at index
                      // 5 puts the ad at 6.
                      adsList.add(paragraphIndex + 1, adsView)
                    }
                  }
                }

                // The copy is submitted even when no ad was added.
                submitList(adsList)
              }

              // setup footer ads
              fragment.footerAdapter.run {
                val adsList = currentList.toMutableList()

                if (adsConfig.showInArticle3) {
                  val adsView = DetailAdsDataView.create(subTag = subTag, adsType = DetailTypeAds.INARTICLE3)
                  if (!currentList.contains(adsView)) {
                    // The footer ad goes before the first item of view type 3; currentList indices
                    // still match adsList because nothing has been inserted into the copy yet.
                    val position = currentList.indices.firstOrNull { getItemViewType(it) == 3 }
                    if (position != null) {
                      adsList.add(position, adsView)
                    }
                  }
                }

                submitList(adsList)
              }
            }
          }
          is NewsDetailStatus.LoadRelatedArticle -> {
            val relatedArticles = (fragment.viewModel().currentState as NewsDetailViewState)
              .articleData
              .relatedArticles
            // When related articles are absent, nothing is updated for any load status.
            if (relatedArticles != null) {
              // Loading and Success both pass true; only Error passes false.
              when (s) {
                NewsDetailStatus.LoadRelatedArticle.Loading -> fragment.relatedAdapter.updateState(relatedArticles, true)
                NewsDetailStatus.LoadRelatedArticle.Success -> fragment.relatedAdapter.updateState(relatedArticles, true)
                NewsDetailStatus.LoadRelatedArticle.Error -> fragment.relatedAdapter.updateState(relatedArticles, false)
              }
            }
          }
        }
      }
      else -> {
        // Effects not matched by a branch below are ignored.
        when (val effect = (input as NewsDetailEffect)) {
          is NewsDetailEffect.PreviewImage -> {
            val dialog = NewsDetailPreviewImageDialogFragment(
              fragment.childFragmentManager,
              effect.imageUrl,
            )
            // The dialog is shown on the same child fragment manager it was built with, under a
            // fixed tag.
            dialog.show(
              dialog.hostFragmentManager,
              "news_detail_preview_image"
            )
          }
          is NewsDetailEffect.NavigateToDetailPreviewContainer -> {
            // The empty result is posted even if the activity is null, in which case the preview
            // container is not opened.
            fragment.parentFragmentManager.setFragmentResult("REQ_KEY_ROUTE_TO_RELATED", bundleOf())
            val args = NewsDetailPreviewContainerFragment.createArguments(
              publishDateTime = effect.publishDateTime,
              slug = effect.slug,
              hashId = effect.hashId,
            )
            fragment.activity?.openFragment(
              fragment = NewsDetailPreviewContainerFragment().apply {
                arguments = args
              },
              fragmentTag = "DETAIL_PREVIEW_CONTAINER",
            )
          }
          is NewsDetailEffect.NavigateToInAppBrowser -> {
            // open runs regardless of context, but navigate only runs while the fragment has a
            // context.
            val inAppBrowserRouter = fragment.getKoinScope().get<IInAppBrowserRouter>()
            inAppBrowserRouter.open(url = effect.url)
            fragment.context?.let {
              inAppBrowserRouter.navigate(from = it)
            }
          }
          is NewsDetailEffect.OnNavigationClick -> {
            // Only an empty result under this key is sent to the parent fragment manager; the
            // listener for that key handles the click.
            fragment.parentFragmentManager.setFragmentResult("REQ_KEY_DETAIL_CLICK_NAVIGATION", bundleOf())
          }
          is NewsDetailEffect.NavigateToExploreDetailCategory -> {
            // Same pattern as the in-app browser: open always runs, navigate only with a context.
            val exploreRouter = fragment.getKoinScope().get<IExploreRouter>()
            exploreRouter.openCategory(categorySlug = effect.categorySlug)
            fragment.context?.let {
              exploreRouter.navigate(from = it)
            }
          }
          is NewsDetailEffect.NavigateToExploreDetailPublisher -> {
            val exploreRouter = fragment.getKoinScope().get<IExploreRouter>()
            exploreRouter.openPublisher(publisherSlug = effect.publisherSlug)
            fragment.context?.let {
              exploreRouter.navigate(from = it)
            }
          }
          is NewsDetailEffect.NavigateToExploreDetailMoment -> {
            val exploreRouter = fragment.getKoinScope().get<IExploreRouter>()
            exploreRouter.openMoment(momentSlug = effect.momentSlug)
            fragment.context?.let {
              exploreRouter.navigate(from = it)
            }
          }
          is NewsDetailEffect.RenderShareBottomSheet -> {
            // The share sheet is shown only while the fragment has a context.
            fragment.context?.let {
              val shareHelper = NewsShareHelper(
                context = it,
                type = IDNShareHelper.Type.NEWS,
                label = effect.shareLabel,
                title = effect.shareTitle,
                excerpt = effect.shareExcerpt,
                deepLink = effect.shareUrl,
                coverUrl = effect.shareCoverUrl,
                publisherSlug = effect.sharePublisherSlug,
                keyId = effect.shareKey,
              )
              // The kind-1 callback passed here casts its input to IDNShareBottomSheet and hooks
              // the channel listener back to the view model.
              IDNShareBottomSheet.show(fragment.childFragmentManager, shareHelper, NewsDetailCallback(fragment, 1))
            }
          }
        }
      }
    }
  }
}
