/*
 * Shows a horizontal list of live "plus" room cards, which come either as ready items or from an
 * API URL. InitItems sets the items and the status at once. InitUrl stores the title, URL and
 * section position and then calls loadRooms. ClickRetry calls loadRooms again with the stored URL.
 * ClickRoom sends a deep-link effect and logs an analytics event that uses the stored title and
 * section position. loadRooms fetches the rooms, and also the sorting guides when the user is
 * logged in, then has onSuccess map, enrich and order the cards.
 */
package media.idn.core.presentation.widget.live.plusHorizontal

import android.net.Uri
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.single
import media.idn.core.base.MviViewModel
import media.idn.core.eventTracker.LivePlusHorizontalTracker
import media.idn.core.framework.vendors.firebase.IDNFirebaseAnalytics
import media.idn.core.presentation.widget.live.LiveCardMapper
import media.idn.core.util.link.routing.provider.LiveDeepLinkProvider
import media.idn.domain.interactor.account.GetAccount
import media.idn.domain.interactor.account.isLoggedIn
import media.idn.domain.interactor.live.config.GetLiveWidgetSeeMoreConfig
import media.idn.domain.model.Result
import media.idn.domain.model.data
import media.idn.domain.model.live.LivePlusSortingGuide
import media.idn.domain.model.live.LiveRoomCard
import media.idn.domain.repository.live.ILiveRoomRepository
import media.idn.domain.repository.user.IStreamerTierRepository

