/*
 * Maps a user response to the domain User: a missing avatar becomes empty, a missing follow flag
 * false, and absent tiers stay null.
 */
package media.idn.data.remote.mapper.user

import media.idn.data.remote.model.user.UserResponse
import media.idn.domain.model.user.User

object UserMapper {
    fun toDomain(response: UserResponse): User = User(
        uuid = response.uuid,
        username = response.username,
        name = response.name,
        avatar = response.avatar.orEmpty(),
        isFollow = response.isFollow ?: false,
        tiers = response.tiers?.let(TiersMapper::toDomain)
    )
}
