/*
 * Maps an integer id to a value produced on demand when the provider is invoked as a function. For
 * most ids, each call builds a new object, such as an adapter, lifecycle owner, coroutine scope,
 * HTTP client, bundle or Koin-injected service. Ids 18 and any unmatched id instead log a Firebase
 * analytics event and return Unit.
 */
package media.idn.core.presentation.widget

import android.content.res.Resources
import androidx.core.os.bundleOf
import java.text.DateFormatSymbols
import java.util.ArrayList
import java.util.Locale
import java.util.ResourceBundle
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import media.idn.core.framework.vendors.firebase.IDNFirebaseAnalytics
import media.idn.core.framework.wrapper.AccountWrapper
import media.idn.core.util.appsflyer.IDNAppsFlyer
import media.idn.core.util.appsflyer.IDNAppsFlyerHelper
import media.idn.core.util.clevertap.IDNCleverTapHelper
import media.idn.core.util.idndashboard.IDNAuthFetchUser
import media.idn.core.util.sidesheet.SideSheetLifecycleOwner
import media.idn.core.util.user.UserHelper
import media.idn.core.util.user.UserProfileManager
import media.idn.domain.interactor.account.getAccount
import media.idn.explore.eventTracker.SearchTracker
import media.idn.explore.presentation.eventcommunitydetail.view.EventCommunityDetailRulesAdapter
import media.idn.explore.presentation.explore.adapter.PublisherSectionAdapter
import media.idn.explore.presentation.explore.adapter.TagSectionAdapter
import media.idn.explore.presentation.explore.adapter.TopicSectionAdapter
import media.idn.explore.presentation.explore.adapter.TrueIdSectionAdapter
import media.idn.navigation.ILiveRouter
import media.idn.news.presentation.detail.preview.container.view.IndicatorAdapter
import media.idn.quiz.eventTracker.QuizDetailTracker
import okhttp3.OkHttpClient
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject

/**
 * Shared value factory; [id] selects which value [invoke] produces.
 */
class WidgetProvider(val id: Int) : () -> Any?
{
    /**
     * Ignores the picker and fixes id to 0, so invoking yields the month-name list.
     */
    constructor(picker: IDNDatePicker) : this(0)

    override fun invoke(): Any? = when(id)
    {
        // Month names come from the Indonesian locale and are copied into a new mutable list on
        // every call.
        0 -> ArrayList<String>().apply { addAll(DateFormatSymbols(Locale("id", "ID")).months) }
        // A new anonymous KoinComponent is made per call, and reading router resolves it from Koin
        // at that moment.
        1 -> object : KoinComponent { val router: ILiveRouter by inject() }.router
        2 -> object : KoinComponent { val router: ILiveRouter by inject() }.router
        3 -> object : KoinComponent { val router: ILiveRouter by inject() }.router
        4 -> SideSheetLifecycleOwner()
        // Configures a fresh builder and passes it to the OkHttpClient constructor, so each call
        // yields a separate client.
        5 -> OkHttpClient.Builder().run {
            c(15L, TimeUnit.SECONDS)
            e(30L, TimeUnit.SECONDS)
            g(30L, TimeUnit.SECONDS)
            OkHttpClient(this)
        }
        // SupervisorJob keeps a failed child coroutine from cancelling its siblings, and work runs
        // on the IO dispatcher.
        6 -> CoroutineScope(SupervisorJob() + Dispatchers.IO)
        7 -> IDNAppsFlyerHelper.get<IDNAppsFlyer>()
        8 -> IDNCleverTapHelper()
        9 -> object : KoinComponent { val fetchUser: IDNAuthFetchUser by inject() }.fetchUser
        // getBundle throws MissingResourceException if no bundle with this name is found.
        10 -> ResourceBundle.getBundle("media.idn.core.util.link.data")
        11 -> UserHelper.get<UserProfileManager>()
        12 -> EventCommunityDetailRulesAdapter()
        13 -> AccountWrapper.getAccount()
        14 -> TagSectionAdapter()
        15 -> TrueIdSectionAdapter()
        16 -> PublisherSectionAdapter()
        17 -> TopicSectionAdapter()
        // Logs the search login-click event each time it is invoked.
        18 -> {
            IDNFirebaseAnalytics.trackEvent(SearchTracker.ClickLogin)
            Unit
        }
        19 -> Unit
        20 -> SideSheetLifecycleOwner()
        21 -> object : KoinComponent { val router: ILiveRouter by inject() }.router
        22 -> 210000L
        23 -> SideSheetLifecycleOwner()
        24 -> Resources.getSystem().displayMetrics
        25 -> IndicatorAdapter()
        26 -> Resources.getSystem().displayMetrics
        // Analytics parameters for the profile points bottom sheet, built as a new Bundle per
        // call.
        27 -> bundleOf(
            Pair("origin", "idn_app-profile-point"),
            Pair("page_type", "profile-index"),
            Pair("screen_name", "idn_app-profile-point"),
            Pair("section", "bottomsheet"),
            Pair("section_name", "IDN Points")
        )
        28 -> Unit
        else -> {
            // Any id outside 0 to 28 lands here, logging the quiz login-click event.
            IDNFirebaseAnalytics.trackEvent(QuizDetailTracker.ClickLogin)
            Unit
        }
    }
}
