/*
 * Holds the state of a carousel of live streamers and turns user intents into state changes,
 * one-off effects and analytics events. Items come either ready-made through InitItems or from a
 * fetch by URL through InitUrl, and ClickRetry repeats that fetch; both fetch paths map domain
 * cards through mapStreamerEntityToViewData. A follow click updates the list at once, calls the
 * account repository in a coroutine, and puts the old value back if the call fails. A streamer
 * click opens a deeplink and stores the clicked position, which OnResume later uses to flag that
 * streamer's room as watched. Title, section position and api are written by the init intents and
 * read by the later click, retry and tracking branches, so an init intent should come first.
 */
package media.idn.core.presentation.widget.live.carousel.streamer

import android.net.Uri
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.single
import media.idn.core.base.MviViewModel
import media.idn.core.eventTracker.LiveCarouselTracker
import media.idn.core.eventTracker.LiveStreamerCarouselTracker
import media.idn.core.framework.tracker.idnAnalytics.logIDNAnalyticsEvent as trackIdnAnalyticsEvent
import media.idn.core.framework.vendors.firebase.IDNFirebaseAnalytics
import media.idn.core.presentation.widget.live.carousel.LiveCarouselDataView
import media.idn.core.util.link.IDNSchemeDeeplink
import media.idn.domain.interactor.account.GetAccount
import media.idn.domain.interactor.account.isLoggedIn
import media.idn.domain.model.Result
import media.idn.domain.model.live.LiveStreamerCard
import media.idn.domain.repository.account.IAccountRepository
import media.idn.domain.repository.live.ILiveRepository

/**
 * View model for one streamer carousel section. GetAccount decides login, IAccountRepository
 * performs follows, and ILiveRepository loads streamers from the section's URL.
 */
