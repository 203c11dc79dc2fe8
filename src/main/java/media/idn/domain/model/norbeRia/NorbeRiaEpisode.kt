package media.idn.domain.model.norbeRia

data class NorbeRiaEpisode(
    val uuid: String? = null,
    val title: String? = null,
    val slug: String? = null,
    val label: String? = null,
    val pricing: NorbeRiaPricing? = null,
    val url: String? = null,
    val locked: Boolean? = null,
    val purchasedState: NorbeRiaPurchasedState? = null,
    val early: Boolean? = null
)
