/*
 * Packs many small callbacks into one Function1: each instance holds a kind number and two
 * captured values, and invoke picks a branch by kind, casts the captured values and the argument
 * p1 to the types that branch expects, and runs it. Most branches act for their side effects and
 * return Unit, while kinds 1, 10 and 12 return a copied view state, and kinds 14 to 17 and the
 * fallback return whatever the called static function returns. Kind 21 builds a new dispatcher of
 * kind 22, so those two run in sequence for one story view. A wrong pairing of kind and types
 * fails with a ClassCastException at the cast.
 */
package media.idn.profile.presentation.subscription

import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import coil.request.ImageRequest
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.google.firebase.dynamiclinks.PendingDynamicLinkData
import com.inmobi.ads.AdMetaInfo
import com.inmobi.ads.InMobiAdRequestStatus
import com.inmobi.ads.InMobiNative
import com.inmobi.media.Ff
import com.inmobi.media.Hc
import com.inmobi.media.ci
import com.inmobi.media.gk
import com.inmobi.media.va
import imaging.ImageBuilderFunction
import media.idn.core.extension.getAsDrawable
import media.idn.core.framework.vendors.firebase.IDNFirebaseAnalytics
import media.idn.core.presentation.widget.IDNSnackBar
import media.idn.core.presentation.widget.IDNTooltip
import media.idn.core.presentation.widget.bottomsheet.share.IDNShareBottomSheet
import media.idn.core.presentation.widget.bottomsheetV2.IDNBottomSheetConfig
import media.idn.core.presentation.widget.bottomsheetV2.button.ButtonType
import media.idn.core.presentation.widget.subscription.SubscriptionResultDataView
import media.idn.core.util.link.IDNDeeplink
import media.idn.live.databinding.StoryLiveBinding
import media.idn.live.util.LiveShareHelper
import media.idn.profile.presentation.usertier.TierProgressViewState
import media.idn.profile.presentation.usertier.UserTierDetailBenefitViewState
import media.idn.profile.util.ProfileActionFunction
import media.idn.profile.util.ProfileShareBlurFunction
import media.idn.profile.util.ProfileShareHelper
import media.idn.quiz.databinding.ViewQuizAdBinding
import media.idn.quiz.databinding.ViewQuizDetailNavbarBinding
import media.idn.quiz.eventTracker.QuizDetailTracker
import media.idn.quiz.presentation.detail.QuizDetailFragment
import media.idn.quiz.presentation.detail.QuizDetailIntent
import media.idn.quiz.presentation.detail.QuizDetailMainDataView
import media.idn.quiz.presentation.detail.view.QuizDetailAdsAdListener
import media.idn.quiz.presentation.detail.view.QuizDetailAdsView
import media.idn.quiz.presentation.home.view.QuizHomeAdsAdListener
import media.idn.quiz.presentation.home.view.QuizHomeAdsDataView
import media.idn.quiz.util.QuizResultShareHelper
import media.idn.quiz.util.QuizShareHelper
import media.idn.norberia.presentation.detail.NorbeRiaDetailDataView
import media.idn.norberia.presentation.detail.adapter.viewholder.LockedViewHolder
import media.idn.norberia.presentation.detail.adapter.viewholder.PlayerViewHolder
import media.idn.norberia.presentation.detail.info.synopsis.NorbeRiaSynopsisViewState
import media.idn.norberia.presentation.detail.info.synopsis.adapter.NorbeRiaRecommendationDataView
import media.idn.norberia.presentation.detail.info.synopsis.adapter.NorbeRiaSynopsisDataView
import media.idn.norberia.presentation.detail.player.PlayerLambdas
import media.idn.norberia.presentation.detail.player.NorbeRiaPlayerFragment
import media.idn.norberia.presentation.detail.player.NorbeRiaPlayerViewModel
import media.idn.norberia.presentation.detail.player.NorbeRiaPlayerViewState
import media.idn.norberia.presentation.widget.setting.NorbeRiaSubtitleDataView
import org.koin.core.KoinApplication
import org.koin.core.logger.Level
import org.koin.mp.KoinPlatform
import app.share.ShareActionListener

