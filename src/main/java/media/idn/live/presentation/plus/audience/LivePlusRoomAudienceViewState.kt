/*
 * Holds one immutable snapshot of the audience screen's UI state for a live room, including room
 * data, orientation mode, configs, balances and loading or chat status. The action handler reads
 * room and roomMode from this snapshot. Being a data class, it can be changed with copy(), and
 * equality compares every property.
 */
package media.idn.live.presentation.plus.audience

import media.idn.domain.model.live.LiveRoleAccess
import media.idn.domain.model.live.LiveStreamQuality
import media.idn.domain.model.user.tier.UserTier
import media.idn.live.presentation.BaseLiveRoomAudienceViewState
import media.idn.live.presentation.LiveAdDataView
import media.idn.live.presentation.room.LiveRoomPinnedChatDataView
import media.idn.live.presentation.room.LiveRoomSettingDataView
import media.idn.live.presentation.room.audience.LiveRoomAudienceDataView
import media.idn.live.presentation.room.audience.LiveRoomMode
import media.idn.live.presentation.widget.resolution.LiveResolutionDataView

/**
 * The defaults describe the state before any data is set: no room, portrait mode, Loading status,
 * Idle chat, no role access and clear-screen turned off. Every nullable property is null until a
 * value is assigned.
 */
data class LivePlusRoomAudienceViewState(
    val room: LiveRoomAudienceDataView.Room? = null,
    val roomMode: LiveRoomMode = LiveRoomMode.PORTRAIT,
    val adItems: List<LiveAdDataView>? = null,

    val pinnedChat: LiveRoomPinnedChatDataView? = null,
    val goldBalance: Int? = null,
    val joinedAt: Long? = null,
    val myUserTier: UserTier? = null,

    val roleAccess: List<LiveRoleAccess> = emptyList(),

    val chatConfig: LiveRoomAudienceDataView.ChatConfig? = null,
    val exploreConfig: LiveRoomAudienceDataView.ExploreConfig? = null,
    val giftingConfig: LiveRoomAudienceDataView.GiftingConfig? = null,
    val heartBeatConfig: LiveRoomAudienceDataView.HeartBeat? = null,
    val landscapeAutoClearTimer: Long? = null,
    val maxStreamResolution: LiveStreamQuality? = null,
    val topGifterConfig: LiveRoomAudienceDataView.TopGifterConfig? = null,
    val chatStatus: BaseLiveRoomAudienceViewState.ChatStatus = BaseLiveRoomAudienceViewState.ChatStatus.Idle,
    val status: BaseLiveRoomAudienceViewState.Status = BaseLiveRoomAudienceViewState.Status.Loading,
    val isLandscapeClearScreenEnabled: Boolean = false,
    val selectedResolution: LiveResolutionDataView? = null,
    val settings: List<LiveRoomSettingDataView>? = null
) : BaseLiveRoomAudienceViewState()
