/*
 * Runs a streamer's waiting room for a scheduled live: on creation it loads the room by slug,
 * turns a scheduled room into view data and reports other statuses or failures as effects. User
 * intents arrive through handleIntent and either change state directly or send one-off effects to
 * the view. Going live takes one of two paths. A non-OBS room goes straight to an OBS status
 * update on the server. An OBS room first checks that a matching live entity is broadcasting.
 * lastIntent links these steps to retry: it holds GoLive until the server accepts the status
 * update, and otherwise retry reloads the room.
 */
package media.idn.live.presentation.room.streamer.waiting

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import media.idn.core.base.MviViewModel
import media.idn.core.IDNCoroutineDispatcher
import media.idn.domain.interactor.account.GetAccount
import media.idn.domain.interactor.account.invoke
import media.idn.domain.model.Result
import media.idn.domain.model.live.LiveCategory
import media.idn.domain.model.live.LiveEntity
import media.idn.domain.model.live.LiveRoom
import media.idn.domain.model.live.LiveRoomStatus
import media.idn.domain.model.live.LiveStreamer
import media.idn.domain.model.live.LiveType
import media.idn.domain.repository.live.ILiveEntityRepository
import media.idn.domain.repository.live.ILiveRoomRepository
import media.idn.domain.repository.live.ILiveStreamingRepository

/**
 * The streamer's waiting room for a scheduled live. hasObsPermission starts from the OBS
 * permission and hasLivePlusPermission from the Plus one; with no account, both are false.
 */
