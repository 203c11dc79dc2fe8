/*
 * Immutable country value holding a name and slug, compared field by field.
 */
package media.idn.domain.model.user

data class Country(val name: String, val slug: String)
