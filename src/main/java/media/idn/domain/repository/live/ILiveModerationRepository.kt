/*
 * Moderation contract that mutes a user over a sent piece of content, returning a Result of
 * unspecified type.
 */
package media.idn.domain.repository.live

import media.idn.domain.model.Result

interface ILiveModerationRepository {

    suspend fun muteUser(
        uuid: String?,
        roomId: String?,
        content: String?,
        contentSendAt: Long,
    ): Result<*>
}
