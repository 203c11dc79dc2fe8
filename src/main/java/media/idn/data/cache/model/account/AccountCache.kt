/*
 * Describes the account snapshot kept in the cache, with Moshi generating JSON adapters for it and
 * its nested status.
 */
package media.idn.data.cache.model.account

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AccountCache(
    val username: String,
    val token: String,
    val refreshToken: String,
    val name: String,
    val avatar: String?,
    val permissions: List<String>,
    val uuid: String? = null,
    val status: Status? = null,
    val email: String? = null,
    val phoneNumber: String? = null,
    val age: Int? = 0,
    val isPointHidden: Boolean,
    val shortID: String?,
) {

    /**
     * userIdentity and nextPage are non-nullable, which is why the domain-to-cache mapper forces
     * them with !!.
     */
    @JsonClass(generateAdapter = true)
    data class Status(
        val userIdentity: String,
        val nextPage: String,
        val activityOtp: String?,
        val resetPasswordToken: String?,
    )
}
