/*
 * Holds a list of countries, each a country name with its slug.
 */
package media.idn.data.remote.model.user

data class CountryResponse(
    val countries: List<Country>,
) {
    data class Country(
        val country: String,
        val slug: String,
    )
}
