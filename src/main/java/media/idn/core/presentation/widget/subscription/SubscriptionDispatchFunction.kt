/*
 * Runs one of thirty small actions on a single argument, chosen by the integer given at
 * construction, so one class can stand in for many different lambdas. Most cases take a view state
 * and return a copy with a new status. The others register Koin singletons on a Module, configure
 * a bottom sheet or snackbar, log a throwable, check a JSON object for required keys, or lowercase
 * a tag name. Case 3 uses case 4 by building a fresh instance with index 4 as the close callback
 * of the CleverTap singleton. Each case casts its argument to the type it expects, so callers must
 * pair each index with the matching argument type.
 */
package media.idn.core.presentation.widget.subscription

import android.content.Intent
import app.sheet.callbacks.PageNotFoundSheetHandler
import callbacks.SheetKeyListener
import com.clevertap.android.geofence.interfaces.CTGeofenceEventsListener
import com.clevertap.android.geofence.interfaces.CTLocationUpdatesListener
import com.clevertap.android.sdk.InAppNotificationButtonListener
import com.clevertap.android.sdk.pushnotification.CTPushNotificationListener
import com.clevertap.android.sdk.pushnotification.amp.CTPushAmpListener
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import media.idn.core.extension.processIntent
import media.idn.core.framework.CoreKoinDefinitions
import media.idn.core.presentation.widget.IDNSnackBar
import media.idn.core.presentation.widget.bottomsheet.PageNotFoundBottomSheet
import media.idn.core.presentation.widget.bottomsheet.share.IDNShareBottomSheet
import media.idn.core.util.appsflyer.IDNAppsFlyer
import media.idn.core.util.clevertap.IDNCleverTap
import media.idn.core.util.clevertap.IDNCleverTapProcessor
import media.idn.core.util.link.IDNSchemeDeeplinkQualifier
import media.idn.core.util.user.UserProfileManager
import media.idn.explore.presentation.eventcommunitydetail.BottomSheetActionHandler
import media.idn.explore.presentation.eventcommunitydetail.EventCommunityDetailBottomSheet
import media.idn.explore.presentation.eventcommunitydetail.EventCommunityDetailStatus
import media.idn.explore.presentation.eventcommunitydetail.EventCommunityDetailViewState
import media.idn.explore.presentation.eventdetail.EventDetailStatus
import media.idn.explore.presentation.eventdetail.EventDetailViewState
import media.idn.explore.presentation.events.EventStatus
import media.idn.explore.presentation.events.EventViewState
import media.idn.explore.presentation.explore.ExploreViewState
import media.idn.explore.presentation.exploredetail.ExploreDetailViewState
import media.idn.explore.presentation.exploredetail.ShareResultHandler
import media.idn.explore.presentation.exploredetail.view.ArticleItemDataView
import media.idn.explore.presentation.search.news.SearchNewsDataView
import org.koin.core.definition.Definition
import org.koin.core.module.Module
import org.koin.dsl.onClose
import timber.log.Timber

/**
 * Single-argument callback that runs one of several unrelated actions, selected by [caseIndex].
 */
