/*
 * Builds the analytics events raised on the explore search screens, with one subclass per user
 * action, each giving an event name and a Bundle of string-keyed parameters. Callers build a
 * subclass from the news item, member, tab, keyword or flag involved, then read eventName and call
 * toBundle(). Each toBundle() call makes a new Bundle with bundleOf, and nothing is shared between
 * instances. Many keys are sent as empty strings, so an event carries its full key set even when
 * there is no data for them. The Tab enum picks the per-tab screen names used by the tab-related
 * events.
 */
package media.idn.explore.eventTracker

import android.os.Bundle
import androidx.core.os.bundleOf
import media.idn.core.base.ITrackerEvent
import media.idn.core.extension.formatDate
import media.idn.explore.presentation.search.member.SearchMemberDataView
import media.idn.explore.presentation.search.news.SearchNewsDataView

/**
 * Sealed, so every search event type is declared here and a `when` over SearchTracker can be
 * exhaustive without an else branch.
 */
sealed class SearchTracker : ITrackerEvent {

    /**
     * Sent when a news search result is shared. The medium argument goes into item_name, and the
     * author, tags and updated date come from the data view, unlike ClickArticle, which sends
     * those keys empty.
     */
    class ArticleShareContent(val dataView: SearchNewsDataView, val medium: String) :
        SearchTracker() {
        override val eventName: String get() = "share_content"

        /**
         * Computed once at construction and reused for origin, screen_name and section. For
         * example, category name "news" and id "42" give "idn_app-berita-detail-news-42".
         */
        private val origin = "idn_app-berita-detail-${dataView.category.name}-${dataView.id}"
        /**
         * When author, tags or updatedDate is null, the `?.` chains yield null and bundleOf stores
         * a null value under that key rather than leaving the key out. Tags are joined with
         * commas, so ["a", "b"] becomes "a,b". Dates are formatted to the "yyyy-MM-dd HH:mm:ss"
         * pattern.
         */
        override fun toBundle() = bundleOf(
            "content_category" to dataView.category.name,
            "content_creator_fullname" to dataView.author?.fullname,
            "content_creator_id" to dataView.author?.id,
            "content_creator_role" to "author",
            "content_creator_username" to "",
            "content_id" to dataView.id,
            "content_published_date" to dataView.publishedDate.formatDate(
                pattern = "yyyy-MM-dd HH:mm:ss"
            ),
            "content_publisher" to ITrackerEvent.publisherName(dataView.publisher.value),
            "content_slug" to dataView.slug,
            "content_subcategory" to "",
            "content_tag" to dataView.tags?.joinToString(
                separator = ","
            ) { it },
            "content_title" to dataView.title,
            "content_type" to "editorial",
            "content_updated_date" to dataView.updatedDate?.formatDate(
                pattern = "yyyy-MM-dd HH:mm:ss"
            ),
            "destination" to "",
            "item_name" to medium,
            "origin" to origin,
            "page_type" to "search",
            "position" to "",
            "screen_name" to origin,
            "section" to origin,
            "section_name" to "",
        )

        companion object {
            internal const val CODE_DEFAULT = 0
        }
    }

    /**
     * Sent when a news result in the Berita tab is tapped. Destination is the article detail path,
     * and the search tab screen fills origin, screen_name and section.
     */
    class ClickArticle(val dataView: SearchNewsDataView) : SearchTracker() {
        override val eventName: String get() = "click_article"

        /**
         * Fixed string for the news tab's search screen. It is used for origin, screen_name and
         * section alike.
         */
        private val originScreen = "idn_app-explore-search-tab_berita-search berita"
        /**
         * Same format as the share event's origin, but here it is the destination. For example,
         * category "news" and id "42" give "idn_app-berita-detail-news-42".
         */
        private val detailPath =
            "idn_app-berita-detail-${dataView.category.name}-${dataView.id}"

        override fun toBundle() = bundleOf(
            "content_category" to dataView.category.name,
            "content_creator_fullname" to "",
            "content_creator_id" to "",
            "content_creator_role" to "author",
            "content_creator_username" to "",
            "content_id" to dataView.id,
            "content_published_date" to dataView.publishedDate.formatDate(
                pattern = "yyyy-MM-dd HH:mm:ss"
            ),
            "content_publisher" to ITrackerEvent.publisherName(dataView.publisher.value),
            "content_slug" to dataView.slug,
            "content_subcategory" to "",
            "content_tag" to "",
            "content_title" to dataView.title,
            "content_type" to "editorial",
            "content_updated_date" to "",
            "destination" to detailPath,
            "origin" to originScreen,
            "page_type" to "search-index",
            "screen_name" to originScreen,
            "section" to originScreen,
            "section_name" to "Berita",
        )

        companion object
    }

