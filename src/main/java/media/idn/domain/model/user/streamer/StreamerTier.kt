package media.idn.domain.model.user.streamer

data class StreamerTier(
    val level: Int? = null,
    val name: String? = null,
    val icon: String? = null,
    val color: String? = null
) {
    data class Color(
        val badgeColor: String? = null,
        val badgeStrokeColor: String? = null,
        val buttonColor: List<Any>? = null,
        val textColor: String? = null
    )
}
