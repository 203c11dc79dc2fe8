package media.idn.overview.presentation.pagetype

import android.net.Uri
import androidx.core.os.bundleOf
import media.idn.core.framework.vendors.firebase.IDNFirebaseAnalytics
import media.idn.core.framework.wrapper.AccountWrapper
import media.idn.core.util.link.IDNSchemeDeeplink
import media.idn.domain.interactor.account.isLoggedIn
import media.idn.navigation.IAccountRouter
import media.idn.navigation.IMainRouter
import media.idn.navigation.MainTab
import media.idn.overview.eventtracker.OverviewTracker
import media.idn.overview.presentation.OverviewDataView
import media.idn.overview.utils.uninstallOverviewModule
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * A class that handles the click event for a button on the Overview page.
 * The function of a button is determined by a deep link in `Buttons`.
 *
 * @property fragment The fragment showing the button.
 * @property buttons The buttons data, including the deep link and event name.
 */
class OverviewButtonClickAction(
    private val fragment: BaseOverviewFragment,
    private val buttons: OverviewDataView.Buttons
) : Function0<Unit> {

    /**
     * Invokes the function when a button is clicked, performing the appropriate action.
     *
     * @return Unit after performing the button click action.
     */
    override fun invoke() {
        val eventName = buttons.eventName
        val deeplink = buttons.link

        // Check if eventName is not blank, and track the event
        if (!eventName.isNullOrBlank()) {
            // Tracking also needs the page position; if it is unset, no event is sent even when
            // eventName is present.
            fragment.position?.let { position ->
                val tracking = OverviewTracker.ClickCTAButton(position, buttons)
                IDNFirebaseAnalytics.trackEvent(tracking)
            }
        }

        // Ask for a login first, opening the deeplink afterwards
        if (!AccountWrapper.getAccount.isLoggedIn()) {
            // A logged-out user is sent to login with the deeplink stored under "url_after_login".
            // The page is not marked as seen and no navigation happens here.
            fragment.activity?.let {
                // An anonymous KoinComponent allows injection from a class that is not itself a
                // Koin component.
                val accountRouter = object : KoinComponent {
                    val value: IAccountRouter by inject()
                }.value
                accountRouter.setBundle(bundleOf("url_after_login" to deeplink))
                accountRouter.openForResult(it.baseContext, fragment.loginCallback)
            }
            return
        }

        // Without an attached activity, the whole step is skipped and the page is not marked as
        // seen.
        fragment.activity?.let { activity ->
            // Mark the overview page as seen
            val pageConfig = fragment.pageConfig.value
            val versionCode = pageConfig.appInfo.versionCode
            val appConfigRepository = pageConfig.appConfigRepository
            // Recording the version code alongside the shown flag ties the seen state to this app
            // version.
            appConfigRepository.setOverviewPageVersion(versionCode)
            appConfigRepository.setOverviewPageShown()

            // Set navigation to the home tab
            val mainRouter = object : KoinComponent {
                val value: IMainRouter by inject()
            }.value
            mainRouter.setNavigation(MainTab.HOME)
            // The home tab is opened first, then the button's own deeplink is routed on top of it.
            mainRouter.deeplink(activity.baseContext, true)

            // Handle deeplink routing
            IDNSchemeDeeplink.routeDeeplink(activity.baseContext, Uri.parse(deeplink)) { }

            // The module is uninstalled only after navigation has been started.
            uninstallOverviewModule()
        }
    }
}
