/*
 * One quiz choice with an id, label, content text and answer flag, all nullable.
 */
package media.idn.domain.model.quiz

class ChoicesItem(
	val answer: Boolean? = null,
	val choiceId: Int? = null,
	val content: String? = null,
	val label: String? = null
)
