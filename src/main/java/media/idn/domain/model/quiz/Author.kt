/*
 * Quiz article author profile with follow and verification flags, each field nullable and
 * defaulting to null.
 */
package media.idn.domain.model.quiz

class Author(

	val authorUrl: String? = null,
	val avatar: String? = null,
	val description: String? = null,
	val isFollowing: Boolean? = null,
	val isVerified: Boolean? = null,
	val name: String? = null,
	val status: String? = null,
	val username: String? = null
)
