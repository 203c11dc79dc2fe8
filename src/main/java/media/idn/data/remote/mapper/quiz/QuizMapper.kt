package media.idn.data.remote.mapper.quiz

import media.idn.data.remote.model.home.HomeQuizResponse
import media.idn.data.remote.model.quiz.QuizResponse
import media.idn.domain.model.explore.Publisher
import media.idn.domain.model.home.HomeQuiz
import media.idn.domain.model.quiz.Author
import media.idn.domain.model.quiz.Body
import media.idn.domain.model.quiz.Category
import media.idn.domain.model.quiz.ChoicesItem
import media.idn.domain.model.quiz.Cover
import media.idn.domain.model.quiz.FinalResultItem
import media.idn.domain.model.quiz.QuestionsItem
import media.idn.domain.model.quiz.Quiz
import media.idn.domain.model.quiz.QuizData
import media.idn.domain.model.quiz.TagsItem

/**
 * Quizzes from their API form to the domain's. The API sends dates in seconds; the domain keeps
 * milliseconds.
 */
object QuizMapper {

    /**
     * The type is the body's quizType, falling back to the response type's slug, and the author's
     * uuid is stored as username. totalChoices sums the choices over all questions, so questions
     * with 3 and 4 choices give 7. Related and next quizzes go through this same function, and a
     * missing relatedQuiz list becomes empty.
     */
    fun toDomain(response: QuizResponse): Quiz = Quiz(
        uuid = response.uuid,
        slug = response.slug,
        key = response.key,
        title = response.title,
        excerpt = response.excerpt,
        description = response.description,
        url = response.articleUrl,
        type = response.body?.quizType ?: response.type?.slug,
        category = Category(name = response.category.name, categorySlug = response.category.slug),
        author = Author(
            avatar = response.author.imageUrl,
            isFollowing = response.author.isFollow,
            name = response.author.name,
            username = response.author.uuid,
        ),
        cover = response.cover?.let {
            // full, imageUrl and sourceUrl all take the same sourceUrl, and the cover's name
            // becomes sourceName.
            Cover(full = it.sourceUrl, imageUrl = it.sourceUrl, sourceName = it.name, sourceUrl = it.sourceUrl)
        },
        tags = response.tags.map { TagsItem(name = it.name, tagSlug = it.slug) },
        body = response.body?.let { body ->
            Body(
                type = body.quizType,
                data = QuizData(
                    questions = body.data.questions.map(::toQuestion),
                    finalResult = body.data.finalResults.map(::toFinalResult),
                    totalChoices = body.data.questions.sumOf { it.choices.size },
                    totalQuestions = body.data.questions.size,
                )
            )
        },
        releaseDate = response.releaseDate * 1000,
        updatedAt = response.updatedAt * 1000,
        playCount = response.playCount,
        isAdult = response.isAdult,
        relatedQuiz = response.relatedQuiz.orEmpty().map(::toDomain),
        next = response.next?.let(::toDomain),
        counter = response.counter,
        publisher = Publisher(
            slug = response.publisher.slug,
            image = Publisher.Image(light = response.publisher.imageUrl, dark = response.publisher.imageUrlDark),
            name = response.publisher.name,
        ),
    )

    fun toHomeQuiz(response: HomeQuizResponse): HomeQuiz = HomeQuiz(
        uuid = response.uuid,
        title = response.title,
        slug = response.slug,
        cover = response.cover.sourceUrl,
        playCount = response.playCount,
        releaseDate = response.releaseDate * 1000,
        updatedAt = response.updatedAt * 1000,
        category = HomeQuiz.Category(name = response.category.name, slug = response.category.slug),
        author = HomeQuiz.Author(uuid = response.author.uuid, name = response.author.name, image = response.author.imageUrl),
        key = response.key,
        publisher = HomeQuiz.Publisher(name = response.publisher.name, slug = response.publisher.slug),
    )

    /**
     * choiceType comes from the first choice only, so it is null when a question has no choices.
     * The result fields are null when results is missing.
     */
    private fun toQuestion(response: QuizResponse.BodyResponse.DataResponse.QuestionResponse) = QuestionsItem(
        choices = response.choices.map {
            // A choice id that is not a whole number, such as "a1", gives a null choiceId instead
            // of throwing.
            ChoicesItem(answer = it.answer, choiceId = it.id.toIntOrNull(), content = it.value, label = it.type)
        },
        choiceType = response.choices.firstOrNull()?.type,
        questionContent = response.content,
        questionTitle = response.title,
        questionType = response.type,
        resultContent = response.results?.content,
        resultTitle = response.results?.title,
        resultType = response.results?.type,
    )

    /**
     * combination splits a comma list and keeps only the trimmed parts that parse as Int, so " 1,
     * x,3" gives [1, 3], and a missing combination gives an empty list. id and percent become null
     * when they do not parse.
     */
    private fun toFinalResult(response: QuizResponse.BodyResponse.DataResponse.FinalResultResponse) = FinalResultItem(
        combination = response.combination?.value?.split(",")?.mapNotNull { it.trim().toIntOrNull() }.orEmpty(),
        description = response.description,
        id = response.id.toIntOrNull(),
        image = response.image,
        percent = response.additional?.value?.trim()?.toIntOrNull(),
    )
}
