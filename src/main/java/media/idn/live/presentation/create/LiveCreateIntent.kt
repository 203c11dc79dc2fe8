/*
 * Defines the user actions on the live-creation screen as one sealed IIntent type, so a `when`
 * over it can cover every case. Actions without input are singleton data objects. Actions with
 * input are data classes holding the picked values, such as a date, topic slug, live type, cover
 * Uri, title, speed-test file, OBS state or channel.
 */
package media.idn.live.presentation.create

import android.net.Uri
import java.io.File
import java.util.Date
import media.idn.core.base.IIntent
import media.idn.domain.model.live.LiveType

sealed class LiveCreateIntent : IIntent {
    data object CloseActivity : LiveCreateIntent()
    data object OpenTopicBottomSheet : LiveCreateIntent()
    data object OpenImagePicker : LiveCreateIntent()
    data object OpenScheduleBottomSheet : LiveCreateIntent()
    data object OpenGuidelineUrl : LiveCreateIntent()
    data object OpenQuadenexRoom : LiveCreateIntent()
    data object ClickLiveTypeOption : LiveCreateIntent()
    data object OpenTalkToUs : LiveCreateIntent()
    data object SkipQuadenex : LiveCreateIntent()
    /**
     * The speed-test file is nullable, so this action can be sent without one.
     */
    data class ContinueQuadenex(val speedTestfile: File?) : LiveCreateIntent()
    data object ShowQuadenexDialog : LiveCreateIntent()
    /**
     * Carries the chosen Date together with its display text and an isNow flag, so both forms
     * travel in one action.
     */
    data class DatePicked(val selectedDate: Date, val displayDate: String, val isNow: Boolean) : LiveCreateIntent()
    data class SelectTopic(val selectedCategorySlug: String) : LiveCreateIntent()
    data class SelectedLiveType(
        val liveType: LiveType,
        val livePlus: LiveCreateDataView.LivePlus?
        ) : LiveCreateIntent()
    data class CoverImagePicked(val uriContent: Uri?): LiveCreateIntent()
    data class OnCreateLiveButtonClicked(val title: String?, val speedTestfile: File?): LiveCreateIntent()
    data class OnConfirmPreviewClicked(val title: String?, val speedTestfile: File?): LiveCreateIntent()
    data class OnConfirmSlowInternetClicked(val title: String?) : LiveCreateIntent()
    data class ObsStatusChanged(val isConnected: Boolean): LiveCreateIntent()
    data class ChangeLivestreamType(val liveChannel: LiveChannel): LiveCreateIntent()
}
