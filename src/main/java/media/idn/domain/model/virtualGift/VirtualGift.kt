package media.idn.domain.model.virtualGift

/**
 * A gift a viewer can send in a live room, priced in gold and points.
 */
data class VirtualGift(
    val slug: String,
    val name: String,
    val image: String,
    val animation: Animation,
    val value: Value,
    val theme: Theme,
    val availability: Availability,
    val categoryType: CategoryType,
    val type: Type,
    val attributes: List<Attributes>,
) {

    /**
     * True when the gift plays a sound with its animation.
     */
    val isAudioAvailable: Boolean
        get() = Attributes.AUDIO in attributes

    data class Animation(
        val small: String?,
        val large: String?,
        val themeColor: String?,
    )

    /**
     * Either price may be absent.
     */
    data class Value(
        val gold: Int?,
        val points: Int?,
        val exp: Int?,
    )

    data class Theme(
        val slug: String,
        val name: String,
    )

    /**
     * A locked gift can be sent only once its requirements (for example a user tier) are met.
     */
    data class Availability(
        val isLocked: Boolean,
        val requirements: List<UnlockRequirement>,
    )

    /**
     * type names what must be reached ("tier"); referenceId identifies it (the tier level).
     */
    data class UnlockRequirement(
        val type: String,
        val referenceId: String,
    )

    enum class CategoryType {
        REGULAR,
        EXCLUSIVE
    }

    /**
     * The animation format of the gift.
     */
    enum class Type {
        RIVE,
        LOTTIE
    }

    enum class Attributes {
        AUDIO
    }
}
