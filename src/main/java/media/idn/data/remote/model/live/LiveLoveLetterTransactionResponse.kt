/*
 * Carries a required token, and Moshi code generation supplies its JSON adapter.
 */
package media.idn.data.remote.model.live

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LiveLoveLetterTransactionResponse(
  val token: String,
)
