/*
 * Holds a list of provinces, each a province name with its slug.
 */
package media.idn.data.remote.model.user

data class ProvinceResponse(
    val provinces: List<Province>,
) {
    data class Province(
        val province: String,
        val slug: String,
    )
}
