/*
 * Reacts to fragment results posted to the audience container, and each instance handles one
 * result kind picked by type. The kinds are delegating to the fragment, ending a room, tracking a
 * swipe, attaching quest floating, starting the room, or merging an updated room into the list.
 * Values come from string Bundle keys, and the non-delegating branches act through the fragment's
 * view model.
 */
package media.idn.live.presentation.room.audience.container

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import media.idn.core.framework.vendors.firebase.IDNFirebaseAnalytics
import media.idn.live.eventTracker.LiveRoomAudienceTracker
import media.idn.live.presentation.room.audience.LiveRoomAudienceDataView

/**
 * Handles the fragment results of the audience container; [type] selects which result is handled.
 */
class LiveRoomAudienceResultListener(
    private val fragment: LiveRoomAudienceContainerFragment,
    private val type: Int
) : FragmentResultListener {
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        when (type) {
            0 -> LiveRoomAudienceContainerFragment.handleFragmentResult(fragment, requestKey, result)
            1 -> {
                val slug = result.getString("live-room-slug")
                // A missing slug skips both the end intent and the timer stop.
                if (slug != null) {
                    fragment.viewModel.handleIntent(LiveRoomAudienceContainerIntent.EndLiveRoom(slug))
                    // Stop the running quest timer once the live room has ended
                    val timer = fragment.timerQuestFloatingManager?.missionTimer
                    // isRunning is cleared by hand after cancel so the flag matches the stopped
                    // countdown.
                    if (timer != null && timer.isRunning) {
                        timer.countDownTimer?.cancel()
                        timer.isRunning = false
                    }
                }
            }
            2 -> {
                val slug = result.getString("live-room-slug")
                // The swipe is tracked only when the result's slug equals the current room's slug
                // and the previous position, previous room and current room are all non-null.
                // Otherwise nothing is sent.
                if (fragment.viewModel.currentRoom?.slug == slug) {
                    val previousPosition = fragment.viewModel.currentState.previousPosition
                    if (previousPosition != null) {
                        val previousRoom = fragment.viewModel.currentState.previousRoom
                        if (previousRoom != null) {
                            val currentRoom = fragment.viewModel.currentRoom
                            if (currentRoom != null) {
                                IDNFirebaseAnalytics.trackEvent(
                                    LiveRoomAudienceTracker.SwipeLive(previousPosition, previousRoom, currentRoom)
                                )
                            }
                        }
                    }
                }
            }
            3 -> {
                // A missing key reads as false, so quest floating is attached unless the result
                // flags picture-in-picture.
                if (!result.getBoolean("live-room-is-pip")) {
                    fragment.viewModel.handleIntent(LiveRoomAudienceContainerIntent.AttachQuestFloating)
                }
            }
            4 -> fragment.viewModel.handleIntent(LiveRoomAudienceContainerIntent.StartLiveRoom)
            else -> {
                val data = result.getString("live-room-data")
                val room = if (data != null) {
                    // The room arrives as a JSON string parsed with Gson, and malformed JSON
                    // throws.
                    Gson().fromJson(data, TypeToken.get(LiveRoomAudienceDataView.Room::class.java))
                } else {
                    null
                }
                if (room != null) {
                    val viewModel = fragment.viewModel
                    // Replace the updated room inside the current room list
                    val list = viewModel.currentState.rooms?.toMutableList()
                    // Each element is passed through RoomUpdateOperator built with the parsed
                    // room. If rooms is null, list stays null and updateRooms receives null.
                    list?.replaceAll(RoomUpdateOperator(room))
                    viewModel.updateRooms(list)
                }
                // Only this branch clears the stored result, and it does so even when no room was
                // parsed.
                fragment.parentFragmentManager.clearFragmentResult(requestKey)
            }
        }
    }
}
