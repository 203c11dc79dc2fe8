/*
 * Declares the live chat endpoints keyed by chatRoomId, each answer wrapped in DataResult.
 * Pinning, unpinning and bubble chats share the LivePinChatTransactionResponse answer, while the
 * mute and ban calls answer DataResult<Any>, leaving their data untyped.
 */
package media.idn.data.remote.service.live

import media.idn.data.remote.model.DataResult
import media.idn.data.remote.model.live.LivePinChatTransactionResponse
import media.idn.data.remote.model.live.LivePinnedChatResponse
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/** A live room's chat: the pinned chat, bubble chats, and muting or banning a user. */
interface LiveChatApiService {

    /**
     * GET on the same path that pinChat posts to and unpinChat deletes.
     */
    @GET("v2/live/chats/{chatRoomId}/pinned")
    suspend fun getPinnedChat(@Path("chatRoomId") chatRoomId: String): DataResult<LivePinnedChatResponse>

    /** Body: "message". */
    @POST("v2/live/chats/{chatRoomId}/pinned")
    suspend fun pinChat(@Path("chatRoomId") chatRoomId: String, @Body body: RequestBody): DataResult<LivePinChatTransactionResponse>

    @DELETE("v2/live/chats/{chatRoomId}/pinned")
    suspend fun unpinChat(@Path("chatRoomId") chatRoomId: String): DataResult<LivePinChatTransactionResponse>

    /** Body: "message". */
    @POST("v2/live/chats/{chatRoomId}/bubble")
    suspend fun sendBubbleChat(@Path("chatRoomId") chatRoomId: String, @Body body: RequestBody): DataResult<LivePinChatTransactionResponse>

    /** Body: "uuid", "room_id", "content", "content_send_at" (seconds), "is_mute". */
    @POST("v2/live/chats/mute")
    suspend fun muteUser(@Body body: RequestBody): DataResult<Any>

    /**
     * Unlike muteUser, the body is a string map that the Retrofit converter turns into the request
     * body.
     */
    @POST("v2/live/chats/ban")
    suspend fun banUser(@Body body: Map<String, String>): DataResult<Any>
}
