package media.idn.domain.model.overview

data class OverviewConfigResult(
    val cleared: Boolean? = null,
    val content: List<Any>? = null
) {
    data class Content(
        val type: String? = null,
        val direction: Int? = null,
        val title: String? = null,
        val description: String? = null,
        val buttons: List<Any>? = null
    ) {
        data class Buttons(
            val title: String? = null,
            val url: String? = null,
            val type: String? = null,
            val bannerCode: String? = null
        )
    }
}
