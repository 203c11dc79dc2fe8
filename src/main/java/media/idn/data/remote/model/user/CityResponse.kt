/*
 * Holds a list of cities, each a city name with its slug.
 */
package media.idn.data.remote.model.user

data class CityResponse(
    val cities: List<City>,
) {
    data class City(
        val city: String,
        val slug: String,
    )
}
