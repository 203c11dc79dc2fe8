package media.idn.domain.model.virtualGift

data class VirtualGift(
    val slug: String? = null,
    val name: String? = null,
    val description: String? = null,
    val animation: String? = null,
    val value: String? = null,
    val theme: String? = null,
    val availability: String? = null,
    val categoryType: String? = null,
    val type: String? = null,
    val subCategories: List<Any>? = null,
    val image: String? = null,
    val attributes: List<Any>? = null,
    val category: String? = null
) {
    data class Animation(
        val smallUrl: String? = null,
        val largeUrl: String? = null,
        val lottieUrl: String? = null,
        val small: String? = null,
        val large: String? = null,
        val lottie: String? = null
    ) {
        // positional calls with [3] args
    }

    data class Value(
        val gold: Int? = null,
        val points: String? = null,
        val sku: String? = null,
        val exp: String? = null
    ) {
        // positional calls with [3] args
    }

    data class Theme(
        val slug: String? = null,
        val name: String? = null
    ) {
        // positional calls with [2] args
    }

    data class Availability(
        val isAddToCartEnabled: Boolean? = null,
        val blacklistedLiveSlugs: List<Any>? = null
    ) {
        // positional calls with [2] args
    }

    enum class CategoryType {
        REGULAR
    }

    enum class Type {
        RIVE,
        LOTTIE
    }

    data class UnlockRequirement(
        val type: String? = null,
        val value: String? = null
    )

    enum class Attributes {
        AUDIO
    }
}
