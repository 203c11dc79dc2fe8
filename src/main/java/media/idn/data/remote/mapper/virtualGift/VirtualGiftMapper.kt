/*
 * Converts one gift response into the domain VirtualGift, filling defaults for missing fields and
 * choosing the category and the animation format from the response.
 */
package media.idn.data.remote.mapper.virtualGift

import media.idn.data.remote.model.virtualGift.VirtualGiftResponse
import media.idn.domain.model.virtualGift.VirtualGift

/**
 * A gift answer in its domain form. An animation given as a JSON file is a Lottie one; any other
 * is Rive. Missing text becomes empty, a missing lock state unlocked.
 */
object VirtualGiftMapper {

    fun map(response: VirtualGiftResponse): VirtualGift {
        // Null animations are skipped, and the query string is cut before the check, so
        // "a.json?v=2" counts as JSON; the match is case-sensitive. If neither animation is given,
        // lottie is null and the gift becomes RIVE.
        val lottie = listOfNotNull(response.largeAnimation, response.smallAnimation)
            .firstOrNull { it.substringBefore('?').endsWith(".json") }
        return VirtualGift(
            slug = response.slug.orEmpty(),
            name = response.name.orEmpty(),
            image = response.image.orEmpty(),
            animation = VirtualGift.Animation(response.smallAnimation, response.largeAnimation, response.themeColor),
            value = VirtualGift.Value(response.goldValue, response.pointsValue, response.exp),
            theme = VirtualGift.Theme(response.theme?.slug.orEmpty(), response.theme?.name.orEmpty()),
            availability = VirtualGift.Availability(
                isLocked = response.isLocked ?: false,
                requirements = response.unlockRequirements.orEmpty().map {
                    // A missing requirement list maps to an empty one, and each entry keeps its
                    // type and reference id.
                    VirtualGift.UnlockRequirement(it.type, it.referenceId)
                }
            ),
            categoryType = if (response.type == VirtualGiftResponse.Type.EXCLUSIVE) {
                // Only the EXCLUSIVE response type gives an exclusive gift; any other value falls
                // back to REGULAR.
                VirtualGift.CategoryType.EXCLUSIVE
            } else {
                VirtualGift.CategoryType.REGULAR
            },
            type = if (lottie != null) VirtualGift.Type.LOTTIE else VirtualGift.Type.RIVE,
            attributes = emptyList()
        )
    }
}
