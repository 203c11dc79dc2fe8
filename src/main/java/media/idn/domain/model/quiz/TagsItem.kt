/*
 * Pairs a tag name with its slug, both defaulting to null.
 */
package media.idn.domain.model.quiz

data class TagsItem(
	val name: String? = null,
	val tagSlug: String? = null
)
