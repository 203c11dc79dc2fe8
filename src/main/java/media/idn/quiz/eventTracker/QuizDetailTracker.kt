/*
 * Builds analytics events for the quiz detail screen. Each subclass supplies an eventName and a
 * toBundle() that turns a QuizDetailMainDataView, or plain fields, into a flat Bundle. Most
 * subclasses follow the same steps. They derive an origin string from the quiz category name and
 * uuid when the event is built. They then copy author, dates, publisher, slug, tags and title from
 * the data view and add event-specific destination and item_name values. QuizContent uses its own
 * camelCase keys and reads the login state. ClickLogin sends a fixed bundle with no quiz data.
 */
package media.idn.quiz.eventTracker

import android.os.Bundle
import androidx.core.os.bundleOf
import media.idn.core.base.ITrackerEvent
import media.idn.core.extension.formatDate
import media.idn.core.framework.wrapper.AccountWrapper
import media.idn.domain.interactor.account.isLoggedIn
import media.idn.quiz.presentation.detail.QuizDetailMainDataView

/**
 * Sealed, so every event for this screen is one of the subclasses below, and a when over
 * QuizDetailTracker can be exhaustive without an else branch.
 */
sealed class QuizDetailTracker : ITrackerEvent {

    /**
     * Sent when a quiz detail is shown. destination and item_name are left empty, unlike ClickUrl,
     * which fills them.
     */
    data class ViewQuiz(val dataView: QuizDetailMainDataView): QuizDetailTracker() {

        /**
         * Computed once in the initializer from category name and uuid; category Sports and uuid
         * abc give idn_app-home_quiz-detail_quiz-Sports-abc. It is declared in the body rather
         * than the constructor, so it is left out of the data class's equals, hashCode and
         * toString.
         */
        val origin = "idn_app-home_quiz-detail_quiz-${this.dataView.detailPart.category.name}-${this.dataView.uuid}"

        override val eventName: String = "view_quiz"

        override fun toBundle(): Bundle {
            // content_tag joins tag names with commas and no spaces: tags A and B give A,B, and an
            // empty tag list gives an empty string. Both dates pass the same pattern to
            // formatDate.
            return bundleOf(
                "content_category" to this.dataView.detailPart.category.name,
                "content_creator_fullname" to this.dataView.detailPart.author.name,
                "content_creator_id" to this.dataView.detailPart.author.id,
                "content_creator_role" to "writer",
                "content_creator_username" to "",
                "content_id" to this.dataView.uuid,
                "content_published_date" to this.dataView.releaseDate.formatDate("yyyy-MM-dd HH:mm:ss"),
                "content_publisher" to ITrackerEvent.publisherName(this.dataView.publisherSlug),
                "content_slug" to this.dataView.slug,
                "content_tag" to dataView.detailPart.tags.joinToString(",") { it.name },
                "content_title" to this.dataView.detailPart.title,
                "content_type" to "quiz",
                "content_updated_date" to this.dataView.updatedAt.formatDate("yyyy-MM-dd HH:mm:ss"),
                "destination" to "", // EMPTY
                "item_name" to "", // EMPTY
                "origin" to this.origin,
                "page_type" to "quiz-detail",
                "page_type_var" to "",
                "position" to "",
                "screen_name" to this.origin,
                "section" to this.origin,
                "section_name" to "",
            )
        }

    }

    /**
     * Apart from destination, which carries url, and item_name, which is a fixed label, this
     * bundle has the same keys and values as ViewQuiz.
     */
    data class ClickUrl(val dataView: QuizDetailMainDataView, val url: String): QuizDetailTracker() {

        val origin = "idn_app-home_quiz-detail_quiz-${this.dataView.detailPart.category.name}-${this.dataView.uuid}"

        override val eventName: String = "click_url"

