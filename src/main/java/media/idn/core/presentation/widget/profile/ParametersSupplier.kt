/*
 * Implements many different lazy providers and callbacks in one Function0 class. Each instance
 * stores a target and an integer kind, and invoke uses the kind to cast the target to one expected
 * type. Depending on the kind, it then builds Koin parameters, runs a side effect and returns
 * Unit, or reads and returns a value. Nothing checks the kind and target at construction, so a
 * mismatched pair fails with a ClassCastException only when invoked. Several kinds read a remote
 * config entry by key and turn its build-type section into a JSON object.
 */
package media.idn.core.presentation.widget.profile

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import kotlin.jvm.internal.Ref
import media.idn.data.remote.service.util.TokenInterceptor
import media.idn.domain.interactor.appConfig.GetGeofenceConfig
import media.idn.domain.interactor.appConfig.GetSettingsSupportConfig
import media.idn.domain.interactor.appConfig.ProfileHighlightCreateContent
import media.idn.domain.interactor.common.config.FeatureOnboardingConfig
import media.idn.domain.interactor.live.LiveChatConnectListener
import media.idn.domain.interactor.live.config.GetLiveRoomLandscapeConfig
import media.idn.domain.interactor.live.config.GetLiveRoomSwipeClearConfig
import media.idn.domain.interactor.quest.GetQuestConfig
import media.idn.domain.model.Result
import media.idn.domain.model.appConfig.AppRemoteConfig
import media.idn.domain.util.GsonUtil
import media.idn.explore.databinding.FragmentEventsBinding
import media.idn.explore.presentation.eventcommunitydetail.EventCommunityDetailViewModel
import media.idn.explore.presentation.eventcommunitydetail.EventCommunityDetailViewState
import media.idn.explore.presentation.eventdetail.EventDetailFragment
import media.idn.explore.presentation.events.EventsFragment
import media.idn.explore.presentation.events.view.EventsAdapter
import media.idn.explore.presentation.explore.ExploreViewModel
import media.idn.explore.presentation.exploredetail.ExploreDetailFragment
import media.idn.explore.presentation.search.quiz.SearchQuizAdapter
import media.idn.explore.presentation.search.quiz.SearchQuizFragment
import media.idn.fingerprinting.engines.ZalmeZaEngine
import media.idn.inappbrowser.databinding.FragmentInappBrowserBinding
import media.idn.inappbrowser.presentation.InAppBrowserFragment
import media.idn.live.databinding.FragmentLiveCreateBinding
import media.idn.live.presentation.categories.LiveCategoriesBottomSheet
import media.idn.live.presentation.create.LiveCreateFragment
import media.idn.live.presentation.create.LiveCreateIntent
import media.idn.live.presentation.home.LiveHomeFragment
import media.idn.live.presentation.loveLetter.LoveLetterFormBottomSheet
import media.idn.live.presentation.loveLetter.edit.LoveLetterEditBottomSheet
import media.idn.live.presentation.room.streamer.waiting.LiveStreamerWaitingRoomFragment
import org.koin.core.parameter.parametersOf

// Lazy value providers; [kind] selects which value is produced from [target].
class ParametersSupplier(val target: Any, val kind: Int) : Function0<Any?> {

  /**
   * The binding becomes the target, so this constructor only works with kinds that cast the target
   * to a binding type, such as 16, 22 or 25.
   */
  constructor(fragment: Fragment, binding: ViewBinding, kind: Int) : this(binding, kind)

