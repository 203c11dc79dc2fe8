/*
 * Two Q&A item kinds, each paired with a lowercase string value.
 */
package media.idn.domain.model.qna

enum class QnaType(
    val value: String,
) {
    QUESTION("question"),
    ANSWER("answer"),
}