        override fun toBundle(): Bundle {
            // content_creator_role is always writer and content_creator_username always empty,
            // whatever author dataView holds.
            return bundleOf(
                "content_category" to this.dataView.detailPart.category.name,
                "content_creator_fullname" to this.dataView.detailPart.author.name,
                "content_creator_id" to this.dataView.detailPart.author.id,
                "content_creator_role" to "writer",
                "content_creator_username" to "",
                "content_id" to this.dataView.uuid,
                "content_published_date" to this.dataView.releaseDate.formatDate("yyyy-MM-dd HH:mm:ss"),
                "content_publisher" to ITrackerEvent.publisherName(this.dataView.publisherSlug),
                "content_slug" to this.dataView.slug,
                "content_tag" to dataView.detailPart.tags.joinToString(",") { it.name },
                "content_title" to this.dataView.detailPart.title,
                "content_type" to "quiz",
                "content_updated_date" to this.dataView.updatedAt.formatDate("yyyy-MM-dd HH:mm:ss"),
                "destination" to this.url,
                "item_name" to "Lihat Berita Asli",
                "origin" to this.origin,
                "page_type" to "quiz-detail",
                "page_type_var" to "",
                "position" to "",
                "screen_name" to this.origin,
                "section" to this.origin,
                "section_name" to "",
            )
        }

    }

    /**
     * Unlike the other content events, this one sends content_subcategory and has no position key
     * at all.
     */
    data class ClickContextMenu(val dataView: QuizDetailMainDataView): QuizDetailTracker() {

        val origin = "idn_app-home_quiz-detail_quiz-${this.dataView.detailPart.category.name}-${this.dataView.uuid}"
        /**
         * destination and itemName are constants, so every ClickContextMenu reports the same
         * target whichever quiz it was built from.
         */
        val destination = "idn_app-home_berita"
        val itemName = "Home"

        override val eventName: String = "click_context_menu"

        override fun toBundle(): Bundle {
            return bundleOf(
                "content_category" to this.dataView.detailPart.category.name,
                "content_creator_fullname" to this.dataView.detailPart.author.name,
                "content_creator_id" to this.dataView.detailPart.author.id,
                "content_creator_role" to "writer",
                "content_creator_username" to "",
                "content_id" to this.dataView.uuid,
                "content_published_date" to this.dataView.releaseDate.formatDate("yyyy-MM-dd HH:mm:ss"),
                "content_publisher" to ITrackerEvent.publisherName(this.dataView.publisherSlug),
                "content_slug" to this.dataView.slug,
                "content_subcategory" to "", // EMPTY
                "content_tag" to dataView.detailPart.tags.joinToString(",") { it.name },
                "content_title" to this.dataView.detailPart.title,
                "content_type" to "quiz",
                "content_updated_date" to this.dataView.updatedAt.formatDate("yyyy-MM-dd HH:mm:ss"),
                "destination" to this.destination,
                "item_name" to this.itemName,
                "origin" to this.origin,
                "page_type" to "quiz-detail",
                "page_type_var" to "", // EMPTY
                "screen_name" to this.origin,
                "section" to this.origin,
                "section_name" to "", // EMPTY
            )
        }

    }

    /**
     * ShareContent below sends the same keys but takes item_name from its caller, while this event
     * leaves item_name empty.
     */
    data class ClickShare(val dataView: QuizDetailMainDataView): QuizDetailTracker() {

        val origin = "idn_app-home_quiz-detail_quiz-${this.dataView.detailPart.category.name}-${this.dataView.uuid}"

        override val eventName: String = "click_share"

        override fun toBundle(): Bundle {
            return bundleOf(
                "content_category" to this.dataView.detailPart.category.name,
                "content_creator_fullname" to this.dataView.detailPart.author.name,
                "content_creator_id" to this.dataView.detailPart.author.id,
                "content_creator_role" to "writer",
                "content_creator_username" to "",
                "content_id" to this.dataView.uuid,
                "content_published_date" to this.dataView.releaseDate.formatDate("yyyy-MM-dd HH:mm:ss"),
                "content_publisher" to ITrackerEvent.publisherName(this.dataView.publisherSlug),
                "content_slug" to this.dataView.slug,
                "content_tag" to dataView.detailPart.tags.joinToString(",") { it.name },
                "content_title" to this.dataView.detailPart.title,
                "content_type" to "quiz",
                "content_updated_date" to this.dataView.updatedAt.formatDate("yyyy-MM-dd HH:mm:ss"),
                "destination" to "", // EMPTY
                "item_name" to "", // EMPTY
                "origin" to this.origin,
                "page_type" to "quiz-detail",
                "page_type_var" to "", // EMPTY
                "position" to "", // EMPTY
                "screen_name" to this.origin,
                "section" to this.origin,
                "section_name" to "", // EMPTY
            )
        }

    }

