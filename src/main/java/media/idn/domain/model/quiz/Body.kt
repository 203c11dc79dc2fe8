/*
 * Quiz article body, pairing a type string with QuizData content; both are optional.
 */
package media.idn.domain.model.quiz

class Body(

	val data: QuizData? = null,
	val type: String? = null
)