class LivePlusHorizontalViewModel(
    private val getAccount: GetAccount,
    private val getLiveWidgetSeeMoreConfig: GetLiveWidgetSeeMoreConfig,
    private val liveRoomRepository: ILiveRoomRepository,
    private val streamerTierRepository: IStreamerTierRepository
) : MviViewModel<LivePlusHorizontalIntent, LivePlusHorizontalViewState, LivePlusHorizontalEffect>(
    LivePlusHorizontalViewState()
) {

    override fun handleIntent(intent: LivePlusHorizontalIntent) {
        super.handleIntent(intent)

        when (intent) {
            LivePlusHorizontalIntent.ClickRetry -> {
                // Retry does nothing when no API URL was stored, for example when the list was set
                // up through InitItems.
                currentState.api?.let { apiUrl ->
                    val message = (currentState.status as? LivePlusHorizontalViewState.Status.Error)?.message
                    // The earlier error message is kept and isRetrying is set, so loadRooms keeps
                    // this Error instead of switching to Loading.
                    setState {
                        copy(status = LivePlusHorizontalViewState.Status.Error(message, isRetrying = true))
                    }
                    loadRooms(apiUrl)
                }
            }

            is LivePlusHorizontalIntent.ClickRoom -> {
                val item = intent.item

                val uri: Uri = LiveDeepLinkProvider.getUri(
                    roomSlug = item.slug
                )
                sendEffect(LivePlusHorizontalEffect.OpenRoomByLink(uri = uri))

                // The section label and position come from whichever Init intent ran last, or from
                // the default view state if none has run.
                IDNFirebaseAnalytics.trackEvent(
                    LivePlusHorizontalTracker.ClickLive(
                        item = item,
                        itemPosition = intent.position,
                        sectionLabel = currentState.title,
                        sectionPosition = currentState.sectionPosition
                    )
                )
            }

            is LivePlusHorizontalIntent.InitItems -> {
                // An empty list gives Empty and anything else gives Idle; no fetch happens on this
                // path.
                val status = intent.items.run {
                    if (intent.items.isEmpty()) {
                        LivePlusHorizontalViewState.Status.Empty
                    } else LivePlusHorizontalViewState.Status.Idle
                }
                setState {
                    copy(
                        title = intent.title,
                        sectionPosition = intent.sectionPosition,
                        items = intent.items,
                        status = status
                    )
                }
            }

            is LivePlusHorizontalIntent.InitUrl -> {
                setState {
                    copy(
                        title = intent.title,
                        api = intent.api,
                        sectionPosition = intent.sectionPosition
                    )
                }
                // The URL is stored in state before loading, so a later ClickRetry can reuse it.
                loadRooms(intent.api)
            }
        }
    }

    private fun loadRooms(api: String) {
        // Loading (or a retrying error) is set before the coroutine starts, and the success or error result replaces it.
        setState {
            // An Error with isRetrying true is kept as it is; Idle, Empty, Loading or an Error
            // with isRetrying false all become Loading.
            copy(
                status = (status as? LivePlusHorizontalViewState.Status.Error)?.takeIf { it.isRetrying }
                    ?: LivePlusHorizontalViewState.Status.Loading
            )
        }

        viewModelScope.launch {
            val liveRoomsDeferred = async { liveRoomRepository.liveRoomsDynamicUrl(api) }
            // single() takes the flow's only emission; it throws if the flow emits nothing or more
            // than one value. Each async block is awaited before the next request starts.
            val liveRooms = liveRoomsDeferred.await().single()
            // Sorting guides are only available to logged-in users
            val sortingRooms = if (getAccount.isLoggedIn()) {
                val sortingRoomsDeferred = async { liveRoomRepository.livePlusSortingGuide() }
                // Only this result's data is used, and it may be null; when the user is logged
                // out, sortingRooms is null.
                sortingRoomsDeferred.await().single().data
            } else null

            // Only the live-room result decides the outcome; an Error here replaces any retrying
            // Error with a plain one.
            when (liveRooms) {
                is Result.Success -> onSuccess(liveRooms.data, sortingRooms)
                is Result.Error -> setState {
                    copy(status = LivePlusHorizontalViewState.Status.Error(liveRooms.message))
                }
            }
        }
    }

    private suspend fun onSuccess(
        liveRooms: List<LiveRoomCard>,
        sortingRooms: List<LivePlusSortingGuide>?
    ) {
        // If two guides share a slug, the later one wins here and in sortingOrderMap below.
        val sortingMap = sortingRooms?.associateBy { it.slug }
        val config = getLiveWidgetSeeMoreConfig.horizontalConfig.data

        val sortingOrderMap =
            sortingRooms?.withIndex()?.associate { it.value.slug to it.index }
                .orEmpty()

        config?.minQuantity?.let { liveRooms.drop(it.toInt()) }

        val liveRoomsSorted = liveRooms
            .mapNotNull {
                it.plus?.run {
                    // A room whose slug matches a guide is copied with that guide's transaction;
                    // any other room is passed on unchanged.
                    LiveCardMapper.toPlusRoom(
                        data = sortingMap?.get(it.slug)?.let { guide ->
                            it.copy(plus = it.plus?.copy(transaction = guide.transaction))
                        } ?: it,
                        tierConfig = it.streamer.tiers?.streamer?.run {
                            // A tier detail is fetched for each room that has a streamer tier, one
                            // room after another.
                            streamerTierRepository.getTierDetail(
                                level
                            ).single().data
                        }
                    )
                }
            }.sortedBy { liveRoom ->
                val slug = liveRoom.slug
                // With guides [b, a] and rooms [a, c, b], the orders are a=1, c=MAX_VALUE and b=0,
                // which gives [b, a, c]. sortedBy is stable, so unmatched rooms keep their fetched
                // order. When logged out, every room keeps its fetched order.
                val order = sortingOrderMap[slug]
                order ?: Int.MAX_VALUE // Set to MAX_VALUE if slug not found
            }

        val status = liveRoomsSorted.run {
            // The result is Empty when every room was filtered out, even if the fetch returned
            // rooms.
            if (liveRoomsSorted.isEmpty()) {
                LivePlusHorizontalViewState.Status.Empty
            } else LivePlusHorizontalViewState.Status.Idle
        }

        // Only the items and status change; the title, API URL and section position are left as
        // they were.
        setState {
            copy(
                items = liveRoomsSorted,
                status = status
            )
        }
    }
}
