/*
 * Target screens the router records; navigate passes the chosen one as the live_screen intent
 * extra.
 */
package media.idn.live.navigation

enum class LiveScreen {

    AUDIENCE_WAITING_ROOM,
    CREATE,
    DEEP_LINK,
    LIVE_CREATOR,
    PLUS_PREVIEW,
    PLUS_ROOM_AUDIENCE,
    PLUS_TRANSACTION,
    ROOM_AUDIENCE,
    ROOM_STREAMER,
    SUMMARY,
    STREAMER_WAITING_ROOM
}
