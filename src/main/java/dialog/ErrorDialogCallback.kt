package dialog

/** What an ErrorDialog's caller does on retry, on leaving it, or when it is cancelled. */
abstract class ErrorDialogCallback {
    open fun onRetry() {}

    open fun onDismiss() {}

    open fun onCancel() {}
}
