/*
 * Models a payment check result; its status string maps to an enum, falling back to UNKNOWN.
 */
package media.idn.domain.model.payment

data class PaymentVerification(
    val id: String,
    val status: Status?,
    val orderId: String,
    val amount: Int,
    val title: String?,
    val message: String?,
) {
    enum class Status(val value: String) {
        CLOSED("closed"),
        SUCCESS("success"),
        UNKNOWN("unknown");

        companion object {
            /**
             * Exact, case-sensitive match: "Success" yields UNKNOWN.
             */
            fun byValue(value: String): Status {
                return entries.find { it.value == value } ?: UNKNOWN
            }
        }
    }

    /**
     * False for null, CLOSED or UNKNOWN.
     */
    val isSuccess: Boolean
        get() = status == Status.SUCCESS
}
