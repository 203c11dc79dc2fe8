/*
 * Analytics event for opening a related quiz under a quiz detail. Origin, screen name and section
 * all come from the parent quiz's category and uuid. The content keys and the destination describe
 * the related quiz that was opened.
 */
package media.idn.quiz.eventTracker

import android.os.Bundle
import androidx.core.os.bundleOf
import media.idn.core.base.ITrackerEvent
import media.idn.quiz.presentation.detail.QuizDetailMainDataView

/** Events of the related quizzes under a quiz. */
sealed class RelatedQuiz : ITrackerEvent {

    /**
     * A related quiz was opened from the quiz [uuid] of category [categoryName]; [position] counts
     * from 1.
     */
    data class PlayQuiz(
        val uuid: String,
        val categoryName: String,
        val quiz: QuizDetailMainDataView.DetailPartDataView.RelatedQuiz,
        val position: Int,
    ) : RelatedQuiz() {

        /**
         * Built from the parent quiz: category trivia and uuid abc give
         * idn_app-home_quiz-detail_quiz-trivia-abc.
         */
        val origin = "idn_app-home_quiz-detail_quiz-$categoryName-$uuid"

        override val eventName: String = "play_quiz"

        /**
         * The position is sent as given, unlike the home event, which adds 1.
         */
        override fun toBundle(): Bundle = bundleOf(
            "content_category" to quiz.category.name,
            "content_id" to quiz.uuid,
            "content_title" to quiz.title,
            "content_type" to "quiz",
            "destination" to "idn_app-home_quiz-detail_quiz-${quiz.category.name}-${quiz.uuid}",
            "item_name" to "Kuis Lainnya",
            "origin" to origin,
            "page_type" to "quiz-detail",
            "position" to position.toString(),
            "screen_name" to origin,
            "section" to origin,
        )
    }
}
