/*
 * Bundles result and question lists with counts; as a plain class, equality is by identity.
 */
package media.idn.domain.model.quiz

class QuizData(
    val finalResult: List<FinalResultItem>? = null,
    val questions: List<QuestionsItem>? = null,
    val totalChoices: Int? = null,
    val totalQuestions: Int? = null
)