/**
 * Shared [Function1] implementation; [kind] selects which callback body runs,
 * [first] and [second] are the values captured by that callback.
 */
class CallbackDispatcher(val kind: Int, val first: Any?, val second: Any?) : Function1<Any?, Any?> {
  /**
   * Kinds 0 through 23 each have a branch, and any other value, negative ones included, falls to
   * the else branch. The captured values are cast only inside a branch, so nothing is checked when
   * the dispatcher is built.
   */
  override fun invoke(p1: Any?): Any? = when(kind) {
    // p1 is ignored. The captured result is wrapped in a SubscribeSuccess intent and handed to the
    // fragment's view model.
    0 -> run { val fragment = (first as SubscriptionDetailFragment)
        val resultDataView = (second as SubscriptionResultDataView)
        fragment.viewModel.dispatch(SubscriptionDetailIntent.SubscribeSuccess(resultDataView))
        Unit
    }
    // Works as a state reducer: p1 is the current benefit state, and the return is a copy marked
    // Success that carries the captured tier progress and benefit list. Because the list cast is
    // unchecked, a list with the wrong element type only fails later, when an element is read.
    1 -> run { @Suppress("UNCHECKED_CAST") val benefits = (first as ArrayList<UserTierDetailBenefitViewState.Benefit>)
        (p1 as UserTierDetailBenefitViewState).copy(status = UserTierDetailBenefitViewState.Status.Success, tierProgress = second as TierProgressViewState, benefits = benefits)
    }
    // Fills the bottom sheet config passed as p1 in place. The description formats the captured
    // name into a string resource, and it becomes null if the fragment has no context at that
    // moment.
    2 -> run { val fragment = (first as Fragment)
        val name = (second as String)
        val config = (p1 as IDNBottomSheetConfig)
        config.iconRes = 2131231581
        config.titleRes = 2132018779
        config.description = fragment.context?.getString(2132018776, name)
        config.setButtonType(ButtonType.POSITIVE_LEFT)
        config.positiveButtonTextRes = 2132018778
        config.negativeButtonTextRes = 2132018777
        config.isDismissible = true
        config.isCancelable = true
        Unit
    }
    // The helper's shared image config is applied to the builder first and the blur function
    // second, so the blur can override anything the shared config set.
    3 -> run { val dataViewHolder = (first as ProfileShareHelper)
        val blurFunction = (second as ProfileShareBlurFunction)
        val __receiver__ = (p1 as ImageRequest.Builder)
        dataViewHolder.imageRequestConfig.invoke(__receiver__)
        blurFunction.invoke(__receiver__)
        Unit
    }
    // Uses the same order as kind 3, with a caller-supplied builder function in place of the blur.
    // The unchecked cast is not verified until that function is called.
    4 -> run { val dataViewHolder = (first as ProfileShareHelper)
        @Suppress("UNCHECKED_CAST") val customTransformation = (second as Function1<ImageRequest.Builder, Unit>)
        val __receiver__ = (p1 as ImageRequest.Builder)
        dataViewHolder.imageRequestConfig.invoke(__receiver__)
        customTransformation.invoke(__receiver__)
        Unit
    }
    // A null uri does nothing at all, so the captured callback in second does not run either.
    // Otherwise the uri is copied to the clipboard, a share link is built from the display name
    // and the uri, getProfileShareSheet is called with that link, and only then is the captured
    // callback invoked.
    5 -> run { val dataViewHolder = (first as ProfileShareHelper)
        val surrogate = (second as androidx.room.a_2)
        val uri = (p1 as Uri?)
        if (uri != null) {
            val uriString = uri.toString()
            dataViewHolder.copyImageToClipboard(uriString)
            val link = dataViewHolder.buildShareLink(dataViewHolder.displayName, uri.toString())
            dataViewHolder.getProfileShareSheet(link)
            surrogate.invoke()
        }
        Unit
    }
    // The click is logged to analytics before the intent to show the original page is dispatched,
    // and both use the clicked url from p1.
    6 -> run { val dataView = (first as QuizDetailMainDataView)
        val fragment = (second as QuizDetailFragment)
        val url = (p1 as String)
        IDNFirebaseAnalytics.logEvent(QuizDetailTracker.ClickUrl(dataView, url))
        fragment.viewModel.dispatch(QuizDetailIntent.ShowOriginalPage(url))
        Unit
    }
    // Attaches a listener to the ad view given in p1, built from that view together with the
    // captured data view and binding.
    7 -> run { val dataView = (first as QuizHomeAdsDataView)
        val binding = (second as ViewQuizAdBinding)
        val adView = (p1 as AdManagerAdView)
        adView.setAdListener(QuizHomeAdsAdListener(adView, dataView, binding))
        Unit
    }
    // Same flow as kind 5, with the link built from the quiz result's title.
    8 -> run { val dataViewHolder = (first as QuizResultShareHelper)
        val surrogate = (second as androidx.room.a_2)
        val uri = (p1 as Uri?)
        if (uri != null) {
            val uriString = uri.toString()
            dataViewHolder.copyImageToClipboard(uriString)
            val link = dataViewHolder.buildShareLink(dataViewHolder.result.quiz.title, uri.toString())
            dataViewHolder.getProfileShareSheet(link)
            surrogate.invoke()
        }
        Unit
    }
    // Same flow as kind 5, with the link built from the quiz detail's title.
    9 -> run { val dataViewHolder = (first as QuizShareHelper)
        val surrogate = (second as androidx.room.a_2)
        val uri = (p1 as Uri?)
        if (uri != null) {
            val uriString = uri.toString()
            dataViewHolder.copyImageToClipboard(uriString)
            val link = dataViewHolder.buildShareLink(dataViewHolder.detail.quiz.title, uri.toString())
            dataViewHolder.getProfileShareSheet(link)
            surrogate.invoke()
        }
        Unit
    }
    // Works as a reducer: the synopsis and a new recommendation view built from the captured
    // status are passed positionally. They bind to the first two parameters of the state's copy,
    // and every other field keeps its value from p1.
    10 -> run { val synopsis = (first as NorbeRiaSynopsisDataView)
        val status = (second as NorbeRiaRecommendationDataView.Status)
        val state = (p1 as NorbeRiaSynopsisViewState)
        state.copy(synopsis, NorbeRiaRecommendationDataView(status))
    }
    // p1 is ignored. If the fragment is no longer added, nothing is touched, which keeps getString
    // and the view binding from being used on a detached fragment.
    11 -> run { val fragment = (first as NorbeRiaPlayerFragment)
        val holder = (second as LockedViewHolder)
        if (!fragment.isAdded) {
            Unit
        } else {
            // Stops the paywall's subscription loading before showing an error snackbar anchored
            // to the fragment's root view. The non-null assertion throws if the binding has
            // already been cleared.
            holder.binding.layoutLocked.layoutPaywall.vSubscription.stopLoading()
            val message = fragment.getString(2132018993)
            IDNSnackBar.make(fragment.viewBinding!!.root, IDNTooltip.Status.ERROR, message, ProfileActionFunction(26)).show()
            Unit
        }
    }
    // Every field except the setting comes from p1, and only the subtitle inside the setting is
    // replaced with the captured one.
    12 -> run { val viewModel = (first as NorbeRiaPlayerViewModel)
        val subtitle = (second as NorbeRiaSubtitleDataView)
        val state = (p1 as NorbeRiaPlayerViewState)
        // The setting is rebuilt from the view model's current state, not from the receiver.
        state.copy(settingDataView = (viewModel.currentState as NorbeRiaPlayerViewState).settingDataView.copy(subtitle = subtitle))
    }
    // onFinish runs once a link is found, before the deeplink is opened. A null link leaves
    // onFinish uncalled.
    13 -> run { val onFinish = (first as Function0<*>)
        val context = (second as Context)
        try {
            val uri = (p1 as PendingDynamicLinkData).link
            if (uri != null) {
                onFinish.invoke()
                IDNDeeplink.open(context, uri, "Shared Link", PlayerLambdas(15))
            }
        } catch (e: Exception) {
            // Any exception in the try block, including a failed cast of p1, is swallowed and
            // still ends with onFinish being called.
            onFinish.invoke()
        }
        Unit
    }
    // Kinds 14 to 17 pass the captured values and p1, after casting, straight to a static function
    // and return its result unchanged.
    14 -> Hc.a(first as Hc, second as AdMetaInfo, p1 as InMobiNative)
    15 -> Hc.a(first as Hc, second as InMobiAdRequestStatus, p1 as InMobiNative)
    16 -> Hc.a(first as Hc, second as gk, p1 as InMobiNative)
    17 -> va.a(first as va, second as Ff, p1 as ci)
    // The share sheet from p1 gets a listener that holds the sheet itself along with the captured
    // data view and navbar binding.
    18 -> run { val dataView = (first as QuizDetailMainDataView)
        val binding = (second as ViewQuizDetailNavbarBinding)
        val sheet = (p1 as IDNShareBottomSheet)
        sheet.callback = ShareActionListener(dataView, binding, sheet, 5)
        Unit
    }
    // Same wiring as kind 7, but using the quiz detail listener and ads view.
    19 -> run { val adsView = (first as QuizDetailAdsView)
        val binding = (second as ViewQuizAdBinding)
        val adView = (p1 as AdManagerAdView)
        adView.setAdListener(QuizDetailAdsAdListener(adView, adsView, binding))
        Unit
    }
    // Same flow as kind 5, with the link built from the live room's streamer name.
    20 -> run { val dataViewHolder = (first as LiveShareHelper)
        val surrogate = (second as androidx.room.a_2)
        val uri = (p1 as Uri?)
        if (uri != null) {
            val uriString = uri.toString()
            dataViewHolder.copyImageToClipboard(uriString)
            val link = dataViewHolder.buildShareLink(dataViewHolder.liveRoom.streamer.name, uri.toString())
            dataViewHolder.getProfileShareSheet(link)
            surrogate.invoke()
        }
        Unit
    }
    // Builds a story view for the live room. p1 is the thumbnail drawable and is skipped when
    // null, and the layout inflater is fetched from the helper's context as a system service.
    21 -> run { val dataViewHolder = (first as LiveShareHelper)
        val onViewReady = (second as androidx.datastore.core.h)
        val drawable = (p1 as Drawable?)
        val context = dataViewHolder.context
        val inflater = context.getSystemService("layout_inflater") as LayoutInflater
        val binding = StoryLiveBinding.inflate(inflater)
        val liveRoom = dataViewHolder.liveRoom
        binding.tvTitle.text = liveRoom.title
        binding.tvStreamerName.text = liveRoom.streamer.name
        if (drawable != null) {
            binding.ivThumbnail.setImageDrawable(drawable)
        }
        // Load the streamer avatar before handing the finished view on.
        context.getAsDrawable(liveRoom.streamer.avatar, ImageBuilderFunction(25), CallbackDispatcher(22, onViewReady, binding))
        Unit
    }
    // This is the second half of kind 21. The avatar is set only if a drawable arrived, but
    // onViewReady receives the root view in either case, so a missing avatar still delivers the
    // view.
    22 -> run { val onViewReady = (first as androidx.datastore.core.h)
        val binding = (second as StoryLiveBinding)
        val drawable = (p1 as Drawable?)
        if (drawable != null) {
            binding.ivAvatar.setImageDrawable(drawable)
        }
        onViewReady.invoke(binding.root)
        Unit
    }
    // Both bars take their visibility directly from p1, and the episode info does too unless the
    // episode is locked, in which case it always gets the value used when p1 is true. For example,
    // p1 false on a locked episode gives the bars their false value but gives the episode info its
    // true value.
    23 -> run { val holder = (first as PlayerViewHolder)
        val episode = (second as NorbeRiaDetailDataView.Episode)
        val visible = (p1 as Boolean)
        val binding = holder.binding
        binding.layoutTopBar.root.visibility = if (visible) 0 else 8
        binding.layoutBottomBar.root.visibility = if (visible) 0 else 8
        binding.layoutEpisodeInfo.root.visibility = if (visible || !episode.isUnlocked) 0 else 8
        // The listener, if one is set, is told only after all three views are updated.
        holder.visibilityChangeListener?.onVisibilityChanged(visible)
        Unit
    }
    else -> KoinPlatform.a(first as Level, second as List<*>, p1 as KoinApplication)
  }
}
