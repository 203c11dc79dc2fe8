/*
 * The two sides of the target on which a tooltip can sit.
 */
package media.idn.onboarding.tooltip

enum class TooltipPosition {
    BOTTOM,
    TOP,
}