class LiveStreamerWaitingRoomViewModel(
    private val roomSlug: String,
    private val entityRepository: ILiveEntityRepository,
    private val liveRoomRepository: ILiveRoomRepository,
    private val liveStreamingRepository: ILiveStreamingRepository,
    private val getAccount: GetAccount,
) : MviViewModel<
    LiveStreamerWaitingRoomIntent,
    LiveStreamerWaitingRoomViewState,
    LiveStreamerWaitingRoomEffect
  >(
    LiveStreamerWaitingRoomViewState(
        status = LiveStreamerWaitingRoomViewState.Status.Idle,
        hasObsPermission = getAccount()?.hasPermission(OBS) ?: false,
        hasLivePlusPermission = getAccount()?.hasPermission(BROADCAST) ?: false,
    ),
) {

  /** The last intent that called the server, for retry. */
  private var lastIntent: LiveStreamerWaitingRoomIntent? = null

  // Loading starts at construction, while lastIntent is still null, so a retry after a failed
  // first load reloads the room.
  init {
    loadRoom()
  }

  /** Repeats the last call that failed (loading the room or going live). */
  fun retry() {
    // lastIntent is set only by GoLive and cleared only after a successful status update, so a
    // null value means the failure came from loading.
    val intent = lastIntent
    if (intent == null) loadRoom() else handleIntent(intent)
  }

  private fun loadRoom() {
    // Sets Loading first and then collects the room flow; every emission is handled in turn, so
    // later emissions overwrite the room in state.
    launchJob {
      setState { copy(status = LiveStreamerWaitingRoomViewState.Status.Loading) }

      liveRoomRepository.liveRoom(roomSlug, null).collect { result ->
        when (result) {
          is Result.Success -> {
            // Only a SCHEDULED room becomes view data; any other status sends NoAvailableRoom and
            // leaves the state as it is.
            when (result.data.status) {
              LiveRoomStatus.SCHEDULED -> {
                    // A scheduled room must carry roomIdentifier, scheduledAt and status, because
                    // the non-null assertions here throw if any of them is null.
                    val room = result.data.let { data ->
                        LiveStreamerWaitingRoomDataView.Room(
                            slug = data.slug,
                            roomIdentifier = data.roomIdentifier!!,
                            thumbnail = data.thumbnail,
                            title = data.title,
                            scheduledAt = data.scheduledAt!!,
                            category = LiveStreamerWaitingRoomDataView.Room.Category(
                                slug = data.category.slug,
                                name = data.category.name,
                            ),
                            status = data.status!!,
                            streamer = LiveStreamerWaitingRoomDataView.Room.Streamer(
                                uuid = data.streamer.uuid,
                                username = data.streamer.username,
                                name = data.streamer.name,
                                avatar = data.streamer.avatar,
                                isFollowing = data.streamer.isFollowing,
                            ),
                            liveType = data.liveType,
                            isObs = data.isObs,
                        )
                    }

                  // showEntity starts equal to the room's isObs, and ToggleShowEntity keeps the
                  // two in step from then on.
                  setState {
                    copy(
                      status = LiveStreamerWaitingRoomViewState.Status.Idle,
                      room = room,
                      showEntity = room.isObs,
                    )
                  }
                }
              else -> {
                sendEffect(LiveStreamerWaitingRoomEffect.NoAvailableRoom)
              }
            }
          }
          is Result.Error -> {
            // Status goes back to Idle before the error effect, so the view is no longer shown as
            // loading when the error appears.
            setState { copy(status = LiveStreamerWaitingRoomViewState.Status.Idle) }
            sendEffect(
                LiveStreamerWaitingRoomEffect.Error(
                    type = result.type,
                    title = result.title,
                    message = result.message,
                ))
          }
        }
      }
    }
  }

  override fun handleIntent(intent: LiveStreamerWaitingRoomIntent) {
    super.handleIntent(intent)

    when (intent) {
      is LiveStreamerWaitingRoomIntent.ToggleShowEntity -> {
        // The toggle is written into room.isObs as well as showEntity, which is what later makes
        // GoLive pick the OBS or non-OBS path. With no room loaded, room stays null and only
        // showEntity changes.
        val currentRoom = currentState.room?.copy(isObs = intent.showEntity)
        setState { copy(room = currentRoom, showEntity = intent.showEntity) }
      }

      is LiveStreamerWaitingRoomIntent.UpdateObsStatus -> {
        // The OBS panel reports on each redraw; only a change is taken up. ValidateButtonState
        // then asks the view to re-check the button.
        if (currentState.isObsConnected == intent.isConnected) return
        setState { WaitingRoomObsStateUpdate(intent, 0)(this) }
        sendEffect(LiveStreamerWaitingRoomEffect.ValidateButtonState)
      }

      is LiveStreamerWaitingRoomIntent.ToggleObs -> {
        setState { WaitingRoomObsStateUpdate(intent, 1)(this) }
      }

      is LiveStreamerWaitingRoomIntent.GoLive -> {
        // GoLive does nothing until a room has loaded. It records itself for retry and sets
        // Loading before launching the server work.
        currentState.room?.let { room ->
            lastIntent = intent
            setState { copy(status = LiveStreamerWaitingRoomViewState.Status.Loading) }

            // A non-OBS room needs no broadcasting check and reports its status at once. An OBS
            // room goes through startLive, which first checks the entity.
            if (!room.isObs) {
                launchJob { updateObsStatus(room = room) }
            } else {
                launchJob { startLive(room = room) }
            }
        }
      }
      LiveStreamerWaitingRoomIntent.Exit -> {
        sendEffect(LiveStreamerWaitingRoomEffect.Exit)
      }
      // Sharing is available only once a room has loaded; the effect carries a LiveRoom rebuilt
      // from the view data.
      LiveStreamerWaitingRoomIntent.ClickShare -> {
        currentState.room?.let { room ->
          sendEffect(
                  LiveStreamerWaitingRoomEffect.OpenShareBottomSheet(
                      // Shared as a scheduled personal room; unknown fields are left empty
                      room =
                          LiveRoom(
                              room.slug,
                              null,
                              null,
                              room.title,
                              room.thumbnail,
                              0,
                              null,
                              null,
                              room.scheduledAt,
                              LiveCategory(
                                  slug = room.category.slug,
                                  name = room.category.name,
                                  isLockedCategory = false,
                              ),
                              null,
                              LiveStreamer(
                                  uuid = room.streamer.uuid,
                                  username = room.streamer.username,
                                  name = room.streamer.name,
                                  avatar = room.streamer.avatar,
                                  isFollowing = false,
                              ),
                              null,
                              LiveRoomStatus.SCHEDULED,
                              true,
                              null,
                              LiveType.PERSONAL,
                              null,
                              null,
                              room.isObs,
                          )))
        }
      }
      LiveStreamerWaitingRoomIntent.OpenGuidelineUrl -> {
        sendEffect(
            LiveStreamerWaitingRoomEffect.OpenGuidelineUrl(
                url = "https://www.streaming.example/legal/community-guideline"))
      }
      // Without an account no effect is sent, so the action silently does nothing.
      LiveStreamerWaitingRoomIntent.OpenTalkToUs -> {
        getAccount()?.let { account ->
          sendEffect(
                  LiveStreamerWaitingRoomEffect.OpenTalkToUs(
                      account = account,
                  ))
        }
      }
    }
  }

  // The repository call runs on the IO dispatcher and only its first emission is used; the result
  // is then handled back in the calling coroutine.
  private suspend fun updateObsStatus(room: LiveStreamerWaitingRoomDataView.Room) {
    withContext(IDNCoroutineDispatcher.ioDispatcher) {
        liveStreamingRepository.updateObsStatus(room.slug, room.isObs).first()
    }.let { result ->
        when (result) {
            is Result.Success -> {
                // Clearing lastIntent means a later retry reloads the room instead of repeating
                // GoLive. Status is not set back to Idle here; StartLive is the last step of this
                // path.
                lastIntent = null
                sendEffect(LiveStreamerWaitingRoomEffect.StartLive(slug = room.slug))
            }

            is Result.Error -> {
                // On failure lastIntent still holds GoLive, so retry runs the whole go-live path
                // again from the start.
                setState { copy(status = LiveStreamerWaitingRoomViewState.Status.Idle) }
                sendEffect(
                    LiveStreamerWaitingRoomEffect.Error(
                        type = result.type,
                        title = result.title,
                        message = result.message,
                    )
                )
            }
        }
    }
  }

  private suspend fun startLive(room: LiveStreamerWaitingRoomDataView.Room) {
    // Fetches all live entities on IO and takes the first whose type equals the room's liveType.
    // For example, a room of one type is matched against the entity of that same type, even if
    // entities of other types come first in the list.
    withContext(IDNCoroutineDispatcher.ioDispatcher) { entityRepository.fetchLiveEntity() }.let { result ->
        when (result) {
            is Result.Success -> {
                val data = result.data.find { it.type == room.liveType }

                // No entity of the room's type means going live cannot go on. State returns to
                // Idle and a toast is shown, and lastIntent is kept for retry.
                if (data == null) {
                    setState { copy(status = LiveStreamerWaitingRoomViewState.Status.Idle) }
                    sendEffect(LiveStreamerWaitingRoomEffect.ShowErrorToast(message = "Entity not found"))
                    return
                }

                // Only a BROADCASTING entity counts as OBS being connected. The status update then
                // runs in its own job, and Loading stays set until it finishes.
                if (data.status == LiveEntity.Status.BROADCASTING) {
                    launchJob { updateObsStatus(room = room) }
                } else {
                    // Any other entity status stops the attempt with Idle and ObsNotConnected.
                    setState { copy(status = LiveStreamerWaitingRoomViewState.Status.Idle) }
                    sendEffect(LiveStreamerWaitingRoomEffect.ObsNotConnected)
                }
            }

            is Result.Error -> {
                setState { copy(status = LiveStreamerWaitingRoomViewState.Status.Idle) }
                sendEffect(
                    LiveStreamerWaitingRoomEffect.Error(
                        type = result.type,
                        title = result.title,
                        message = result.message,
                    )
                )
            }
        }
    }
  }

  companion object {
    private const val DEFAULT_INDEX = 0
    /**
     * OBS and BROADCAST are the permission keys checked against the account when the initial state
     * is built.
     */
    private const val OBS = "livestream.obs"
    private const val BROADCAST = "livestream.create-plus"
  }
}
