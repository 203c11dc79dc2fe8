package media.idn.data.remote.model.account

/**
 * The user's balance in one currency ("gold", "points").
 */
data class AccountBalanceResponse(
    val currency: String,
    val value: Int
)
