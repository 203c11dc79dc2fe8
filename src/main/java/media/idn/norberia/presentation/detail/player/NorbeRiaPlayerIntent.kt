/*
 * Defines every user or player event the player screen can emit as one sealed IIntent hierarchy.
 * Events that need input carry it as data class fields, while payload-free events are singleton
 * data objects with generated equals and toString.
 */
package media.idn.norberia.presentation.detail.player

import media.idn.core.base.IIntent
import media.idn.core.presentation.widget.subscription.SubscriptionPackageDataView
import media.idn.domain.model.gold.GoldPackage
import media.idn.domain.model.payment.PaymentTransaction
import media.idn.norberia.presentation.detail.NorbeRiaPurchaseType
import media.idn.norberia.presentation.widget.setting.NorbeRiaAudioDataView
import media.idn.norberia.presentation.widget.setting.NorbeRiaSubtitleDataView
import media.idn.norberia.presentation.widget.setting.NorbeRiaVideoQualityDataView
import media.idn.norberia.presentation.detail.info.NorbeRiaInfoAdapter
import media.idn.videoPlayer.VideoTrackInfo

/**
 * Because the class is sealed, an exhaustive when over it must list every subtype, so adding a
 * subtype means updating each such when.
 */
sealed class NorbeRiaPlayerIntent : IIntent {

    data class SaveAgeConfirmation(
        val slug: String,
    ) : NorbeRiaPlayerIntent()

    data class ClickSubscription(
        val packageDataView: SubscriptionPackageDataView,
    ) : NorbeRiaPlayerIntent()

    data object SendWatchSeriesTracker : NorbeRiaPlayerIntent()
    data object LoadCookie : NorbeRiaPlayerIntent()
    data object RefreshCookie : NorbeRiaPlayerIntent()

    /**
     * Only slug is required; historyId and episode may be null, so handlers must cope with either
     * missing.
     */
    data class LoadMovieEpisodes(
        val historyId: String?,
        val slug: String,
        val episode: String?,
    ) : NorbeRiaPlayerIntent()

    data object OnLoggedIn : NorbeRiaPlayerIntent()

    data object OpenTermsAndCondition : NorbeRiaPlayerIntent()

    data class ChangeEpisode(
        val index: Int,
    ) : NorbeRiaPlayerIntent()

    data class MarkEpisodeAsWatched(
        val index: Int
    ) : NorbeRiaPlayerIntent()

    /**
     * Both values are Long and named as milliseconds, so the position should not be compared with
     * a seconds-based duration.
     */
    data class CloseSeries(
        val playbackPositionMs: Long,
        val totalDurationMs: Long,
    ) : NorbeRiaPlayerIntent()

    data class OpenShareBottomSheet(
        val index: Int,
    ) : NorbeRiaPlayerIntent()

    /**
     * The SYNOPSIS default lets callers write OpenInfoBottomSheet() to open on that tab.
     */
    data class OpenInfoBottomSheet(
        val tabSelected: NorbeRiaInfoAdapter.Tab = NorbeRiaInfoAdapter.Tab.SYNOPSIS
    ) : NorbeRiaPlayerIntent()

    /**
     * Track info is nullable, so the sheet can be requested before any track data exists.
     */
    data class ShowSettingBottomSheet(
        val settingTrackInfo: VideoTrackInfo?,
    ) : NorbeRiaPlayerIntent()

    data class SubtitleLanguageSelected(
        val subtitle: NorbeRiaSubtitleDataView
    ) : NorbeRiaPlayerIntent()

    data object AdjustStreamSettings : NorbeRiaPlayerIntent()

    data class AudioLanguageSelected(
        val audio: NorbeRiaAudioDataView
    ) : NorbeRiaPlayerIntent()

    data class ResolutionSelected(
        val quality: NorbeRiaVideoQualityDataView
    ) : NorbeRiaPlayerIntent()

    data object CastScreenDetected : NorbeRiaPlayerIntent()

    data object CastScreenEnded : NorbeRiaPlayerIntent()

    data object EpisodeFinished : NorbeRiaPlayerIntent()

    data class OnSubscribed(
        val packageDataView: SubscriptionPackageDataView,
    ) : NorbeRiaPlayerIntent()

    /**
     * Despite the field name, this payload is a GoldPackage, the same type TopUpGoldSuccess
     * carries.
     */
    data class OpenInAppPurchase(
        val inAppPurchaseDataView: GoldPackage,
    ) : NorbeRiaPlayerIntent()

    /**
     * Here the same field name holds a PaymentTransaction rather than a package.
     */
    data class CloseInAppPurchase(
        val inAppPurchaseDataView: PaymentTransaction,
    ) : NorbeRiaPlayerIntent()

    data class TopUpGoldClicked(
        val episodeIndex: Int,
    ) : NorbeRiaPlayerIntent()

    data class TopUpGoldSuccess(
        val goldPackage: GoldPackage,
    ) : NorbeRiaPlayerIntent()

    data class RewardAdCompleted(
        val adUnitId: String,
    ) : NorbeRiaPlayerIntent()

    data object RewardAdClaimButtonClicked : NorbeRiaPlayerIntent()

    /**
     * Price is passed as a String, so any arithmetic on it requires parsing first.
     */
    data class BuyContent(
        val purchaseType: NorbeRiaPurchaseType,
        val currentEpisode: Int,
        val price:String
    ): NorbeRiaPlayerIntent()
}