    /**
     * A data object, because the event carries no data of its own. Its bundle is constant and
     * always names the member search tab as origin, screen_name and section.
     */
    data object ClickLogin : SearchTracker() {
        override val eventName: String get() = "click_login"
        override fun toBundle() = bundleOf(
            "destination" to "https://account.example",
            "duration_since_content_start" to "",
            "duration_since_event_start" to "",
            "item_name" to "",
            "origin" to "idn_app-explore-search-tab_member-search member",
            "page_type" to "",
            "position" to "",
            "screen_name" to "idn_app-explore-search-tab_member-search member",
            "section" to "idn_app-explore-search-tab_member-search member",
        )
    }

    /**
     * A data class, so two instances with the same uuid are equal. Only uuid and the derived
     * destination vary; the profile fields are sent as empty strings.
     */
    data class ClickCreatorProfile(val uuid: String) : SearchTracker() {
        override val eventName: String get() = "click_creator_profile"

        /**
         * For example, uuid "u1" gives "idn_app-profile-u1".
         */
        private val profileDestination = "idn_app-profile-$uuid"
        override fun toBundle() = bundleOf(
            "date_of_birth" to "",
            "follower" to "",
            "following" to "",
            "gender" to "",
            "join_date" to "",
            "last_login" to "",
            "location" to "",
            "role" to "",
            "pseudo_id" to "",
            "session_id" to "",
            "topic_preference" to "",
            "uuid" to uuid,
            "destination" to profileDestination,
            "duration_since_content_start" to "",
            "duration_since_event_start" to "",
            "item_name" to "",
            "origin" to "idn_app-explore-search",
            "page_type" to "search-index",
            "page_type_var" to "",
            "position" to "",
            "screen_name" to "idn_app-explore-search",
            "section" to "idn_app-explore-search",
            "section_name" to "",
        )

        companion object
    }

    /**
     * Carries the same keys and values as FollowUser, including page_type "search-member" and the
     * member tab screen strings. The two differ only in eventName, "click_follow" versus
     * "follow_user".
     */
    data class ClickFollow(val dataView: SearchMemberDataView.Member) : SearchTracker() {
        override val eventName: String get() = "click_follow"

        override fun toBundle() = bundleOf(
            "date_of_birth" to "",
            "follower" to "",
            "following" to "",
            "gender" to "",
            "join_date" to "",
            "last_login" to "",
            "location" to "",
            "role" to "",
            "uuid" to dataView.uuid,
            "duration_since_content_start" to "",
            "duration_since_event_start" to "",
            "origin" to "idn_app-explore-search-tab_member-search member",
            "page_type" to "search-member",
            "screen_name" to "idn_app-explore-search-tab_member-search member",
            "section" to "idn_app-explore-search-tab_member-search member",
        )

        companion object
    }

    /**
     * Sent when a search is submitted. The typed keyword goes into item_name, and the selected tab
     * chooses the destination, while origin, screen_name and section stay "idn_app-explore".
     */
    class ClickSearch(val tabSelected: Tab, val keyword: String) : SearchTracker() {
        override val eventName: String get() = "click_search"

        override fun toBundle(): Bundle {
            // Because this `when` is used as an expression, it must cover every Tab constant, so
            // adding a Tab value fails compilation here until it is mapped. For example,
            // Tab.STREAMER gives "idn_app-explore-search-tab_member".
            val destination = when (tabSelected) {
                Tab.NEWS -> "idn_app-explore-search-tab_berita"
                Tab.STREAMER -> "idn_app-explore-search-tab_member"
                Tab.QUIZ -> "idn_app-explore-search-tab_quiz"
            }
            return bundleOf(
                "destination" to destination,
                "duration_since_content_start" to "",
                "duration_since_event_start" to "",
                "item_name" to keyword,
                "origin" to "idn_app-explore",
                "page_type" to "search-index",
                "page_type_var" to "",
                "position" to "",
                "screen_name" to "idn_app-explore",
                "section" to "idn_app-explore",
                "section_name" to "",
            )
        }

        companion object
    }

    /**
     * Sent when a search tab is tapped. Origin, screen_name and section all resolve to the clicked
     * tab's screen name, and destination is left empty.
     */
    class ClickTab(val tabClicked: Tab) : SearchTracker() {
        override val eventName: String get() = "click_tab"

        /**
         * Evaluated at construction. This works because the constructor property tabClicked is
         * assigned before body initializers run. The later getTabScreenName() calls in toBundle
         * return the same string, since tabClicked is a val.
         */
        private val originScreen = getTabScreenName()
        override fun toBundle() = bundleOf(
            "destination" to "",
            "duration_since_content_start" to "",
            "duration_since_event_start" to "",
            "item_name" to "",
            "origin" to originScreen,
            "page_type" to "search-index",
            "page_type_var" to "",
            "position" to "",
            "screen_name" to getTabScreenName(),
            "section" to getTabScreenName(),
            "section_name" to "",
        )

