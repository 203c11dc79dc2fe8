/*
 * Routes clicks for many screens through one View.OnClickListener: the integer kind picks a
 * branch, and that branch casts target and data to the types it expects. Each branch then passes
 * the click on to a view model intent, a callback, an adapter, a navigation helper or a link
 * opener. The listener holds no state beyond its three constructor values, so whoever builds it
 * must pair each kind with the matching target and data types. A mismatched pair compiles but
 * throws ClassCastException only when the view is tapped.
 */
package media.idn.profile.presentation.gold.history

import android.view.View
import androidx.navigation.NavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import com.inmobi.media.ads.network.inmobiJson.model.Image
import com.inmobi.media.wj
import media.idn.core.extension.hideKeyboard
import media.idn.core.framework.vendors.firebase.IDNFirebaseAnalytics
import media.idn.core.presentation.widget.live.LiveCardDataView
import media.idn.core.util.link.IDNLinkHandler
import media.idn.live.presentation.topGifter.TopGifterDataView
import media.idn.navigation.HomeMenu
import media.idn.navigation.IMainRouter
import media.idn.profile.databinding.FragmentGoldHistoryBinding
import media.idn.profile.databinding.FragmentMyProfileBinding
import media.idn.profile.databinding.FragmentSubscriptionDetailBinding
import media.idn.profile.databinding.ViewProfileInformationBinding
import media.idn.profile.presentation.gold.topup.TopUpGoldDataView
import media.idn.profile.presentation.profile.BioViewStatus
import media.idn.profile.presentation.profile.follow.FollowListCallback
import media.idn.profile.presentation.profile.follow.FollowListDataView
import media.idn.profile.presentation.profile.mypage.CaseDispatcher
import media.idn.profile.presentation.profile.mypage.MyProfileDataView
import media.idn.profile.presentation.profile.mypage.MyProfileFragment
import media.idn.profile.presentation.profile.mypage.MyProfileIntent
import media.idn.profile.presentation.profile.mypage.MyProfileViewState
import media.idn.profile.presentation.profile.publicpage.PublicProfileFragment
import media.idn.profile.presentation.profile.publicpage.PublicProfileIntent
import media.idn.profile.presentation.profile.publicpage.PublicProfileViewState
import media.idn.profile.presentation.rankwriter.container.RankWriterAnchorDataView
import media.idn.profile.presentation.subscription.CallbackDispatcher
import media.idn.profile.presentation.subscription.SubscriptionDetailFragment
import media.idn.profile.presentation.subscription.SubscriptionDetailIntent
import media.idn.quiz.databinding.FragmentQuizDetailBinding
import media.idn.quiz.eventTracker.QuizDetailTracker
import media.idn.quiz.presentation.detail.QuizDetailMainDataView
import media.idn.quiz.widget.share.IDNShareAdapter
import media.idn.quiz.widget.share.ShareChannelItemDataView
import media.idn.shortmovie.databinding.ItemNorbeRiaBannerBinding
import media.idn.shortmovie.presentation.detail.NorbeRiaButtonType
import media.idn.shortmovie.presentation.detail.adapter.viewholder.PlayerViewHolder
import media.idn.shortmovie.presentation.detail.info.episodeList.EpisodeListAdapter
import media.idn.shortmovie.presentation.detail.info.episodeList.EpisodeListViewHolder
import media.idn.shortmovie.presentation.widget.banner.ShortMovieBannerDataView
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

