package media.idn.domain.model.live

/**
 * A pushed update on a ticket order being processed, with a message for the user when it failed.
 */
data class LivePlusTransactionProcess(
    val order: Order,
    val userMessage: UserMessage?,
) {
    data class Order(
        val id: String,
        val status: Status,
    ) {
        enum class Status {
            SUCCESS,
            FAILED
        }
    }

    data class UserMessage(
        val title: String?,
        val message: String,
    )
}
