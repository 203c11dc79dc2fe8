/*
 * Holds the notice text and its colours; the button is optional.
 */
package media.idn.data.remote.model.user.tier

import com.squareup.moshi.Json

/** The notice of the tier benefit page. */
data class UserTierAnnounceResponse(
    val text: String,
    val button: Button? = null,
    @Json(name = "bg_color") val backgroundColor: String,
    @Json(name = "text_color") val textColor: String,
) {
    /**
     * Button gives the link, label and colour of the notice's action.
     */
    data class Button(
        val url: String,
        val text: String,
        val color: String,
    )
}
