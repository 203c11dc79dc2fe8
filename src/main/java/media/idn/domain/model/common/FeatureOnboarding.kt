package media.idn.domain.model.common

/**
 * A feature introduction shown once on the pages it is tagged for; strapi is what the app stored
 * about showing it.
 */
data class FeatureOnboarding(
    val title: String,
    val description: String,
    val imageUrl: String,
    val slug: String,
    val strapi: FeatureOnboardingCache?,
) {
    /**
     * The pages a feature introduction can be tagged for.
     */
    enum class TAG(val value: String) {
        ACCOUNT("account"),
        LIVEROOM_AUDIENCE_PLUS("liveroom_audience_plus");
    }
}

/**
 * The tag with this value; null for a value no tag has.
 */
fun String.toTag(): FeatureOnboarding.TAG? = FeatureOnboarding.TAG.entries.find { it.value == this }
