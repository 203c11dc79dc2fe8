package media.idn.core.presentation.widget

/**
 * Queues a toast with [IDNToast]: it shows on the next activity that becomes active.
 */
class ToastRunnable(
    private val message: String,
    private val status: IDNTooltip.Status,
    private val duration: IDNSnackBar.Duration,
    private val config: (IDNSnackBar.() -> Unit)?
) : Runnable {
    override fun run() {
        IDNToast.pendingToasts.add(IDNToast.ToastData(message, status, duration, config))
    }
}
