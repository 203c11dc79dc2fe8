package media.idn.domain.model.live

data class LivePlusTransaction(
    val invoiceId: String? = null,
    val status: LivePlusTransaction.Status? = null,
    val date: Long? = null
) {
    // positional calls with [3] args
    enum class Status {
        PENDING,
        SUCCESS,
        VOID
    }
}
