/*
 * Defines the closed set of one-off effects for the streamer side of a live room. Each case is a
 * data object when it carries nothing, or a data class holding the values it needs. Because the
 * class is sealed, a when over LiveRoomStreamerEffect can cover every case without an else branch.
 * Adding a subclass then stops such exhaustive when expressions from compiling until the new case
 * is handled.
 */
package media.idn.live.presentation.room.streamer

import androidx.annotation.StringRes
import media.idn.core.base.IEffect
import media.idn.domain.model.ResultError
import media.idn.domain.model.common.FeatureOnboarding
import media.idn.domain.model.live.LiveType
import media.idn.live.presentation.room.LiveRoomAnnouncementDataView
import media.idn.live.presentation.room.LiveRoomBubbleChatDataView
import media.idn.live.presentation.room.LiveRoomChatDataView
import media.idn.live.presentation.room.LiveRoomEntranceDataView
import media.idn.live.presentation.room.LiveRoomGiftDataView
import media.idn.live.presentation.room.LiveRoomSettingDataView
import media.idn.live.presentation.room.LiveRoomSystemMessageDataView
import media.idn.live.presentation.room.LiveRoomUserActivityDataView
import media.idn.live.presentation.widget.mute.LiveMuteUserDataView

/**
 * Implements IEffect so any of these cases can be passed wherever that interface is expected.
 */
sealed class LiveRoomStreamerEffect : IEffect {

    data object EntityNotFound : LiveRoomStreamerEffect()
    /**
     * message defaults to null, so Error(type) alone is a valid instance and only the ResultError
     * kind is required.
     */
    data class Error(val type: ResultError, val message: String? = null) : LiveRoomStreamerEffect()
    data class SetVideoQuality(val liveType: LiveType) : LiveRoomStreamerEffect()

    data class NewChat(val data: LiveRoomChatDataView) : LiveRoomStreamerEffect()
    data class SendChatError(val blockedMessage: String) : LiveRoomStreamerEffect()
    data object ChatReconnected : LiveRoomStreamerEffect()
    data class ChatSent(val data: LiveRoomChatDataView) : LiveRoomStreamerEffect()
    data class DeleteUserChats(val uuid: String) : LiveRoomStreamerEffect()
    data class NewAnnouncement(val data: LiveRoomAnnouncementDataView) : LiveRoomStreamerEffect()
    data class NewBubbleChat(val data: LiveRoomBubbleChatDataView) : LiveRoomStreamerEffect()
    data class NewGiftActivity(val data: LiveRoomGiftDataView) : LiveRoomStreamerEffect()
    /**
     * entranceDataView is nullable, so a join can be reported with the activity data and no
     * entrance view.
     */
    data class NewUserJoined(
        val data: LiveRoomUserActivityDataView,
        val entranceDataView: LiveRoomEntranceDataView?
    ) : LiveRoomStreamerEffect()

    data object SwitchCamera : LiveRoomStreamerEffect()
    data class NewSystemMessage(val data: LiveRoomSystemMessageDataView) : LiveRoomStreamerEffect()

    data object OpenChatEditor : LiveRoomStreamerEffect()
    data object ResetAndHideChatEditor : LiveRoomStreamerEffect()
    data class UpdateSignal(val signal: LiveRoomStreamerDataView.Signal) : LiveRoomStreamerEffect()

    /**
     * showMuteButton is a separate flag, while muteDataView is always non-null, so the mute data
     * is present even when the flag is false.
     */
    data class ShowProfileBottomSheet(
        val uuid: String,
        val showMuteButton: Boolean,
        val muteDataView: LiveMuteUserDataView
    ) : LiveRoomStreamerEffect()

    data class ShowMuteUserBottomSheet(val muteDataView: LiveMuteUserDataView) : LiveRoomStreamerEffect()

    data class ShowMutedInformationBottomSheet(
        val title: String?,
        val message: String
    ) : LiveRoomStreamerEffect()

    /**
     * These four media toggles each carry only a metaData string, and equality between two
     * instances depends on that string alone.
     */
    data class MuteAudio(val metaData: String) : LiveRoomStreamerEffect()
    data class UnmuteAudio(val metaData: String) : LiveRoomStreamerEffect()
    data class PauseVideo(val metaData: String) : LiveRoomStreamerEffect()
    data class UnpauseVideo(val metaData: String) : LiveRoomStreamerEffect()
    data class ShowSettingsBottomSheet(val settings: List<LiveRoomSettingDataView>) : LiveRoomStreamerEffect()
    data object DismissSettingBottomSheet : LiveRoomStreamerEffect()

    data class OpenTopGifter(val roomSlug: String) : LiveRoomStreamerEffect()
    /**
     * featureList is nullable, so null and an empty list are distinct values for whoever handles
     * this case.
     */
    data class ShowFeaturesOnboarding(val featureList: List<FeatureOnboarding>?) : LiveRoomStreamerEffect()

    /**
     * Every field defaults to null, so each text can be given as a literal string or as a
     * StringRes resource id. The constructor accepts any mix of these, including none, as in
     * ShowErrorToast().
     */
    data class ShowErrorToast(
        val title: String? = null,
        @StringRes val titleRes: Int? = null,
        val message: String? = null,
        @StringRes val messageRes: Int? = null,
    ) : LiveRoomStreamerEffect()

    /**
     * Has the same four optional fields and defaults as ShowErrorToast, and differs from it only
     * by type.
     */
    data class ShowWarningToast(
        val title: String? = null,
        @StringRes val titleRes: Int? = null,
        val message: String? = null,
        @StringRes val messageRes: Int? = null,
    ) : LiveRoomStreamerEffect()
}
