/*
 * Defines the closed set of one-off effects a live-room creation screen can emit through IEffect:
 * navigation, such as closing, opening bottom sheets, the image picker or a waiting room, plus
 * errors, OBS and network warnings, and results of date, cover and topic picks. Because the class
 * is sealed, a `when` expression over LiveCreateEffect can be exhaustive without an else branch.
 */
package media.idn.live.presentation.create

import android.net.Uri
import media.idn.core.base.IEffect
import media.idn.core.presentation.widget.live.LiveCardDataView
import media.idn.domain.model.ResultError
import media.idn.domain.model.account.Account
import media.idn.domain.model.live.LiveRoom

sealed class LiveCreateEffect : IEffect {

    /**
     * Data objects are singletons with a readable toString, so repeated emissions compare equal.
     */
    data object CloseActivity : LiveCreateEffect()

    /**
     * Only type is required, because title and message default to null.
     */
    data class Error(
        val type: ResultError,
        val title: String? = null,
        val message: String? = null,
    ) : LiveCreateEffect()

    data class ShowErrorToast(
        val message: String,
    ) : LiveCreateEffect()

    data object ObsStatusChanged : LiveCreateEffect()

    data object ObsNotConnected : LiveCreateEffect()

    data object LiveStreamInPipOpened : LiveCreateEffect()

    data class CoverImageError(
        val isFileTooLarge: Boolean,
    ) : LiveCreateEffect()

    data object SubmitInProcess : LiveCreateEffect()

    data object OpenLiveTypeBottomSheet : LiveCreateEffect()

    data object OpenScheduleBottomSheet : LiveCreateEffect()

    data class RedirectToWaitingRoom(
        val room: LiveRoom,
    ) : LiveCreateEffect()

    data class OpenGuidelineUrl(
        val url: String,
    ) : LiveCreateEffect()

    data class OpenTalkToUs(
        val account: Account,
    ) : LiveCreateEffect()

    data class OpenLiveCardPreviewBottomSheet(
        val data: LiveCardDataView.PlusRoom,
    ) : LiveCreateEffect()

    /**
     * isNow says separately whether the pick means starting now, without relying on the
     * displayDate text.
     */
    data class DatePicked(
        val displayDate: String,
        val isNow: Boolean,
    ) : LiveCreateEffect()

    data class CoverImagePicked(
        val uriContent: Uri,
    ) : LiveCreateEffect()

    data object OpenImagePicker : LiveCreateEffect()

    data object NotifyQuadenexConfirmation : LiveCreateEffect()

    /**
     * The slug may be null here, while TopicSelected always carries a non-null name.
     */
    data class OpenTopicBottomSheet(
        val selectedCategorySlug: String?,
    ) : LiveCreateEffect()

    data class TopicSelected(
        val selectedCategoryName: String,
    ) : LiveCreateEffect()

    data class OpenRoom(
        val slug: String,
    ) : LiveCreateEffect()

    data object ShowSlowInternetSpeedWarning : LiveCreateEffect()
}
