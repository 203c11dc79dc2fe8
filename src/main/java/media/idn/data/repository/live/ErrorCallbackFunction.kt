package media.idn.data.repository.live

/**
 * Forwards a subscription error to [callback] together with the name of the event it belongs to.
 */
internal class ErrorCallbackFunction(
    private val tag: String,
    private val callback: (tag: String?, cause: Throwable?) -> Unit
) : (Throwable) -> Unit {
    /**
     * The tag is fixed at construction, so every error from this subscription carries the same
     * tag.
     */
    override fun invoke(cause: Throwable) {
        callback(
            tag,
            cause
        )
    }
}
