package media.idn.live.eventTracker

/** Parameter keys of the broadcast room's camera event ([LiveRoomStreamerTracker.SwitchCamera]). */
enum class TrackerParam(val value: String) {
    ROOM_STREAMER_NAME("room_streamer_name"),
    ROOM_STREAMER_ID("room_streamer_id"),
    ROOM_TITLE("room_title"),
    ROOM_CATEGORY("room_category"),
    ROOM_START_TIME("room_start_time"),
    ROOM_DURATION("room_duration"),
}
