/*
 * Category name and slug of a quiz article; both are optional and default to null.
 */
package media.idn.domain.model.quiz

class Category(
	val name: String? = null,
	val categorySlug: String? = null
)
