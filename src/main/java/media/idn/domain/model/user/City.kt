/*
 * Immutable city value; generated equals and hashCode compare name and slug.
 */
package media.idn.domain.model.user

data class City(val name: String, val slug: String)