    /**
     * Takes ready-made strings instead of a QuizDetailMainDataView, so the caller decides how
     * tags, topic and source are formatted before they reach the bundle.
     */
    data class QuizContent(
        val title: String,
        val slug: String,
        val topic: String,
        val tags: String,
        val source: String,
        val authorName: String,
        val mediaPublisher: String
    ): QuizDetailTracker() {

        /**
         * The only event name here with capital letters, so anything matching on eventName must
         * use this exact casing.
         */
        override val eventName: String = "Quiz_Content"

        /**
         * The login state is read each time toBundle() is called, not when the event is built. An
         * event built before login and sent after it reports true.
         */
        override fun toBundle(): Bundle {
            // Every value is a String except isLoggedIn, which is stored under its own key with
            // whatever type isLoggedIn() returns.
            return bundleOf(
                "quizTitle" to title,
                "quizSlug" to slug,
                "quizTopic" to topic,
                "quizTags" to tags,
                "quizSource" to source,
                "authorName" to authorName,
                "mediaPublisher" to mediaPublisher,
                "isLoggedIn" to AccountWrapper.getAccount.isLoggedIn()
            )
        }

    }

    /**
     * nextQuizDataView is nullable and feeds only destination; everything else comes from
     * dataView.
     */
    data class PlayQuiz(val dataView: QuizDetailMainDataView, val nextQuizDataView: QuizDetailMainDataView.NavigationQuiz?): QuizDetailTracker() {

        val origin = "idn_app-home_quiz-detail_quiz-${this.dataView.detailPart.category.name}-${this.dataView.uuid}"
        /**
         * Uses safe calls, so a null nextQuizDataView does not throw. Both slots then render as
         * the text null, giving idn_app-home_quiz-detail_quiz-null-null.
         */
        val destination = "idn_app-home_quiz-detail_quiz-${this.nextQuizDataView?.category?.name}-${this.nextQuizDataView?.uuid}"

        override val eventName: String = "play_quiz"

        /**
         * item_name, position and section_name for this event come only from here; toBundle() adds
         * them to its own keys, so a key added in both places would be set twice.
         */
        fun extraParams(): Bundle {
            return bundleOf(
                "item_name" to "Kuis Lainnya",
                "position" to "",
                "section_name" to ""
            )
        }

        /**
         * section_name, item_name and position are missing from this list on purpose: extraParams
         * supplies them.
         */
        override fun toBundle(): Bundle {
            // putAll runs after these pairs are in the Bundle, so if a key ever appears in both
            // lists, the value from extraParams replaces this one.
            return bundleOf(
                "content_category" to this.dataView.detailPart.category.name,
                "content_creator_fullname" to this.dataView.detailPart.author.name,
                "content_creator_id" to this.dataView.detailPart.author.id,
                "content_creator_role" to "writer",
                "content_creator_username" to "",
                "content_id" to this.dataView.uuid,
                "content_published_date" to this.dataView.releaseDate.formatDate("yyyy-MM-dd HH:mm:ss"),
                "content_publisher" to ITrackerEvent.publisherName(this.dataView.publisherSlug),
                "content_slug" to this.dataView.slug,
                "content_tag" to dataView.detailPart.tags.joinToString(",") { it.name },
                "content_title" to this.dataView.detailPart.title,
                "content_type" to "quiz",
                "content_updated_date" to this.dataView.updatedAt.formatDate("yyyy-MM-dd HH:mm:ss"),
                "destination" to this.destination,
                "origin" to this.origin,
                "page_type" to "quiz-detail",
                "page_type_var" to "",
                "screen_name" to this.origin,
                "section" to this.origin,
            ).apply { putAll(extraParams()) }
        }

    }

    /**
     * Same keys as ClickShare, but item_name is supplied by the caller, and the data view property
     * is named data rather than dataView.
     */
    data class ShareContent(val data: QuizDetailMainDataView, val itemName: String): QuizDetailTracker() {

        /**
         * origin, screenName and section are built from the same template, so the three always
         * hold equal strings. A format change must be made in all three.
         */
        val origin = "idn_app-home_quiz-detail_quiz-${this.data.detailPart.category.name}-${this.data.uuid}"
        val screenName = "idn_app-home_quiz-detail_quiz-${this.data.detailPart.category.name}-${this.data.uuid}"
        val section = "idn_app-home_quiz-detail_quiz-${this.data.detailPart.category.name}-${this.data.uuid}"

