/*
 * Pairs an order identifier with its status, both kept as plain strings.
 */
package media.idn.domain.model.norbeRia

data class NorbeRiaOrder(
    val orderID: String,
    val orderStatus: String,
)