        /**
         * Same tab-to-screen mapping as ViewSearchResult.getTabScreenName and the ClickSearch
         * destinations. QUIZ, for example, maps to "idn_app-explore-search-tab_quiz", and STREAMER
         * maps to the "tab_member" screen.
         */
        fun getTabScreenName(): String = when (tabClicked) {
            Tab.NEWS -> "idn_app-explore-search-tab_berita"
            Tab.QUIZ -> "idn_app-explore-search-tab_quiz"
            Tab.STREAMER -> "idn_app-explore-search-tab_member"
        }

        companion object
    }

    /**
     * Holds the member tab screen string in three private fields, used for origin, screen_name and
     * section. It sends the same bundle as ClickFollow under the event name "follow_user".
     */
    data class FollowUser(
        val dataView: SearchMemberDataView.Member,
    ) : SearchTracker() {
        private val origin: String = "idn_app-explore-search-tab_member-search member"
        private val screenName: String = "idn_app-explore-search-tab_member-search member"
        private val section: String = "idn_app-explore-search-tab_member-search member"
        override val eventName: String get() = "follow_user"
        override fun toBundle() = bundleOf(
            "date_of_birth" to "",
            "follower" to "",
            "following" to "",
            "gender" to "",
            "join_date" to "",
            "last_login" to "",
            "location" to "",
            "role" to "",
            "uuid" to dataView.uuid,
            "duration_since_content_start" to "",
            "duration_since_event_start" to "",
            "origin" to origin,
            "page_type" to "search-member",
            "screen_name" to screenName,
            "section" to section
        )

        companion object
    }

    /**
     * Shares the event name "follow_user" with FollowUser, but sends only uuid, fullname (taken
     * from the member's name) and page_type.
     */
    data class FollowUserActivity(
        val dataView: SearchMemberDataView.Member,
        val isRecommendationData: Boolean
    ) : SearchTracker() {
        /**
         * A true flag gives "search_recommendation" and false gives "search_result". Both use
         * underscores, whereas the other events use hyphenated page types such as "search-member".
         */
        private val pageType = if (isRecommendationData) "search_recommendation" else "search_result"
        override val eventName: String get() = "follow_user"
        override fun toBundle(): Bundle = bundleOf(
            "uuid" to dataView.uuid,
            "fullname" to dataView.name,
            "page_type" to pageType
        )
    }

    /**
     * Sent when the article list is shown. The flag switches four values together. When true,
     * origin, screen_name and section are "idn_app-explore-search" and page_type is
     * "recommendation_index". When false, they are the news tab search screen and "search_index".
     */
    data class ViewListArticle(val isRecommendationShow: Boolean) : SearchTracker() {
        override val eventName: String get() = "view_list_article"
        override fun toBundle() = bundleOf(
            "destination" to "",
            "item_name" to "",
            "origin" to if (isRecommendationShow) "idn_app-explore-search" else "idn_app-explore-search-tab_berita-search berita",
            "page_type" to if (isRecommendationShow) "recommendation_index" else "search_index",
            "page_type_var" to "",
            "screen_name" to if (isRecommendationShow) "idn_app-explore-search" else "idn_app-explore-search-tab_berita-search berita",
            "section" to if (isRecommendationShow) "idn_app-explore-search" else "idn_app-explore-search-tab_berita-search berita",
            "section_name" to ""
        )
    }

    /**
     * Sent when results are shown for a keyword. The keyword goes into item_name, and origin,
     * screen_name and section all take the selected tab's screen name, which is looked up again
     * for each of the three keys on every toBundle call.
     */
    class ViewSearchResult(val tabSelected: Tab, val keyword: String) : SearchTracker() {
        override val eventName: String get() = "view_search_result"

        override fun toBundle() = bundleOf(
            "destination" to "",
            "duration_since_content_start" to "",
            "duration_since_event_start" to "",
            "item_name" to keyword,
            "origin" to getTabScreenName(),
            "page_type" to "search-index",
            "page_type_var" to "",
            "position" to "",
            "screen_name" to getTabScreenName(),
            "section" to getTabScreenName(),
            "section_name" to "",
        )

        fun getTabScreenName(): String = when (tabSelected) {
            Tab.NEWS -> "idn_app-explore-search-tab_berita"
            Tab.QUIZ -> "idn_app-explore-search-tab_quiz"
            Tab.STREAMER -> "idn_app-explore-search-tab_member"
        }

        companion object
    }

    /**
     * Tab constants are mapped by exhaustive `when` expressions in ClickSearch, ClickTab and
     * ViewSearchResult, so a new constant must be added to all three. STREAMER maps to the
     * "tab_member" screen names.
     */
    enum class Tab {
        NEWS,
        QUIZ,
        STREAMER,
    }
}
