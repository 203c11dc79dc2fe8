/*
 * Holds one quiz question, its list of choices and its result texts, with every property nullable
 * and null by default.
 */
package media.idn.domain.model.quiz

data class QuestionsItem(
    val choices: List<ChoicesItem>? = null,
    val choiceType: String? = null,
    val image: String? = null,
    val questionContent: String? = null,
    val questionTitle: String? = null,
    val questionType: String? = null,
    val resultContent: String? = null,
    val resultTitle: String? = null,
    val resultType: String? = null
)
