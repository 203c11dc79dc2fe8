/*
 * Turns one click listener into a dozen profile screen actions, with the constructor's type
 * picking the branch. Some branches only send an intent to the fragment's view model. Router
 * branches first set a destination and then call navigate, so that order must hold. Other branches
 * open the dashboard, a points bottom sheet or the clipboard. Several branches do nothing until
 * the view state they read has data.
 */
package media.idn.profile.presentation.profile.mypage

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import media.idn.core.framework.vendors.firebase.IDNFirebaseAnalytics
import media.idn.core.presentation.widget.IDNSnackBar
import media.idn.core.util.idndashboard.IDNDashboard
import media.idn.core.util.idndashboard.IDNDashboardPath
import media.idn.navigation.FollowListPage
import media.idn.navigation.ILiveRouter
import media.idn.navigation.IProfileRouter
import media.idn.profile.R
import media.idn.profile.eventTracker.MyProfileTracker
import media.idn.profile.presentation.widget.bottomsheet.IDNPointBottomSheet
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class MyProfileClickHandler(
    private val fragment: MyProfileFragment,
    // Selects which click action this instance performs
    private val type: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                fragment.viewModel.handleIntent(MyProfileIntent.ClickWriterMenu)
            }

            1 -> {
                val idnDashboard = IDNDashboard(fragment.requireContext())

                // The third argument is a MyProfileDialogAction of type 1, whose else branch
                // prepares login on the account router and navigates to it when invoked.
                idnDashboard.openPath(
                    IDNDashboardPath.HOME,
                    null,
                    MyProfileDialogAction(fragment, 1)
                )
            }

            2 -> {
                // The router comes from Koin through a throwaway KoinComponent, and reading value
                // at once resolves the lazy inject on every click.
                val liveRouter = object : KoinComponent {
                    val value: ILiveRouter by inject()
                }.value
                // The destination is set before navigate, and navigation is skipped when the
                // fragment has no context, so a detached fragment ignores the click.
                liveRouter.openLiveCreator()
                fragment.context?.let {
                    liveRouter.navigate(it)
                }
            }

            3 -> {
                // A click before follow counts have loaded does nothing; the follower list opens
                // only once followCountViewState has data.
                if (fragment.viewModel.currentState.followCountViewState?.data != null) {
                    fragment.viewModel.handleIntent(
                        MyProfileIntent.OpenFollowData(
                            FollowListPage.FOLLOWER
                        )
                    )
                }
            }

            4 -> {
                // This uses the same guard as the follower branch, but opens the following tab.
                if (fragment.viewModel.currentState.followCountViewState?.data != null) {
                    fragment.viewModel.handleIntent(
                        MyProfileIntent.OpenFollowData(
                            FollowListPage.FOLLOWING
                        )
                    )
                }
            }

            5 -> {
                // Nothing is copied if profile data has not loaded, and the safe cast leaves
                // clipboard null when the service is unavailable, so no snackbar appears either.
                fragment.viewModel.currentState.profileViewState?.data?.let { profileDataView ->
                    val clipboard = fragment.context?.getSystemService(
                        Context.CLIPBOARD_SERVICE
                    ) as? ClipboardManager
                    if (clipboard != null) {
                        clipboard.setPrimaryClip(
                            ClipData.newPlainText("com.example.app", profileDataView.username)
                        )

                        // The success snackbar shows only after the username is on the clipboard.
                        IDNSnackBar.makeSuccessWithDefaults(
                            fragment.binding!!.root,
                            fragment.resources.getString(R.string.text_copy_idn_id),
                        ).show()
                    }
                }
            }

            6 -> {
                // This reads viewState.value rather than currentState; both the analytics event
                // and the top-up navigation wait until balanceViewState is present.
                val state = fragment.viewModel.viewState.value
                if (state?.balanceViewState != null) {
                    IDNFirebaseAnalytics.trackEvent(
                        MyProfileTracker.ClickGold
                    )
                    fragment.profileRouter().toGoldTopUp()
                    val router = fragment.profileRouter()
                    fragment.context?.let {
                        // The top-up result comes back through the fragment's topUpCallBack
                        // launcher.
                        router.navigate(it, launcher = fragment.topUpCallBack)
                    }
                }
            }

            7 -> {
                // The sheet gets a MyProfileDialogAction of type 0, which calls
                // fragment.callbackListener.onResult() when invoked, along with the fragment's
                // redeemCallback.
                val idnPointFragment = IDNPointBottomSheet(
                    fragment.parentFragmentManager,
                    fragment.redeemCallback,
                    MyProfileDialogAction(fragment, 0)
                )
                idnPointFragment.show(idnPointFragment.hostFragmentManager, "idn_points_dialog")
                IDNFirebaseAnalytics.trackEvent(
                    MyProfileTracker.ClickPoint
                )
            }

            8 -> {
                // This branch only asks the view model to reload the balance.
                fragment.viewModel.handleIntent(MyProfileIntent.GetMyBalance)
            }

            9 -> {
                val router = fragment.profileRouter()
                router.toSettings()
                fragment.context?.let {
                    // The result from the settings screen is delivered to the fragment's
                    // settingsIntentCallback.
                    router.navigate(it, launcher = fragment.settingsIntentCallback)
                }
            }

            10 -> {
                fragment.viewModel.handleIntent(MyProfileIntent.ClickUserBadge)
            }

            11 -> {
                val profileRouter = object : KoinComponent {
                    val value: IProfileRouter by inject()
                }.value
                profileRouter.toSubscription()
                fragment.context?.let {
                    profileRouter.navigate(it)
                }
            }

            else -> {
                // Any type outside 0–11 opens edit profile. Here requireContext throws if the
                // fragment is detached, while other branches just skip on a null context.
                val router = fragment.profileRouter()
                router.toEditProfile(null)
                router.navigate(fragment.requireContext())
            }
        }
    }
}
