/*
 * Holds a token that may be null, and unlike the love-letter response it carries no JsonClass
 * annotation.
 */
package media.idn.data.remote.model.live

data class LivePinChatTransactionResponse(
  val token: String?,
)
