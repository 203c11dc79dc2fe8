/*
 * Builds a JSON mute request for a live chat user, sends it to the remote service and returns the
 * response as a domain Result.
 */
package media.idn.data.repository.live

import kotlin.time.Duration.Companion.milliseconds
import media.idn.data.extension.toJsonRequestBody
import media.idn.data.extension.toDomainResult
import media.idn.data.remote.source.live.RemoteLiveChatDataSource
import media.idn.domain.model.Result
import media.idn.domain.model.isSuccessWithoutData
import media.idn.domain.repository.live.ILiveModerationRepository
import org.json.JSONObject

class LiveModerationRepository(
    private val remoteDataSource: RemoteLiveChatDataSource,
) : ILiveModerationRepository {

    override suspend fun muteUser(
        uuid: String?,
        roomId: String?,
        content: String?,
        contentSendAt: Long,
    ): Result<*> {
        // Truncates milliseconds to whole seconds, so 1_700_000_123_999 ms becomes 1_700_000_123
        // s.
        val contentSentAtSeconds = contentSendAt.milliseconds.inWholeSeconds
        // is_mute is always true, so this method only ever mutes.
        val muteUserRequest =
            JSONObject()
                .put("uuid", uuid)
                .put("room_id", roomId)
                .put("content", content)
                .put("content_send_at", contentSentAtSeconds)
                .put("is_mute", true)

        val result = remoteDataSource.getService().muteUser(muteUserRequest.toJsonRequestBody()).toDomainResult()

        // A success without data comes back as Result.Error. It is turned into
        // Result.Success(Unit) that keeps its title and message, and every other result passes
        // through unchanged.
        return if (result.isSuccessWithoutData()) {
            // Report a success response without data as a successful Unit result
            val error = result as Result.Error
            Result.Success(Unit, error.title, error.message)
        } else {
            result
        }
    }
}