        override val eventName: String = "share_content"

        override fun toBundle(): Bundle {
            return bundleOf(
                "content_category" to this.data.detailPart.category.name,
                "content_creator_fullname" to this.data.detailPart.author.name,
                "content_creator_id" to this.data.detailPart.author.id,
                "content_creator_role" to "writer",
                "content_creator_username" to "",
                "content_id" to this.data.uuid,
                "content_published_date" to this.data.releaseDate.formatDate("yyyy-MM-dd HH:mm:ss"),
                "content_publisher" to ITrackerEvent.publisherName(this.data.publisherSlug),
                "content_slug" to this.data.slug,
                "content_tag" to data.detailPart.tags.joinToString(",") { it.name },
                "content_title" to this.data.detailPart.title,
                "content_type" to "quiz",
                "content_updated_date" to this.data.updatedAt.formatDate("yyyy-MM-dd HH:mm:ss"),
                "destination" to "", // EMPTY
                "item_name" to this.itemName,
                "origin" to this.origin,
                "page_type" to "quiz-detail",
                "page_type_var" to "", // EMPTY
                "position" to "", // EMPTY
                "screen_name" to this.screenName,
                "section" to this.section,
                "section_name" to "", // EMPTY
            )
        }

    }

    /**
     * A plain class rather than a data class, so two instances built from the same dataView are
     * not equal. Its bundle adds content_category_id, taken from the category slug, and has no
     * position key.
     */
    class QuizResult(val dataView: QuizDetailMainDataView): QuizDetailTracker() {

        override val eventName = "quiz_result"

        /**
         * screenName fills both screen_name and section. origin holds the same string but is read
         * only for the origin key.
         */
        val screenName = "idn_app-home_quiz-detail_quiz-${this.dataView.detailPart.category.name}-${this.dataView.uuid}"
        val origin = "idn_app-home_quiz-detail_quiz-${this.dataView.detailPart.category.name}-${this.dataView.uuid}"

        override fun toBundle(): Bundle {
            return bundleOf(
                "content_category" to this.dataView.detailPart.category.name,
                "content_category_id" to this.dataView.detailPart.category.slug,
                "content_creator_fullname" to this.dataView.detailPart.author.name,
                "content_creator_id" to this.dataView.detailPart.author.id,
                "content_creator_role" to "writer",
                "content_creator_username" to "",
                "content_id" to this.dataView.uuid,
                "content_published_date" to this.dataView.releaseDate.formatDate("yyyy-MM-dd HH:mm:ss"),
                "content_publisher" to ITrackerEvent.publisherName(this.dataView.publisherSlug),
                "content_slug" to this.dataView.slug,
                "content_tag" to dataView.detailPart.tags.joinToString(",") { it.name },
                "content_title" to this.dataView.detailPart.title,
                "content_type" to "quiz",
                "content_updated_date" to this.dataView.updatedAt.formatDate("yyyy-MM-dd HH:mm:ss"),
                "destination" to "", // EMPTY
                "item_name" to "", // EMPTY
                "origin" to this.origin,
                "page_type" to "quiz-detail",
                "page_type_var" to "", // EMPTY
                "screen_name" to this.screenName,
                "section" to this.screenName,
                "section_name" to "", // EMPTY
            )
        }

    }

    /**
     * A singleton because it takes no input. toBundle() returns the same fixed values on every
     * call, with no quiz fields. origin, screen_name and section use the plain idn_app-quiz-detail
     * id, not the per-quiz string the other events build.
     */
    object ClickLogin: QuizDetailTracker() {

        override val eventName: String = "click_login"

        override fun toBundle(): Bundle {
            return bundleOf(
                "destination" to "https://account.example",
                "duration_since_content_start" to "", // EMPTY
                "duration_since_event_start" to "", // EMPTY
                "item_name" to "", // EMPTY
                "origin" to "idn_app-quiz-detail",
                "page_type" to "", // EMPTY
                "position" to "", // EMPTY
                "screen_name" to "idn_app-quiz-detail",
                "section" to "idn_app-quiz-detail"
            )
        }

    }

}
