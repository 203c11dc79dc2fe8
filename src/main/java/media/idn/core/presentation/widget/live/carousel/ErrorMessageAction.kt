package media.idn.core.presentation.widget.live.carousel

import media.idn.core.presentation.widget.IDNSnackBar

internal class ErrorMessageAction(
  val message: String?,
  val type: Int,
) : (Any) -> Any {
  override fun invoke(target: Any): Any {
    // Type 0 configures a snack bar; any other type moves the state into a retrying error.
    return when (type) {
      0 -> {
        target as IDNSnackBar
        // A null message keeps the snack bar's current title; the icon is shown regardless.
        message?.also { target.setTitle(it) }
        target.showIcon()
        Unit
      }
      else -> {
        target as LiveCarouselViewState
        // Returns a new state and leaves the input unchanged; the caller must apply it.
        target.copy(
          status = LiveCarouselViewState.Status.Error(
            message = message,
            isRetrying = true,
          ),
        )
      }
    }
  }
}
