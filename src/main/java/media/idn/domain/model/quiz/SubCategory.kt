/*
 * Pairs a subcategory name with a category slug, both defaulting to null.
 */
package media.idn.domain.model.quiz

data class SubCategory(
	val categorySlug: String? = null,
	val name: String? = null
)