class SubscriptionDispatchFunction(
    val caseIndex: Int,
) : (Any?) -> Any? {

    /**
     * The casts of CoreKoinDefinitions instances to typed Definition values are unchecked, and
     * this annotation silences that warning. A wrong argument type still fails at the cast of p1
     * with ClassCastException. A null p1 fails every case except 4. Any index outside 0 to 28,
     * negatives included, falls to the last branch and is treated as an ExploreDetailViewState.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? =
        when (caseIndex) {
            // Returns a new state and leaves the input as it is: only status changes, and copy
            // carries every other field over.
            0 -> (p1 as SubscriptionPackageViewState).let { viewState ->
                viewState.copy(status = SubscriptionPackageViewState.Status.PurchaseLoading)
            }
            1 -> (p1 as SubscriptionPackageViewState).let { viewState ->
                viewState.copy(status = SubscriptionPackageViewState.Status.Idle)
            }
            // Registers IDNAppsFlyer as a singleton built on its first request, then returns Unit
            // rather than the definition.
            2 -> (p1 as Module).let { module ->
                module.single<IDNAppsFlyer>(definition = CoreKoinDefinitions(6) as Definition<IDNAppsFlyer>)
                Unit
            }
            // createdAtStart makes Koin build the CleverTap wrapper when it starts instead of on
            // first use. onClose runs case 4 on that instance when it is released, so the SDK
            // listeners are cleared.
            3 -> (p1 as Module).let { module ->
                module.single<IDNCleverTap>(
                    createdAtStart = true,
                    definition = CoreKoinDefinitions(7) as Definition<IDNCleverTap>,
                ).onClose { cleverTap -> SubscriptionDispatchFunction(4).invoke(cleverTap) }
                // The listener singletons follow with definitions 8 through 13, one per interface,
                // each built on first request.
                module.single<InAppNotificationButtonListener>(
                    definition = CoreKoinDefinitions(8) as Definition<InAppNotificationButtonListener>,
                )
                module.single<CTPushAmpListener>(
                    definition = CoreKoinDefinitions(9) as Definition<CTPushAmpListener>,
                )
                module.single<CTPushNotificationListener>(
                    definition = CoreKoinDefinitions(10) as Definition<CTPushNotificationListener>,
                )
                module.single<CTGeofenceEventsListener>(
                    definition = CoreKoinDefinitions(11) as Definition<CTGeofenceEventsListener>,
                )
                module.single<CTLocationUpdatesListener>(
                    definition = CoreKoinDefinitions(12) as Definition<CTLocationUpdatesListener>,
                )
                module.single<IDNCleverTapProcessor>(
                    definition = CoreKoinDefinitions(13) as Definition<IDNCleverTapProcessor>,
                )
                Unit
            }
            // Uses a nullable cast, so a null instance is accepted and the safe calls skip every
            // step.
            4 -> (p1 as IDNCleverTap?).let { it ->
                it?.clevertapApi()?.setInAppNotificationButtonListener(null)
                it?.clevertapApi()?.setCTPushAmpListener(null)
                it?.clevertapApi()?.setCTPushNotificationListener(null)
                it?.clevertapApi = null
                it?.clevertapRef = null
                Unit
            }
            // Registers a Map under IDNSchemeDeeplinkQualifier and builds it eagerly at Koin
            // start; the qualifier keeps it apart from any unqualified Map binding.
            5 -> (p1 as Module).let { module ->
                module.single<Map<*, *>>(
                    qualifier = IDNSchemeDeeplinkQualifier,
                    createdAtStart = true,
                    definition = CoreKoinDefinitions(14) as Definition<Map<*, *>>,
                )
                Unit
            }
            // Timber.tag sets a one-shot tag for the next log call on the current thread, so it
            // must stay directly before Timber.d.
            6 -> (p1 as Throwable).let { it ->
                Timber.tag("IDNShortLink")
                Timber.d(it)
                Unit
            }
            7 -> (p1 as Module).let { module ->
                module.single<UserProfileManager>(definition = CoreKoinDefinitions(15) as Definition<UserProfileManager>)
                Unit
            }
            // Returns true only when all three keys yield a value that is neither null nor
            // JsonNull. For example, an object with tag and min but with message set to JSON null
            // gives false. asJsonObject throws if the element is not a JSON object.
            8 -> (p1 as JsonElement).let { element ->
                element.asJsonObject.let { obj ->
                    val hasTag = obj.j("tag").let { it != null && it !is JsonNull }
                    val hasMin = obj.j("min").let { it != null && it !is JsonNull }
                    val hasMessage = obj.j("message").let { it != null && it !is JsonNull }
                    hasTag && hasMin && hasMessage
                }
            }
            // Kotlin's lowercase() uses the invariant root locale, so a tag named NEWS becomes
            // news whatever the device language; case 10 does the same for search tags.
            9 -> (p1 as ArticleItemDataView.Tag).let { it ->
                it.name.lowercase()
            }
            10 -> (p1 as SearchNewsDataView.Tag).let { it ->
                it.name.lowercase()
            }
            11 -> (p1 as IDNSnackBar).let { it ->
                it.setDismissible(true)
                Unit
            }
            // The handler gets index 2 here, 3 in case 21 and 4 in case 24, and that number is the
            // only difference between the three cases. The lambda ends in an assignment, so the
            // case yields Unit.
            12 -> (p1 as PageNotFoundBottomSheet).let { it ->
                it.cancelHandler = PageNotFoundSheetHandler(it, 2)
            }
            // Blocks back and dismiss, then routes the dialog's key events through
            // SheetKeyListener. If the sheet's dialog does not exist yet, the safe call skips the
            // listener, so this must run after the dialog is created.
            13 -> (p1 as EventCommunityDetailBottomSheet).let { it ->
                it.setBackEnabled(false)
                it.isDismissEnabled = false
                val actionHandler = BottomSheetActionHandler(it, 2)
                it.dialog?.setOnKeyListener(SheetKeyListener(actionHandler, it))
                Unit
            }
            // Cases 14 to 20 each return a copy with one fixed EventCommunityDetailStatus, such as
            // Join.Loading here and Join.Success in case 20.
            14 -> (p1 as EventCommunityDetailViewState).let { viewState ->
                viewState.copy(status = EventCommunityDetailStatus.Join.Loading)
            }
            15 -> (p1 as EventCommunityDetailViewState).let { viewState ->
                viewState.copy(status = EventCommunityDetailStatus.SubmitArticle.Loading)
            }
            16 -> (p1 as EventCommunityDetailViewState).let { viewState ->
                viewState.copy(status = EventCommunityDetailStatus.ClaimArticles.LoadingPagination)
            }
            17 -> (p1 as EventCommunityDetailViewState).let { viewState ->
                viewState.copy(status = EventCommunityDetailStatus.ContentDetail.Error)
            }
            18 -> (p1 as EventCommunityDetailViewState).let { viewState ->
                viewState.copy(status = EventCommunityDetailStatus.Idle)
            }
            19 -> (p1 as EventCommunityDetailViewState).let { viewState ->
                viewState.copy(status = EventCommunityDetailStatus.ContentDetail.Loading)
            }
            20 -> (p1 as EventCommunityDetailViewState).let { viewState ->
                viewState.copy(status = EventCommunityDetailStatus.Join.Success)
            }
            21 -> (p1 as PageNotFoundBottomSheet).let { it ->
                it.cancelHandler = PageNotFoundSheetHandler(it, 3)
            }
            // Cases 22 and 23 do the same for EventDetailViewState, setting it to Loading or
            // Error.
            22 -> (p1 as EventDetailViewState).let { viewState ->
                viewState.copy(status = EventDetailStatus.Loading)
            }
            23 -> (p1 as EventDetailViewState).let { viewState ->
                viewState.copy(status = EventDetailStatus.Error)
            }
            24 -> (p1 as PageNotFoundBottomSheet).let { it ->
                it.cancelHandler = PageNotFoundSheetHandler(it, 4)
            }
            // Hands the intent to processIntent, discards its result and returns Unit.
            25 -> (p1 as Intent).let { it ->
                processIntent(it)
                Unit
            }
            26 -> (p1 as EventViewState).let { viewState ->
                viewState.copy(status = EventStatus.Idle)
            }
            // Builds the state with its constructor instead of copy: status becomes Loading and
            // five fields carry over. Any other constructor parameter falls back to its default.
            27 -> (p1 as ExploreViewState).let { viewState ->
                ExploreViewState(
                    status = ExploreViewState.Status.Loading,
                    filter = viewState.filter,
                    channels = viewState.channels,
                    contents = viewState.contents,
                    categories = viewState.categories,
                    reasons = viewState.reasons,
                )
            }
            // Sets a ShareResultHandler with index 0 as the sheet's channel-selection callback;
            // the handler is given the sheet itself.
            28 -> (p1 as IDNShareBottomSheet).let { it ->
                it.onChannelSelected = ShareResultHandler(it, 0)
            }
            else -> (p1 as ExploreDetailViewState).let { viewState ->
                viewState.copy(status = ExploreDetailViewState.Status.Loading)
            }
        }
}
