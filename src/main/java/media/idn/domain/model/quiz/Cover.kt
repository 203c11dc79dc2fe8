/*
 * Holds nullable metadata for a cover image, with every property null by default when absent.
 */
package media.idn.domain.model.quiz

data class Cover(
	val full: String? = null,
	val height: Int? = null,
	val imageUrl: String? = null,
	val placeholderImageUrl: String? = null,
	val sourceImageUrl: String? = null,
	val sourceName: String? = null,
	val sourceUrl: String? = null,
	val thumbnail: String? = null,
	val width: Int? = null
)
