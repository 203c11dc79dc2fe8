/*
 * Picks which side of the target a tooltip is tried on first.
 */
package media.idn.onboarding.tooltip

enum class TooltipRenderingStrategy {
    BOTTOM_FIRST,
    TOP_FIRST,
    ;

    /**
     * Returns a two-side order, e.g. TOP_FIRST gives TOP then BOTTOM.
     */
    fun toRenderingSequence() =
        when (this) {
            BOTTOM_FIRST -> BOTTOM_FIRST_SEQUENCE
            TOP_FIRST -> TOP_FIRST_SEQUENCE
        }

    companion object {
        private val BOTTOM_FIRST_SEQUENCE = listOf(TooltipPosition.BOTTOM, TooltipPosition.TOP)
        private val TOP_FIRST_SEQUENCE = listOf(TooltipPosition.TOP, TooltipPosition.BOTTOM)
    }
}