  /**
   * The return type is Any? because the branches produce unrelated results: Koin parameter
   * holders, Unit, JSON objects, Result values, adapters, layout params or plain values.
   */
  override fun invoke(): Any? =
    when (kind) {
      // Kinds 0 and 1 pass the sheet's uuid as the single injection parameter.
      0 -> parametersOf((target as ProfileBottomSheet).uuid)
      1 -> parametersOf((target as ProfileSideSheet).uuid)
      // Kinds 2 and 3 return Unit so the caller gets a non-null result even though only the side
      // effect matters.
      2 -> {
        (target as AppCompatActivity).finish()
        Unit
      }
      3 -> {
        (target as Ref.BooleanRef).element = true
        Unit
      }
      // Drops the cached account first, then its stored preference copy, then the auth store and
      // the session. Afterwards, no local copy of the account or session remains in these four
      // places.
      4 -> {
        val interceptor = target as TokenInterceptor
        val accountDataSource = interceptor.accountDataSource
        accountDataSource.cachedAccount = null
        accountDataSource.preferences.remove("KEY_PREF_ACCOUNT")
        interceptor.authStore.clear()
        interceptor.sessionManager.clear()
        Unit
      }
      5 -> {
        (target as LiveChatConnectListener).connectChatSession()
        Unit
      }
      // Casting data to a non-null AppRemoteConfig throws if the repository returns null data. A
      // missing configByBuildType instead yields null. Kinds 7, 9, 11 and 12 follow the same
      // pattern with other keys.
      6 -> {
        val configByBuildType = ((target as GetGeofenceConfig).configRepository
          .getVersionConfig("geofence_reminder").data as AppRemoteConfig).configByBuildType
        configByBuildType?.let { GsonUtil.toJsonObject(it) }
      }
      7 -> {
        val configByBuildType = ((target as GetSettingsSupportConfig).configRepository
          .getVersionConfig("core_setting_support").data as AppRemoteConfig).configByBuildType
        configByBuildType?.let { GsonUtil.toJsonObject(it) }
      }
      8 -> (target as ProfileHighlightCreateContent).repository.getHighlightCreateConfig()
      9 -> {
        val configByBuildType = ((target as FeatureOnboardingConfig).configRepository
          .getVersionConfig("core_feature_onboarding").data as AppRemoteConfig).configByBuildType
        configByBuildType?.let { GsonUtil.toJsonObject(it) }
      }
      // Unlike the other config kinds, this one returns a Result instead of raw JSON.
      10 -> {
        val configByBuildType = ((target as GetLiveRoomLandscapeConfig).configRepository
          .getVersionConfig("live_room_setting").data as AppRemoteConfig).configByBuildType
        configByBuildType?.let { GsonUtil.toJsonObject(it) }?.let { json ->
          val timer = json.getAsJsonObject("audience")?.j("landscape_auto_clear_timer")?.f()
          // For example, an audience object with a landscape_auto_clear_timer value yields Success
          // with the converted timer. A missing audience object or key gives Error, and a null
          // build-type section also reaches the outer Error.
          if (timer != null) Result.Success(timer) else Result.Error()
        } ?: Result.Error()
      }
      11 -> {
        val configByBuildType = ((target as GetLiveRoomSwipeClearConfig).configRepository
          .getVersionConfig("live_room_swipe_clear").data as AppRemoteConfig).configByBuildType
        configByBuildType?.let { GsonUtil.toJsonObject(it) }
      }
      12 -> {
        val configByBuildType = ((target as GetQuestConfig).configRepository
          .getVersionConfig("quest").data as AppRemoteConfig).configByBuildType
        configByBuildType?.let { GsonUtil.toJsonObject(it) }
      }
      // Reads the slug from the view model's current state, read synchronously. The cast fails if
      // the state is of any other type.
      13 -> {
        val viewModel = target as EventCommunityDetailViewModel
        (viewModel.getCurrentStateSync() as EventCommunityDetailViewState).slug
      }
      // requireArguments throws when the fragment has no arguments. A missing "slug" key passes
      // null as the parameter.
      14 -> parametersOf((target as EventDetailFragment).requireArguments().getString("slug"))
      15 -> EventsAdapter(target as EventsFragment)
      16 -> {
        val binding = target as FragmentEventsBinding
        binding.llEmptyState.visibility = View.VISIBLE
        Unit
      }
      // The flipper's active flag is unboxed to Boolean, so a null value would fail the cast.
      17 -> (target as ExploreViewModel).viewsFlipper.state.isActive.value as Boolean
      18 -> ExploreDetailFragment.provideValue(target as ExploreDetailFragment)
      19 -> SearchQuizAdapter((target as SearchQuizFragment).listener)
      20 -> ZalmeZaEngine.fingerprint(target as ZalmeZaEngine)
      21 -> parametersOf((target as InAppBrowserFragment).requireArguments().getString("url"))
      // Returns Unit because only the binding setup matters.
      22 -> {
        InAppBrowserFragment.applyBinding(target as FragmentInappBrowserBinding)
        Unit
      }
      23 -> parametersOf((target as LiveCategoriesBottomSheet).selectedCategoryId)
      // Collects the selected thumbnail and media file and sends them together as one
      // confirm-preview intent. The binding!! throws if the fragment's binding has already been
      // cleared.
      24 -> {
        val fragment = target as LiveCreateFragment
        val viewModel = fragment.viewModel
        val thumbImage = LiveCreateFragment.getThumbImageSelected(fragment.binding!!)
        val file = fragment.getImageVideoSelected()
        viewModel.processIntent(LiveCreateIntent.OnConfirmPreviewClicked(thumbImage, file))
        Unit
      }
      25 -> (target as FragmentLiveCreateBinding).optionLayoutTwo.layoutParams
      // Uses the nullable arguments, so absent arguments or a missing key pass null instead of
      // throwing as kinds 14 and 21 do.
      26 -> parametersOf((target as LiveHomeFragment).arguments?.getString("category_slug"))
      27 -> {
        val sheet = target as LoveLetterFormBottomSheet
        parametersOf(
          sheet.streamerName,
          sheet.roomSlug,
          sheet.gifter,
          sheet.chatSession
        )
      }
      // Any kind outside 0 to 28 falls through to the else branch, which expects a waiting-room
      // fragment with a "room_slug" argument.
      28 -> parametersOf((target as LoveLetterEditBottomSheet).message)
      else -> parametersOf(
        (target as LiveStreamerWaitingRoomFragment).requireArguments().getString("room_slug")
      )
    }
}
