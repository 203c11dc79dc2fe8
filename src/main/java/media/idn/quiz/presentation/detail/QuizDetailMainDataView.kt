package media.idn.quiz.presentation.detail

import media.idn.core.base.IDataView
import media.idn.quiz.presentation.detail.view.QuizDetailAdsView

/**
 * What the quiz detail screen shows: the quiz's header and article part, its ads, and the quiz
 * itself (quizType) with the questions and the results it can end on. Dates are in milliseconds.
 */
data class QuizDetailMainDataView(
    val uuid: String,
    val slug: String,
    val key: String,
    val url: String,
    val releaseDate: Long,
    val updatedAt: Long,
    val publisherName: String,
    @JvmField val publisherSlug: String,
    val publisherImageUrl: String,
    val publisherImageDarkUrl: String,
    val coverUrl: String?,
    @JvmField val categorySlug: String,
    val detailPart: DetailPartDataView,
    val quizType: QuizType,
    val topAd: QuizDetailAdsView?,
    val bottomAd: QuizDetailAdsView?,
    val nextQuiz: NavigationQuiz?,
    val counter: Int?,
) : IDataView {

    /** The tags' slugs, in the order of [DetailPartDataView.tagNames]. */
    val tagSlugs: List<String>
        get() = detailPart.tags.map { it.slug }

    data class DetailPartDataView(
        val title: String,
        val excerpt: String,
        val description: String,
        val content: String,
        val category: Category,
        val author: Author,
        val playCount: Int,
        val tags: List<Tag>,
        val relatedQuizzes: List<RelatedQuiz>,
        val numberOfShares: Int,
    ) : IDataView {

        val tagNames: List<String>
            get() = tags.map { it.name }

        /** Play counts under a thousand are not shown. */
        val isPlayCountVisible: Boolean
            get() = playCount >= 1000

        data class Category(val name: String, val slug: String) : IDataView

        data class Author(val id: String, val name: String, val avatarUrl: String?) : IDataView

        data class Tag(val name: String, val slug: String) : IDataView

        data class RelatedQuiz(
            val uuid: String,
            val key: String,
            val title: String,
            val cover: String?,
            val category: Category,
            val playCount: Int,
        ) : IDataView {

            val isPlayCountVisible: Boolean
                get() = playCount >= 1000
        }
    }

    /** The quiz a reader is sent to after this one. */
    data class NavigationQuiz(
        val uuid: String,
        val slug: String,
        val category: DetailPartDataView.Category?,
    ) : IDataView

    /**
     * One question. The second value of a choice is whether it is right (a trivia question) or
     * the choice's id (a personality question).
     */
    data class Question(
        val title: String?,
        val content: String,
        val image: String?,
        val choices: List<Pair<String, Any>>,
        val resultTitle: String?,
        val resultContent: String?,
    ) : IDataView

    /**
     * A result the quiz can end on: a trivia result from [percent] of right answers up, a
     * personality result for the choices in [combination].
     */
    data class FinalResult(
        val id: String,
        val description: String,
        val image: String?,
        val percent: Int?,
        val combination: List<Int>,
    ) : IDataView

    sealed class QuizType : IDataView {

        abstract val finalResults: List<FinalResult>

        /** Questions with one right choice each; the result follows the share of right answers. */
        data class Trivia(
            val questions: List<Question>,
            override val finalResults: List<FinalResult>,
        ) : QuizType() {
            val questionTotal: Int
                get() = questions.size
        }

        /** One question with a picture per choice; the choice picks the result. */
        data class Personality(
            val title: String?,
            val coverUrl: String?,
            val choices: List<PersonalityChoice>,
            override val finalResults: List<FinalResult>,
        ) : QuizType() {

            /** [choice] is the picture shown; [id] the choice results name. */
            data class PersonalityChoice(val id: Int, val choice: String) : IDataView
        }

        /** Several questions; the result named by most of the chosen answers wins. */
        data class FrequencyOfPersonality(
            val questions: List<Question>,
            override val finalResults: List<FinalResult>,
        ) : QuizType() {
            val questionTotal: Int
                get() = questions.size
        }
    }
}
