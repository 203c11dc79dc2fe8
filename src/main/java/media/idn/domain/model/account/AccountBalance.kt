package media.idn.domain.model.account

data class AccountBalance(
    val value: String? = null,
    val currency: String? = null,
    val amount: Int? = null
) {
    // positional calls with [0, 2] args
}
