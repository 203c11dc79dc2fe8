package media.idn.domain.model.norbeRia

/**
 * The video CDN cookie (already decrypted, empty when decrypting failed) and how many seconds it
 * stays valid.
 */
data class NorbeRiaCookie(
    val cookie: String,
    val expireIn: Long,
)
