/*
 * Sends a live room's pin, unpin and bubble chat requests and reduces each answer to its token
 * string. Each call gets a fresh service from the factory. The JSON bodies are built with
 * JSONObject, and error results pass through unchanged.
 */
package media.idn.data.remote.source.live

import media.idn.data.extension.toJsonRequestBody
import media.idn.data.remote.model.DataResult
import media.idn.data.remote.service.factory.ApiServiceFactory
import media.idn.data.remote.service.live.LiveChatApiService
import media.idn.domain.model.account.Account
import org.json.JSONObject

/** A live room's chat calls to the API; pinning and bubble chats answer with the token to send them with. */
class RemoteLiveChatDataSource(
    private val apiServiceFactory: ApiServiceFactory,
) {

    /**
     * Public, and it creates a new service instance on each call.
     */
    fun getService(): LiveChatApiService = apiServiceFactory.createService(LiveChatApiService::class.java)

    /**
     * The message goes through a string template, so any CharSequence (such as styled text) is
     * sent as its plain text, together with the account's uuid.
     */
    suspend fun pinChat(account: Account, chatRoomId: String, message: CharSequence): DataResult<String?> =
        token(getService().pinChat(chatRoomId, JSONObject().put("message", "$message").put("uuid", account.uuid).toJsonRequestBody()))

    suspend fun unpinChat(chatRoomId: String): DataResult<String?> = token(getService().unpinChat(chatRoomId))

    suspend fun sendBubbleChat(chatRoomId: String, message: CharSequence): DataResult<String?> =
        token(getService().sendBubbleChat(chatRoomId, JSONObject().put("message", "$message").toJsonRequestBody()))

    /**
     * A success without data, or without a token, gives "" rather than null. Title, message and
     * status are kept.
     */
    private fun token(result: DataResult<media.idn.data.remote.model.live.LivePinChatTransactionResponse>): DataResult<String?> =
        when (result) {
            is DataResult.Success -> DataResult.Success(result.data?.token.orEmpty(), result.title, result.message, result.status)
            is DataResult.GeneralError -> result
            is DataResult.NetworkError -> result
            is DataResult.NoInternetError -> result
            is DataResult.ServerError -> result
        }
}
