/*
 * Holds one final result entry; every property defaults to null.
 */
package media.idn.domain.model.quiz

data class FinalResultItem(
    val combination: List<Int>? = null,
    val description: String? = null,
    val id: Int? = null,
    val image: String? = null,
    val percent: Int? = null
)
