package media.idn.data.remote.model.quiz

import com.squareup.moshi.JsonClass

/**
 * A quiz as the API sends it. Moshi reads it with the generated adapters beside it
 * (QuizResponseJsonAdapter and the QuizResponse_*JsonAdapter classes), which name each JSON key;
 * the parameters with defaults are the ones those adapters may leave out.
 */
@JsonClass(generateAdapter = true)
data class QuizResponse(
    val title: String,
    val excerpt: String,
    val description: String?,
    val uuid: String,
    val slug: String,
    val key: String,
    val releaseDate: Long,
    val updatedAt: Long,
    val articleUrl: String,
    val category: CategoryResponse,
    val publisher: PublisherResponse,
    val isAdult: Boolean,
    val isCsc: Boolean,
    val tags: List<TagResponse>,
    val author: AuthorResponse,
    val body: BodyResponse?,
    val playCount: Int,
    val relatedQuiz: List<QuizResponse>?,
    val cover: CoverResponse? = null,
    val type: TypeResponse? = null,
    val next: QuizResponse?,
    val counter: Int?,
) {

    @JsonClass(generateAdapter = true)
    data class CategoryResponse(val name: String, val slug: String)

    @JsonClass(generateAdapter = true)
    data class TagResponse(val name: String, val slug: String)

    @JsonClass(generateAdapter = true)
    data class TypeResponse(val name: String, val slug: String)

    @JsonClass(generateAdapter = true)
    data class AuthorResponse(
        val name: String,
        val imageUrl: String,
        val uuid: String,
        val isFollow: Boolean,
    )

    /** sourceUrl is the image itself; name is where the picture comes from. */
    @JsonClass(generateAdapter = true)
    data class CoverResponse(
        val sourceUrl: String,
        val description: String,
        val caption: String,
        val name: String,
    )

    @JsonClass(generateAdapter = true)
    data class PublisherResponse(
        val type: String,
        val name: String,
        val slug: String,
        val imageUrl: String,
        val imageUrlDark: String,
        val uuid: String,
        val urlFeed: String,
        val description: String,
        val backgroundColor: String,
        val textColor: String,
        val imageAlternate: String,
    )

    /** quizType: "trivia", "personality" (one question) or "frequency_of_personality". */
    @JsonClass(generateAdapter = true)
    data class BodyResponse(
        val quizType: String,
        val data: DataResponse,
    ) {

        @JsonClass(generateAdapter = true)
        data class DataResponse(
            val questions: List<QuestionResponse>,
            val finalResults: List<FinalResultResponse>,
        ) {

            /** A question; results explains a trivia answer once it is given. */
            @JsonClass(generateAdapter = true)
            data class QuestionResponse(
                val type: String,
                val content: String,
                val title: String? = null,
                val choices: List<ChoiceResponse>,
                val results: ResultResponse? = null,
            ) {

                /** type is "text" or "image" (value is then the picture); answer marks a right trivia choice. */
                @JsonClass(generateAdapter = true)
                data class ChoiceResponse(
                    val id: String,
                    val type: String,
                    val value: String,
                    val answer: Boolean = false,
                )

                @JsonClass(generateAdapter = true)
                data class ResultResponse(
                    val type: String,
                    val content: String,
                    val title: String,
                )
            }

            /**
             * One possible outcome. A trivia outcome is reached from the share of right answers in
             * additional.value (a percentage); a personality outcome from the choices listed in
             * combination.value (choice ids separated by commas).
             */
            @JsonClass(generateAdapter = true)
            data class FinalResultResponse(
                val id: String,
                val description: String,
                val image: String,
                val additional: AdditionalResponse? = null,
                val combination: CombinationResponse? = null,
            ) {

                @JsonClass(generateAdapter = true)
                data class AdditionalResponse(val value: String)

                @JsonClass(generateAdapter = true)
                data class CombinationResponse(
                    val id: String,
                    val type: String,
                    val value: String,
                    val answer: Boolean = false,
                )
            }
        }
    }
}
