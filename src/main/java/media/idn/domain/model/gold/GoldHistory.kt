package media.idn.domain.model.gold

/**
 * One gold transaction of the user; tag is its kind (top up, gift, ...).
 */
data class GoldHistory(
    val time: String,
    val description: String,
    val label: String,
    val tag: String,
    val amount: String?,
)
