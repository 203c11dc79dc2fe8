/*
 * Builds and binds the home-screen headline carousel cards and decides what happens when a card or
 * its share button is tapped. createViewHolder wraps a new IDNCarouselHeadline in a view holder.
 * bindViewHolder then fills it from the item, sets accessibility descriptions and attaches a
 * listener. For a tap, the listener tracks the click and routes by headline type to an article, an
 * event detail or a link. For a share tap, it shows a share sheet built from the config prepared
 * at bind time.
 */
package media.idn.news.presentation.home.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import media.idn.core.extension.scanForActivity
import media.idn.core.framework.vendors.firebase.IDNFirebaseAnalytics
import media.idn.core.presentation.uicomponents.IDNCarouselHeadline
import media.idn.core.presentation.uicomponents.IDNCarouselHeadline.HeadlineType.ARTICLE
import media.idn.core.presentation.uicomponents.IDNCarouselHeadline.HeadlineType.EVENT
import media.idn.core.presentation.uicomponents.IDNCarouselHeadline.HeadlineType.OTHER
import media.idn.core.presentation.uicomponents.IDNCarouselHeadlineViewHolder
import media.idn.core.presentation.widget.bottomsheet.share.IDNShareBottomSheet
import media.idn.core.presentation.widget.imageslider.viewpager.CarouselViewPagerItem
import media.idn.core.presentation.widget.imageslider.viewpager.CarouselViewPagerListener
import media.idn.core.util.IDNShareHelper
import media.idn.core.util.link.IDNLinkHandler
import media.idn.navigation.INewsRouter
import media.idn.news.R
import media.idn.news.eventTracker.SectionHeadline
import media.idn.news.util.HeadlineShareHelper

internal class NewsHomeHeadlineCarouselListener : CarouselViewPagerListener {

    override fun createViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        return IDNCarouselHeadlineViewHolder(IDNCarouselHeadline(parent.context, null, 0, false))
    }
    /**
     * Every item bound here must be a NewsHomeHeadlineItemDataView; any other
     * CarouselViewPagerItem makes the cast below throw.
     */
    override fun bindViewHolder(holder: RecyclerView.ViewHolder, item: CarouselViewPagerItem, position: Int) {
        super.bindViewHolder(holder, item, position)

        if (holder is IDNCarouselHeadlineViewHolder) {
            val headline = holder.headline
            val view = item as NewsHomeHeadlineItemDataView
            val dataImage = view.image
            val type = view.type

            headline.coverImage = dataImage
            headline.date = view.releaseDate
            headline.title = view.title
            // A missing category is shown as an empty string rather than null.
            headline.category = view.category?.name ?: ""
            headline.isAdultContent = view.isAdult
            headline.headlineType = type

            // Labels are one-based, so position 0 gives "Home_Carousel_Card-1".
            headline.binding.root.contentDescription = "Home_Carousel_Card-${position + 1 }"
            headline.binding.imageEnd.contentDescription = "Home_Carousel_Share-${position + 1 }"

            // The share config is built once per bind and captured by the share callback. Only
            // ARTICLE maps to the NEWS share type; EVENT and OTHER both use the EVENT share type.
            val config = HeadlineShareHelper(
                context = headline.context,
                type = if (type == ARTICLE) IDNShareHelper.Type.NEWS else IDNShareHelper.Type.EVENT,
                headlineType = type,
                title = view.title,
                coverUrl = view.image,
                slug = view.slug,
                url = view.url,
                key = view.key,
                publisherSlug = view.publisher?.slug,
                isRedirect = view.isRedirect
            )
            headline.setListener(object : IDNCarouselHeadline.Listener {
                override fun onShareClick() {
                    // The share sheet needs an activity's fragment manager; if none is found from
                    // the view's context, the tap does nothing.
                    headline.context.scanForActivity()?.let { ownerActivity ->

                        val headlineType = view.type
                        // Share taps are tracked only for EVENT and OTHER headlines; ARTICLE
                        // shares open the sheet without an analytics event.
                        when (headlineType) {
                            EVENT, OTHER -> {
                                IDNFirebaseAnalytics.trackEvent(SectionHeadline.ClickShare(view))
                            }

                            else -> {
                                //ignore this event
                            }
                        }

                        // The completion callback is empty, so nothing follows once the sheet is
                        // handled.
                        IDNShareBottomSheet.show(
                            ownerActivity.supportFragmentManager, config
                        ) { }
                    }
                }

                override fun onClick() {
                    // Every tap is tracked before routing, with the zero-based adapter position.
                    IDNFirebaseAnalytics.trackEvent(SectionHeadline.ClickHeadline(view, position))
                    val context = headline.context

                    val headlineType = view.type
                    val sharedUrl = view.url

                    // ARTICLE opens the article by slug and uuid through the news router. EVENT
                    // either opens its URL directly, when it is a redirect, or opens event detail
                    // through the explore router. OTHER always opens the URL.
                    when (headlineType) {
                        ARTICLE -> {
                            // A new locator is created on each tap, so the router is looked up
                            // again at click time rather than held by the view holder.
                            val newsRouter = NewsRouterLocator().lazyNewsRouter.value
                            newsRouter.openArticle(
                                articleSlug = view.slug,
                                source = "Homepage",
                                sourceType = INewsRouter.NewsSourceType.HEADLINE.value,
                                articleUuid = view.uuid,
                                articleUrl = null,
                            )
                            newsRouter.navigate(context)
                        }

                        EVENT -> {
                            val isRedirectUrl = view.isRedirect
                            if (isRedirectUrl) {
                                IDNLinkHandler.openLink(context, sharedUrl) { _, _ -> }
                            } else {
                                val exploreRouter = ExploreRouterLocator().lazyExploreRouter.value
                                exploreRouter.openEventDetail(
                                    slug = view.slug,
                                    sourcePage = "Homepage",
                                )
                                exploreRouter.navigate(context)
                            }
                        }

                        OTHER -> {
                            IDNLinkHandler.openLink(context, sharedUrl) { _, _ -> }
                        }
                    }
                }
            })

            // Each string resource is formatted with the one-based position, matching the
            // numbering used for the share button.
            val accessibilityIdRoot = headline.context.getString(R.string.news_desc_headline_card, position + 1)
            val accessibilityIdDate = headline.context.getString(R.string.news_desc_headline_date, position + 1)
            val accessibilityIdTitle = headline.context.getString(R.string.news_desc_headline_title, position + 1)
            val accessibilityIdCategory = headline.context.getString(R.string.news_desc_headline_category, position + 1)

            // The root description set earlier is replaced here, while the share button keeps its
            // earlier label.
            headline.binding.apply {
                root.contentDescription = accessibilityIdRoot
                date.contentDescription = accessibilityIdDate
                title.contentDescription = accessibilityIdTitle
                category.contentDescription = accessibilityIdCategory
            }
        }
    }
}