// Click listener shared by several screens: [kind] selects the action,
// [target] and [data] are the values that action works on.
class DispatchingClickListener(
    val kind: Int,
    val target: Any?,
    val data: Any?,
) : View.OnClickListener {

    /**
     * Every cast here is unchecked until the click happens, and kinds 0 through 18 each have their
     * own branch. Any other value, including negatives or 19 and above, falls through to the
     * player button branch at the end.
     */
    override fun onClick(view: View) {
        when (kind) {
            // Kind 0 sends the reset intent first, then disables the reset button and restores
            // both default filter labels. renderFilterState runs last, after these fields are
            // already set.
            0 -> {
                val fragment = target as GoldHistoryFragment
                val binding = data as FragmentGoldHistoryBinding
                fragment.viewModel.dispatch(GoldHistoryIntent.ResetFilters)
                binding.resetFilterButton.isEnabled = false
                binding.descriptionFilterText.text =
                    fragment.getString(media.idn.profile.R.string.gold_history_filter_description_default)
                binding.transactionTypeFilterText.text =
                    fragment.getString(media.idn.profile.R.string.gold_history_filter_trxType_default)
                fragment.renderFilterState(binding)
            }
            // Kind 1 passes the clicked gold package, given as data, straight to the target.
            1 -> (target as androidx.compose.runtime.snapshots.c).invoke(data as TopUpGoldDataView.GoldPackage)
            // Only the uuid of the follow entry is forwarded, not the whole data view.
            2 -> (target as FollowListCallback).invoke((data as FollowListDataView).uuid)
            3 -> {
                val fragment = target as MyProfileFragment
                val binding = data as FragmentMyProfileBinding
                // The current state is read once for the status and again for the text. Only the
                // TRUNCATED status expands the bio, so any other status makes the click do
                // nothing.
                val bioViewSt = ((fragment.viewModel.currentState() as MyProfileViewState).truncatedBioViewState)
                if (bioViewSt == BioViewStatus.TRUNCATED) {
                    binding.profileInformation.thirdContainer.titleText.apply {
                        // Int.MAX_VALUE removes the line limit. The full description replaces the
                        // shortened text, and the text becomes null if the profile state or its
                        // data is null.
                        maxLines = Int.MAX_VALUE
                        text = ((fragment.viewModel.currentState() as MyProfileViewState).profileViewState)?.data?.description
                    }
                    // ExpandBio is dispatched after the view has already been expanded, so the
                    // state catches up with what is on screen.
                    fragment.viewModel.dispatch(MyProfileIntent.ExpandBio)
                }
            }
            4 -> {
                val fragment = target as MyProfileFragment
                val profile = data as MyProfileDataView
                // Kind 4 wraps the whole profile data view in the share intent.
                fragment.viewModel.dispatch(MyProfileIntent.ShareMyProfile(profile))
            }
            5 -> {
                val fragment = target as PublicProfileFragment
                val binding = data as ViewProfileInformationBinding
                // Kind 5 mirrors kind 3 for the public profile, taking the bio from the basic info
                // state instead of the profile description.
                val bioViewSt = ((fragment.viewModel.currentState() as PublicProfileViewState).truncatedBioViewState)
                if (bioViewSt == BioViewStatus.TRUNCATED) {
                    binding.bioText.apply {
                        maxLines = Int.MAX_VALUE
                        text = ((fragment.viewModel.currentState() as PublicProfileViewState).basicInfoViewState)?.data?.bio
                    }
                    fragment.viewModel.dispatch(PublicProfileIntent.ExpandBio)
                }
            }
            // Kind 6 hands the rank writer anchor, given as data, to the target.
            6 -> (target as CaseDispatcher).invoke(data as RankWriterAnchorDataView)
            7 -> {
                // Unlike kinds 0, 3 and 5, this branch expects the binding as target and the
                // fragment as data.
                val binding = target as FragmentSubscriptionDetailBinding
                val fragment = data as SubscriptionDetailFragment
                // The keyboard is hidden before the input is read. The raw text, even when empty,
                // is sent unchanged in the redeem intent.
                binding.redeemVoucherBinding.voucherCodeInput.hideKeyboard()
                val voucherSyntax = binding.redeemVoucherBinding.voucherCodeInput.text.toString()
                fragment.viewModel.dispatch(SubscriptionDetailIntent.ClickRedeemCode(voucherSyntax))
            }
            8 -> {
                val holder = target as EpisodeListViewHolder
                val adapter = data as EpisodeListAdapter
                // The position is read at click time, so it reflects later moves in the list. It
                // can be RecyclerView.NO_POSITION (-1) when the holder is not bound.
                val position = holder.bindingAdapterPosition
                // If no episode callback is set, the click is ignored.
                adapter.onEpisodeClicked?.invoke(position)
            }
            9 -> {
                val banner = target as ShortMovieBannerDataView
                val binding = data as ItemNorbeRiaBannerBinding
                // A banner without a deeplink makes the click a no-op. The link is opened with the
                // context of the banner's root view.
                banner.deeplink?.let { link ->
                    val context = binding.root.context
                    IDNLinkHandler.openLink(context, link, null, 12)
                }
            }
            10 -> {
                val navController = target as NavController
                val configuration = data as AppBarConfiguration
                val openableLayout = configuration.openableLayout
                val currentDestination = navController.currentDestination
                val topLevelDestinations = configuration.topLevelDestinations
                // The drawer is opened only when the configuration has an openable layout and the
                // current destination is one of its top-level destinations. In every other case
                // the click navigates up.
                if (openableLayout != null && currentDestination != null && NavigationUI.matchDestinations(
                        currentDestination,
                        topLevelDestinations
                    )
                ) {
                    openableLayout.open()
                } else {
                    // When navigateUp returns false because there is nothing to pop, the fallback
                    // listener from the configuration is called if one is set. With no listener,
                    // the click does nothing.
                    if (!navController.navigateUp()) {
                        val listener = configuration.fallbackOnNavigateUpListener
                        listener?.onNavigateUp()
                    }
                }
            }
            // Kind 11 casts to a non-null function, while kind 12 allows a null callback and then
            // simply skips the call.
            11 -> (target as (LiveCardDataView.FreeRoom) -> Unit).invoke(data as LiveCardDataView.FreeRoom)
            12 -> (target as ((LiveCardDataView.PlusRoom) -> Unit)?).let { onClickLiveCard ->
                val plusRoom = data as LiveCardDataView.PlusRoom
                onClickLiveCard?.invoke(plusRoom)
            }
            13 -> {
                val onClicked = target as wj
                val imageData = data as Image
                // Kind 13 also passes the clicked view itself, along with target and data.
                wj.a(onClicked, imageData, view)
            }
            // Only the url of the quiz data view is forwarded.
            14 -> (target as CallbackDispatcher).invoke((data as QuizDetailMainDataView).url)
            15 -> {
                val dataView = target as QuizDetailMainDataView
                val binding = data as FragmentQuizDetailBinding
                // The analytics event is sent before any navigation starts.
                IDNFirebaseAnalytics.trackEvent(QuizDetailTracker.ClickContextMenu(dataView))
                // Resolve the main router from Koin.
                val mainRouter: IMainRouter = object : KoinComponent {
                    // A new anonymous KoinComponent is created on each click. Because inject is
                    // lazy, the router is resolved only when .router is read.
                    val router: IMainRouter by inject()
                }.router
                // The home menu is selected before the main page is opened, using the context of
                // the binding's root view and false as the second argument.
                mainRouter.selectHomeMenu(HomeMenu.NEWS)
                val context = binding.root.context
                mainRouter.openMainPage(context, false)
            }
            // A null callback is skipped through the safe call, so the choice is cast and
            // delivered only when a callback exists.
            16 -> (target as ((QuizDetailMainDataView.QuizType.Personality.PersonalityChoice) -> Unit)?)?.let { onPersonalityChoiceSelected ->
                val choice = data as QuizDetailMainDataView.QuizType.Personality.PersonalityChoice
                onPersonalityChoiceSelected.invoke(choice)
            }
            17 -> {
                val onUserAction = target as (TopGifterDataView.UserAction) -> Unit
                val userAction = data as TopGifterDataView.UserAction
                // Kind 17 forwards the user action to the function given as target.
                onUserAction(userAction)
            }
            18 -> {
                val adapter = target as IDNShareAdapter
                val item = data as ShareChannelItemDataView
                // Only the channel of the share item reaches the adapter.
                adapter.onClickChannel(item.channel)
            }
            else -> {
                val holder = target as PlayerViewHolder
                val buttonType = data as NorbeRiaButtonType
                // The button type is delivered only if the holder has a button click listener.
                // Otherwise the click is dropped.
                holder.buttonClickListener?.onButtonClick(buttonType)
            }
        }
    }
}
