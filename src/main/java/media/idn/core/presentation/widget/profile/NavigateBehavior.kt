/*
 * Choices for how navigation opens; the builder defaults to NEW_TASK.
 */
package media.idn.core.presentation.widget.profile

enum class NavigateBehavior {
    STACKED,
    NEW_TASK,
}
