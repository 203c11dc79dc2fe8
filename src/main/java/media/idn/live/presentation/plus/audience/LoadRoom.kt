package media.idn.live.presentation.plus.audience

import kotlinx.coroutines.flow.collect
import media.idn.domain.model.Result
import media.idn.domain.model.live.LiveRoomStatus
import media.idn.live.framework.mapper.room.audience.LiveRoomAudienceMapper
import media.idn.live.presentation.BaseLiveRoomAudienceEffect
import media.idn.live.presentation.room.audience.LiveRoomAudienceDataView
import java.lang.System

/**
 * Loads a room by slug:
 * - fetches playback token for the streamer
 * - builds the [LiveRoomAudienceDataView.Room] model with tiers and token
 * - starts broadcasting or stores the ended room and subscribes to its updates depending on room status
 */
internal suspend fun LivePlusRoomAudienceViewModel.loadRoom() {
    // Only the error path below resets loading to false.
    updateState(SetLoading(isLoading = true))

    // Every emission from the room flow repeats the token request, remapping and status handling.
    repositories.roomRepository.observeRoom(roomSlug = roomSlug, null).collect { result ->
        when (result) {
            is Result.Success -> {
                val room = result.data

                val roomIdentifier = requestPlaybackToken(role = room.streamer.uuid)

                // return@collect skips only this emission. Collection continues with the next room
                // update.
                if (roomIdentifier == null) {
                    sendEffect(LivePlusRoomAudienceEffect.PlaybackTokenInvalid)
                    return@collect
                }

                // Map to user-facing model with tier and following flag
                val userTier = room.streamer.tiers?.user?.let { tiers -> getUserTierDetail(tier = tiers.level) }
                val streamerTier = room.streamer.tiers?.streamer?.let { tiers -> getStreamerTierDetail(tier = tiers.level) }

                // liveAt is stamped at mapping time, so each emission gets a new timestamp.
                val liveRoom = LiveRoomAudienceMapper.toRoom(room = room, userTier = userTier, streamerTier = streamerTier).copy(
                    roomIdentifier = roomIdentifier,
                    liveAt = System.currentTimeMillis()

                )
                // The streamer counts as followed only when signed in and the room says so.
                val liveRoomAudience = liveRoom.copy(
                    streamer = LiveRoomAudienceDataView.Room.Streamer.withIsFollowing(liveRoom.streamer, isFollowing = isLoggedIn() && liveRoom.streamer.isFollowing == true)
                )

                // The cache entry is dropped for every status, including ones neither branch below
                // handles.
                repositories.roomCache.remove(roomSlug)
                if (liveRoom.status == LiveRoomStatus.LIVE || liveRoom.status == LiveRoomStatus.READY) {
                    processBroadcastingLiveRoom(room = liveRoomAudience)
                } else if (liveRoom.status == LiveRoomStatus.ENDED) {
                    updateState(UpdateRoom(room = liveRoomAudience))
                    // This subscribes again on each ENDED emission. Errors from the subscription
                    // are ignored.
                    repositories.appsyncSubscriber.subscribe(
                        channel = liveRoomAudience.slug,
                        onError = { err -> },
                        onReceived = { message ->
                            processMessage(message = message)
                        }
                    )
                }
            }

            is Result.Error -> {
                // End loading
                updateState(SetLoading(isLoading = false))
                // Propagate a domain error
                sendEffect(BaseLiveRoomAudienceEffect.Error(result.type))
            }
        }

    }
}