class LiveStreamerCarouselViewModel(
    private val getAccount: GetAccount,
    private val accountRepository: IAccountRepository,
    private val liveRepository: ILiveRepository,
) : MviViewModel<LiveStreamerCarouselIntent, LiveStreamerCarouselViewState, LiveStreamerCarouselEffect>(
    initialState = LiveStreamerCarouselViewState()
) {

    /**
     * Handles each intent in its own branch. Some branches change state at once, and others start
     * a coroutine through launchJob that writes state when the repository answers.
     */
    override fun handleIntent(intent: LiveStreamerCarouselIntent) {
        // Runs the base class handling before the intent-specific branch.
        super.handleIntent(intent)
        when (intent) {
            is LiveStreamerCarouselIntent.ClickFollow -> {
                val streamer = intent.item
                val position = intent.position
                // Only a streamer not yet followed is acted on, so a click on a followed streamer
                // does nothing here.
                if (!streamer.isFollowing) {
                    // The login check comes before any tracking or state change. A guest gets only
                    // the Unauthorized effect and the branch returns.
                    if (!getAccount.isLoggedIn()) {
                        sendEffect(
                            effect = LiveStreamerCarouselEffect.Unauthorized
                        )
                        return
                    }
                    // Title and section position come from state set by InitItems or InitUrl and
                    // label the analytics event.
                    val label = currentState.title
                    val sectionPosition = currentState.sectionPosition
                    LiveCarouselTracker.ClickFollow(
                        item = streamer,
                        itemPosition = position,
                        sectionLabel = label,
                        sectionPosition = sectionPosition
                    ).let(IDNFirebaseAnalytics::trackEvent)

                    // The list shows the streamer as followed before the request starts, so the
                    // button changes at once. The error branch below reverses this.
                    updateStreamerFollowing(
                        streamer = streamer,
                        isFollowing = true,
                        position = position
                    )

                    sendEffect(
                        effect = LiveStreamerCarouselEffect.AnimateFollowingInProgress(
                            position = position
                        )
                    )
                    // single() takes the one result the follow flow emits. Under kotlinx it throws
                    // if the flow ends without a value or emits more than one.
                    launchJob {
                        when (accountRepository.follow(streamer.uuid).single()) {
                            is Result.Success -> {
                                sendEffect(
                                    effect = LiveStreamerCarouselEffect.ShowSuccessToast(
                                        messageRes = 2132018250
                                    )
                                )
                                sendEffect(
                                    effect = LiveStreamerCarouselEffect.AnimateFollowingSuccess(
                                        position = position
                                    )
                                )
                                // State is read again inside the coroutine, so the event uses the
                                // title and section position current when the request finishes.
                                val sectionLabel = currentState.title
                                val sectionPos = currentState.sectionPosition
                                // The confirmed follow is sent to both Firebase and IDN analytics.
                                // The click event above goes to Firebase only.
                                LiveCarouselTracker.FollowUser(
                                    item = streamer,
                                    itemPosition = position,
                                    sectionLabel = sectionLabel,
                                    sectionPosition = sectionPos
                                ).let { event ->
                                    IDNFirebaseAnalytics.trackEvent(
                                        tracker = event
                                    )
                                    trackIdnAnalyticsEvent(
                                        event = event
                                    )
                                }
                            }

                            is Result.Error -> {
                                // Waits one second before undoing the early update, so the
                                // in-progress animation has time to show before the button
                                // reverts.
                                delay(1_000)
                                // Undoes the follow at the position captured at click time, with
                                // the streamer as it was passed in the intent.
                                updateStreamerFollowing(
                                    streamer = streamer,
                                    isFollowing = false,
                                    position = position
                                )
                                sendEffect(
                                    effect = LiveStreamerCarouselEffect.ShowErrorToast(
                                        messageRes = 2132018249
                                    )
                                )
                            }
                        }
                    }
                }
            }

            LiveStreamerCarouselIntent.ClickRetry -> {
                // A retry only does something after InitUrl has stored an api. Carousels set up
                // through InitItems have no api, so the click is ignored.
                val api = currentState.api
                if (api != null) {
                    // Keeps the message of the current error, or null if the status is not an
                    // error.
                    val errorMessage = (currentState.status as? LiveStreamerCarouselViewState.Status.Error)?.message
                    // The error status is written again with that message, then replaced at once
                    // by Loading in the next call.
                    setState {
                        copy(status = LiveStreamerCarouselViewState.Status.Error(message = errorMessage))
                    }
                    setState {
                        copy(
                            status = LiveStreamerCarouselViewState.Status.Loading
                        )
                    }
                    // Repeats the InitUrl fetch against the stored api and handles the result the
                    // same way.
                    launchJob {
                        when (val result = liveRepository.liveStreamersDynamicUrl(api).single()) {
                            is Result.Success -> {
                                val streamers = mapStreamerEntityToViewData(entity = result.data)
                                // An empty result becomes Empty and a non-empty one becomes Idle.
                                // For example, zero streamers gives Empty and three gives Idle.
                                val status = if (streamers.isNotEmpty()) {
                                    LiveStreamerCarouselViewState.Status.Idle
                                } else {
                                    LiveStreamerCarouselViewState.Status.Empty
                                }
                                setState {
                                    copy(
                                        items = streamers,
                                        status = status,
                                    )
                                }
                            }

                            is Result.Error -> {
                                // On failure the items are kept and only the status becomes Error
                                // with the repository's message.
                                setState {
                                    copy(
                                        status = LiveStreamerCarouselViewState.Status.Error(
                                            message = result.message
                                        )
                                    )
                                }
                            }
                        }
                    }
                }
            }

            is LiveStreamerCarouselIntent.ClickStreamer -> {
                val item = intent.item
                val position = intent.position

                val username = item.username
                // Builds an idnapp link whose authority is the LIVE host path and whose user query
                // parameter is the username. Uri.Builder encodes the username, so a name "abc"
                // ends in "?user=abc".
                val linkString = Uri.Builder()
                    .scheme("idnapp")
                    .authority(IDNSchemeDeeplink.Host.LIVE.path)
                    .appendQueryParameter("user", username)
                    .build()
                // A non-null room means the streamer is live, so a live click is tracked.
                // Otherwise a profile click is tracked. The same link is opened in both cases.
                if (item.room != null) {
                    val label = currentState.title
                    val sectionPosition = currentState.sectionPosition
                    LiveStreamerCarouselTracker.ClickLive(
                        item = item,
                        itemPosition = position,
                        sectionLabel = label,
                        sectionPosition = sectionPosition
                    ).also(IDNFirebaseAnalytics::trackEvent)
                } else {
                    val label = currentState.title
                    val sectionPosition = currentState.sectionPosition
                    LiveStreamerCarouselTracker.ClickCreatorProfile(
                        item = item,
                        itemPosition = position,
                        sectionLabel = label,
                        sectionPosition = sectionPosition
                    ).also(IDNFirebaseAnalytics::trackEvent)
                }
                sendEffect(
                    effect = LiveStreamerCarouselEffect.OpenRoomByLink(
                        uri = linkString
                    )
                )
                // Stores the clicked index for OnResume. Nothing in this class clears it, so each
                // later resume reuses the same index.
                setState {
                    copy(lastStreamerClickedPosition = position)
                }
            }

            is LiveStreamerCarouselIntent.InitItems -> {
                val items = intent.items
                val title = intent.title
                val sectionPosition = intent.sectionPosition
                // Same rule as the fetch paths: an empty list gives Empty, otherwise Idle.
                val status = if (items.isNotEmpty()) {
                    LiveStreamerCarouselViewState.Status.Idle
                } else {
                    LiveStreamerCarouselViewState.Status.Empty
                }
                // Replaces the whole configuration at once. No api is set here, which is what
                // turns ClickRetry off for this carousel.
                setState {
                    copy(
                        status = status,
                        title = title,
                        sectionPosition = sectionPosition,
                        items = items
                    )
                }
            }

            is LiveStreamerCarouselIntent.InitUrl -> {
                val api = intent.api
                val title = intent.title
                val sectionPosition = intent.sectionPosition
                // Stores the api first so ClickRetry can repeat the fetch later, even if this one
                // fails.
                setState {
                    copy(
                        title = title,
                        api = api,
                        sectionPosition = sectionPosition
                    )
                }
                // Loading is set in a second update, after title, api and section position are
                // already in state.
                setState {
                    copy(
                        status = LiveStreamerCarouselViewState.Status.Loading
                    )
                }
                // Fetches the streamers for the given URL and maps the domain cards to carousel
                // items.
                launchJob {
                    when (val result = liveRepository.liveStreamersDynamicUrl(api).single()) {
                        is Result.Success -> {
                            val streamers = mapStreamerEntityToViewData(entity = result.data)
                            val status = if (streamers.isNotEmpty()) {
                                LiveStreamerCarouselViewState.Status.Idle
                            } else {
                                LiveStreamerCarouselViewState.Status.Empty
                            }
                            setState {
                                copy(
                                    items = streamers,
                                    status = status
                                )
                            }
                        }

                        is Result.Error -> {
                            setState {
                                copy(
                                    status = LiveStreamerCarouselViewState.Status.Error(
                                        message = result.message
                                    )
                                )
                            }
                        }
                    }
                }
            }

            // After the user comes back from a streamer the carousel opened, flags that streamer's
            // room as watched so the card can show it.
            LiveStreamerCarouselIntent.OnResume -> {
                val position = currentState.lastStreamerClickedPosition
                if (position != null) {
                    val copyItems = currentState.items
                    if (copyItems != null) {
                        // Only Streamer items are changed. Any other item type at that index fails
                        // the safe cast and leaves state unchanged.
                        val itemClicked = copyItems[position] as? LiveCarouselDataView.Streamer
                        if (itemClicked != null) {
                            val room = itemClicked.room
                            // Streamers without a room, such as those opened as a profile, are
                            // left as they are.
                            if (room != null) {
                                // Mark the room of the last opened streamer as ended
                                val itemUpdated = itemClicked.copy(
                                    room = room.copy(
                                        isWatched = true
                                    )
                                )
                                // Works on a copy of the list, so the new state holds a new list
                                // and the old list is not changed.
                                val newItems = copyItems.toMutableList()
                                newItems[position] = itemUpdated
                                setState {
                                    copy(items = newItems)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Replaces the item at position with a copy of the given streamer whose follow flag is
     * changed. If state holds no list, items is set to null, so there is nothing to change. Both
     * ClickFollow and its error rollback call this.
     */
    private fun updateStreamerFollowing(streamer: LiveCarouselDataView.Streamer, isFollowing: Boolean, position: Int) {
        var newItems: MutableList<LiveCarouselDataView.Item>? = null
        val updatedStreamer = streamer.copy(isFollowing = isFollowing)
        val items = currentState.items
        if (items != null) {
            // Writes at the given index without a bounds check. The index is the one the intent
            // carried.
            val mutableItems = items.toMutableList().apply { this[position] = updatedStreamer }
            newItems = mutableItems
        }
        setState {
            copy(items = newItems)
        }
    }

    // Maps domain streamer cards to carousel view items
    private fun mapStreamerEntityToViewData(entity: List<LiveStreamerCard>): List<LiveCarouselDataView.Streamer> =
        entity.map { origin ->
            LiveCarouselDataView.Streamer(
                origin.uuid,
                origin.username,
                origin.name,
                origin.avatar,
                origin.isFollowing,
                origin.room?.let { room ->
                    LiveCarouselDataView.Streamer.Room(
                        room.roomIdentifier,
                        room.slug,
                        room.playbackUrl,
                        room.title,
                        LiveCarouselDataView.Streamer.Room.Category(
                            room.category.slug,
                            room.category.name
                        ),
                        room.plus?.let { plus ->
                            LiveCarouselDataView.Streamer.Room.Plus(
                                LiveCarouselDataView.Streamer.Room.Price(
                                    plus.price.amount,
                                    plus.price.currency
                                )
                            )
                        },
                        room.liveAt,
                        false
                    )
                }
            )
        }

    companion object {
        const val defaultIndex = 0
    }

}
