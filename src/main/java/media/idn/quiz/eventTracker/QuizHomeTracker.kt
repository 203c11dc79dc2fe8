/*
 * Analytics events for quiz cards on the quiz home list, each giving an event name and a Bundle of
 * parameters. Both events share the content_* keys built by content(). PlayQuiz adds a
 * destination, an item name and a 1-based position on top of that shared bundle.
 */
package media.idn.quiz.eventTracker

import android.os.Bundle
import androidx.core.os.bundleOf
import media.idn.core.base.ITrackerEvent
import media.idn.core.extension.formatDate
import media.idn.quiz.presentation.home.view.QuizHomeDataView

/** Events of the quiz home list, with the content_* keys of the quiz card. */
sealed class QuizHomeTracker : ITrackerEvent {

    /**
     * Dates are formatted as yyyy-MM-dd HH:mm:ss. Tags join into one comma-separated string, which
     * is empty when there are no tags. The creator role and the origin, page and screen names are
     * fixed.
     */
    protected fun content(view: QuizHomeDataView): Bundle = bundleOf(
        "content_category" to view.category.name,
        "content_creator_fullname" to view.author.name,
        "content_creator_id" to view.author.uuid,
        "content_creator_role" to "writer",
        "content_id" to view.uuid,
        "content_published_date" to view.releaseDate.formatDate("yyyy-MM-dd HH:mm:ss"),
        "content_publisher" to ITrackerEvent.publisherName(view.publisher.slug),
        "content_slug" to view.slug,
        "content_tag" to view.tags.joinToString(",") { it.name },
        "content_title" to view.title,
        "content_type" to "quiz",
        "content_updated_date" to view.updatedAt.formatDate("yyyy-MM-dd HH:mm:ss"),
        "origin" to "idn_app-home_quiz",
        "page_type" to "home",
        "screen_name" to "idn_app-home_quiz",
        "section" to "idn_app-home_quiz",
    )

    /** A quiz card came into view for the first time. */
    data class QuizImpression(val view: QuizHomeDataView) : QuizHomeTracker() {

        override val eventName: String = "content_impression"

        override fun toBundle(): Bundle = content(view)
    }

    /** A quiz card was opened; [position] counts the quiz cards only, from 0. */
    data class PlayQuiz(val view: QuizHomeDataView, val position: Int) : QuizHomeTracker() {

        override val eventName: String = "play_quiz"

        /**
         * apply adds keys to a bundle that content() builds anew on each call, so the impression
         * event's keys stay unchanged.
         */
        override fun toBundle(): Bundle = content(view).apply {
            putString("destination", "idn_app-home_quiz-detail_quiz-${view.category.name}-${view.uuid}")
            putString("item_name", view.title)
            // Sent 1-based and as text: the first card, position 0, is sent as "1".
            putString("position", (position + 1).toString())
        }
    }
}
