/*
 * Turns MyProfileFragment's view state, pull-to-refresh gestures, one-off effects and retry clicks
 * into view updates, analytics calls and navigation. Each handler instance is bound to one action
 * code, and invoke casts its argument to the type that code expects. The state path handles the
 * profile, balance, follow, tier and subscription sections one by one, skipping any that is null.
 * For each section it writes to the fragment's binding and reports user properties to Firebase
 * and, for the balance, to CleverTap. Refresh and retry only send intents to the fragment's view
 * model. The view model's next state then comes back through a state-handling instance of this
 * class.
 */
package media.idn.profile.presentation.profile.mypage

import android.view.View

import androidx.annotation.ColorInt
import androidx.annotation.StringRes
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import coil.load

import media.idn.core.eventTracker.FirebaseUserProperties
import media.idn.core.extension.asColor
import media.idn.core.extension.createDateFormat
import media.idn.core.extension.formatDate
import media.idn.core.extension.formatTimestamp
import media.idn.core.extension.number.asFormattedNumber
import media.idn.core.framework.vendors.firebase.IDNFirebaseAnalytics
import media.idn.core.presentation.widget.IDNButton
import media.idn.core.presentation.widget.bottomsheet.share.IDNShareBottomSheet
import media.idn.core.util.ExpandTextUtil
import media.idn.core.util.clevertap.IDNCleverTapHelper
import media.idn.domain.model.account.follow.AccountFollowDetail
import media.idn.navigation.FollowListPage
import media.idn.navigation.IInAppBrowserRouter
import media.idn.navigation.IProfileRouter
import media.idn.profile.R
import media.idn.profile.eventTracker.MyProfileTracker
import media.idn.profile.eventTracker.MyProfileTrackerProperty
import media.idn.profile.presentation.gold.history.DispatchingClickListener
import media.idn.profile.presentation.gold.topup.GoldTopupListener
import media.idn.profile.presentation.profile.BioViewStatus
import media.idn.profile.util.ProfileShareHelper

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * My profile actions
 *
 */
class MyProfileActionHandler(
    @JvmField val fragment: MyProfileFragment,
    @JvmField val action: Int,
) : (Any?) -> Unit {

    // Dispatches to the handler selected by [action]
    override fun invoke(value: Any?) {
        // Action 0 expects a MyProfileViewState, 1 a SwipeRefreshLayout and 2 a MyProfileEffect,
        // and any other code expects an IDNButton. The casts are unchecked, so passing the wrong
        // type for the bound action throws ClassCastException. The action is fixed at
        // construction, so a separate instance is needed for each kind of input.
        when (action) {
            0 -> onProfileStateChanged(value as MyProfileViewState)
            1 -> onRefresh(value as SwipeRefreshLayout)
            2 -> onEffect(value as MyProfileEffect)
            else -> onRetryClicked(value as IDNButton)
        }
    }

    private fun onProfileStateChanged(state: MyProfileViewState) {
        // This must run while the fragment's view binding exists, because the !! makes a null
        // binding throw NullPointerException. Every section below is guarded by ?.let, so a state
        // that carries only some sections updates only those views and leaves the rest as they
        // were.
        val binding = fragment.binding!!
        with(binding) {
            val srlProfileData = srlProfileData
            val profileData = state.profileState
            profileData?.let { myProfileState ->
                val profile = myProfileState.data
                val myProfileStatus = myProfileState.myProfileStateStatus
                // Loading hides the internal content and shows the profile and action shimmers.
                // Success shows the content again and fills in the profile. Error only swaps the
                // action shimmer for the error view and leaves the profile views untouched.
                when (myProfileStatus) {
                    is MyProfileStateStatus.Loading -> {
                        fragment.toggleVisibleInternal(binding, false)
                        fragment.displayShimmerProfile(binding)
                        fragment.displayShimmerAction(binding, true)
                    }

                    is MyProfileStateStatus.Success -> {
                        fragment.toggleVisibleInternal(binding, true)
                        val vToolbar = mToolbarMyProfile
                        fragment.displayShimmerAction(binding, false)
                        profile?.let {
                            val bio = profile.bio
                            val fullName = profile.fullName
                            // The share listener captures this exact profile object, so it is
                            // registered again on every Success to share the latest name, username
                            // and avatar URL.
                            vToolbar.ivShareProfile.setOnClickListener(
                                DispatchingClickListener(4, fragment, profile),
                            )
                            vToolbar.tvFullName.text = fullName
                            with(viewBasicContainer.cvProfileInformation) {
                                ivProfile.loadAvatar(
                                    profile.profileUrl,
                                    R.drawable.ic_gray_member,
                                )
                                tvFullName.text = fullName
                                tvFollowers.text = profile.username
                                // The description is written only for a non-empty bio. A null or
                                // empty bio leaves tvDescription holding whatever text it had from
                                // an earlier render.
                                if (!bio.isNullOrEmpty()) {
                                    tvDescription.text = bio
                                    val bioStatus = fragment.viewModel.currentState.bioStatus
                                    // Truncation runs only while the stored bio status is not
                                    // EXPANDED. Each such Success render truncates again and sends
                                    // TruncateBio to the view model. Once the bio is expanded,
                                    // later renders keep the full text.
                                    if (bioStatus != BioViewStatus.EXPANDED) {
                                        ExpandTextUtil.truncateText(
                                            fragment.requireContext(),
                                            tvDescription,
                                            bio,
                                        )
                                        fragment.viewModel.processIntent(MyProfileIntent.TruncateBio)
                                    }
                                }
                            }
                        }
                        // This runs even when the profile data is null, in which case it passes
                        // null progress. The refresh indicator is stopped here and in Error but
                        // not in Loading, so a pull-to-refresh keeps spinning until the load
                        // settles.
                        fragment.setProfileCompletion(binding, profile?.progress)
                        fragment.displayErrorLoadAction(binding, false)
                        srlProfileData.isRefreshing = false
                    }

                    is MyProfileStateStatus.Error -> {
                        fragment.displayShimmerAction(binding, false)
                        fragment.displayErrorLoadAction(binding, true)
                        srlProfileData.isRefreshing = false
                    }
                }
                // Analytics
                profile?.let { data ->
                    val date = data.dateOfBirth?.formatDate("yyyy-MM-dd") ?: ""
                    // These user properties are sent whenever profile data is present, whatever
                    // the status, including Loading or Error if the state still carries data. A
                    // missing birth date or gender is sent as empty text rather than left out.
                    IDNFirebaseAnalytics.setUserProperties(
                        listOf(
                            "date_of_birth" to date,
                            "gender" to (data.gender ?: ""),
                        ),
                    )
                }
            }

            state.balance?.let { myBalanceState ->
                val balance = myBalanceState.data
                // The balance shimmer stops on both Success and Error. Only Error shows the
                // balance error view, and Success hides it again after a retry.
                when (myBalanceState.myBalanceStateStatus) {
                    is MyBalanceStateStatus.Loading -> fragment.shimmerBalance(binding, true)
                    is MyBalanceStateStatus.Success -> {
                        fragment.shimmerBalance(binding, false)
                        viewBasicContainer.vProfileBalance.viewBalanceError.visibility = View.GONE
                    }

                    is MyBalanceStateStatus.Error -> {
                        fragment.shimmerBalance(binding, false)
                        viewBasicContainer.vProfileBalance.viewBalanceError.visibility = View.VISIBLE
                    }
                }
                // The formatted numbers and analytics depend only on the data being non-null and
                // not on the status. Balance data carried alongside a Loading or Error status is
                // still shown and reported.
                balance?.apply {
                    with(viewBasicContainer.vProfileBalance) {
                        tvGoldPoint.text = goldPoint.asFormattedNumber()
                        tvPoint.text = point.asFormattedNumber()
                    }
                    // Analytics
                    val listProperties = arrayListOf(
                        "total_gold" to goldPoint.toString(),
                        "total_point" to point.toString(),
                    )
                    IDNFirebaseAnalytics.setUserProperties(listProperties)
                    // CleverTap receives the same point and gold values that were just sent to
                    // Firebase, as a profile update.
                    IDNCleverTapHelper.getInstance().cleverTap.setUserProfile(
                        MyProfileTrackerProperty.OnUpdatePointsProfile(
                            balance.point,
                            balance.goldPoint,
                        )
                    )
                }
            }

            // The follow section has no status handling. Its counters and user properties are
            // updated only when follow data is present, and they stay unchanged otherwise.
            state.follow?.let { myFollowState ->
                val follow = myFollowState.data
                follow?.let {
                    with(viewBasicContainer.cvProfileInformation) {
                        tvFollowingValue.text = it.following.asFormattedNumber()
                        tvFollowerValue.text = it.follower.asFormattedNumber()
                    }
                    val listProperties = arrayListOf(
                        "following" to follow.following.toString(),
                        "follower" to follow.follower.toString(),
                    )
                    IDNFirebaseAnalytics.setUserProperties(listProperties)
                }
            }

            state.tier?.let { myTierState ->
                val currentUserTier = myTierState.data
                when (myTierState.myTierStateStatus) {
                    MyTierStateStatus.Loading -> {
                        // Loading passes true as the first flag. Success and Error pass false
                        // there, and Error alone passes true as the last flag.
                        fragment.toggleUserTierLoading(
                            binding,
                            true,
                            false,
                        )
                    }

                    is MyTierStateStatus.Success -> {
                        fragment.toggleUserTierLoading(
                            binding,
                            false,
                            false,
                        )
                        // The avatar frame and the badge are applied only when a current tier
                        // exists. The badge fields are set only when the state carries a badge,
                        // but the label's click listener is attached either way.
                        currentUserTier?.let {
                            val currentTier = it.currentTier
                            currentTier?.let {
                                with(viewBasicContainer.cvProfileInformation) {
                                    // Dynamic frame
                                    ivProfile.loadFrame(currentTier.assetsUrl)
                                    // User badge
                                    val badge = myTierState.badge
                                    badge?.let {
                                        tvUserTierLabel.setIcon(badge.image)
                                        tvUserTierLabel.setTitle(badge.tier)
                                        tvUserTierLabel.setLabel(
                                            badge.labelTier,
                                            badge.labelType,
                                        )
                                    }
                                    tvUserTierLabel.setOnClickListener(MyProfileClickListener(fragment, 10))
                                }
                            }
                        }

                        currentUserTier?.let {
                            val activity = it.activity
                            val vCurrentTier = viewBasicContainer.bvCurrentTier
                            val tvNextTierNameDesc = vCurrentTier.tvNextTierNameDesc
                            val tvCurrentTier = vCurrentTier.tvCurrentTier
                            // With no current tier the current-tier text is hidden instead of
                            // showing stale text. When a current tier exists, its name is drawn in
                            // that tier's own color.
                            currentUserTier.currentTier?.let { currentTierData ->
                                @ColorInt val colorTier = currentTierData.color.asColor()
                                tvCurrentTier.visibility = View.VISIBLE
                                tvCurrentTier.text = currentTierData.name
                                tvCurrentTier.setTextColor(colorTier)
                            } ?: run { tvCurrentTier.visibility = View.GONE }

                            val nextTier = it.nextTier
                            // The sync flag picks the source for the accent color and the
                            // description string. Synced uses the current tier's color and the
                            // last-refresh text. Not synced uses the next tier's color and the
                            // activity text, and also reveals the next tier's name.
                            val isRecorded = fragment.viewModel.isTierSynced()
                            // Textview desc last refresh history activity progress
                            @StringRes val textDescLastRefreshId: Int
                            // Textview currenttier
                            @ColorInt val colorCurrentTier: Int?
                            if (isRecorded) {
                                // This color is read from the view model's current state rather
                                // than from myTierState. It matches the rendered tier only when
                                // the two refer to the same state.
                                colorCurrentTier = fragment.viewModel.currentState
                                    .tier?.data?.currentTier?.color
                                    ?.asColor()
                                textDescLastRefreshId = R.string.profile_tier_desc_last_refresh
                            } else {
                                colorCurrentTier = nextTier?.color.asColor()
                                textDescLastRefreshId = R.string.profile_tier_activity_label
                            }
                            // The next tier's name is always written, but it is visible only while
                            // the tier is not synced.
                            tvNextTierNameDesc.visibility = if (isRecorded) View.GONE else View.VISIBLE
                            tvNextTierNameDesc.text = nextTier?.name
                            vCurrentTier.tvTierProgressActivityText.text =
                                fragment.resources.getString(
                                    textDescLastRefreshId,
                                    activity.maxScore.toString(),
                                )
                            // When no color can be derived, the next-tier text and the progress
                            // card keep the colors they already had.
                            colorCurrentTier?.let {
                                tvNextTierNameDesc.setTextColor(it)
                                vCurrentTier.cvProgressUserTier.setCardBackgroundColor(it)
                            }
                            // Tier is finished once it is synced and the score reached the maximum
                            val viewModel = fragment.viewModel
                            val tierData = viewModel.currentState.tier?.data
                            // Example: synced with a current score of 120 and a max of 100 gives
                            // finished. Synced with 80 of 100 gives not finished. Not synced is
                            // never finished while tier data exists. With no tier data in the view
                            // model, the result equals the sync flag alone.
                            val isUserTierFinished = if (tierData != null) {
                                val tierProgress = tierData.activity
                                val maxScore = tierProgress.maxScore
                                val currentScore = tierProgress.currentScore
                                viewModel.isTierSynced() && currentScore >= maxScore
                            } else {
                                viewModel.isTierSynced()
                            }

                            // Progress score
                            val currentProgress =
                                if (isUserTierFinished) activity.maxScore else activity.currentScore
                            // A finished tier pins the progress at maxScore. So in the 120 of 100
                            // example the bar shows 100 and the finished label, while 80 of 100
                            // shows 80 with the label formatted from "80".
                            vCurrentTier.upActivityProgressMyTier.apply {
                                setMinLength(activity.minScore)
                                setMaxLength(activity.maxScore)
                                setCurrentProgress(currentProgress)
                                setTextProgressLabel(
                                    if (isUserTierFinished) {
                                        resources.getString(R.string.profile_tier_activity_label_finished)
                                    } else {
                                        resources.getString(
                                            R.string.profile_tier_activity_label,
                                            activity.currentScore.toString(),
                                        )
                                    },
                                )
                            }
                            // The benefit button listener is set on every Success render that has
                            // tier data, replacing any earlier listener.
                            vCurrentTier.btnMyTierBenefit.setOnClickListener(MyProfileClickListener(fragment, 12))
                        }
                    }

                    is MyTierStateStatus.Error -> {
                        // On error the avatar frame is cleared by loading null into the frame
                        // view, so no earlier tier frame is left behind.
                        fragment.toggleUserTierLoading(binding, false, true)
                        viewBasicContainer.cvProfileInformation.ivProfile.binding.ivFrame.load(null)
                    }
                }

                // Tier user properties are sent for any status once tier data with a current tier
                // is present. They pair the activity's current score with the tier name.
                currentUserTier?.let {
                    val currentTier = it.currentTier
                    currentTier?.let { tier ->
                        val listProperties = FirebaseUserProperties.tierProperties(
                            it.activity.currentScore,
                            tier.name,
                        )
                        IDNFirebaseAnalytics.setUserProperties(listProperties)
                    }
                }
            }

            state.subscription?.let { subscriptionState ->
                val viewStatusManager = fragment.subscriptionStatusViewManager
                // Loading passes true to toggleVisibility and Idle passes false. All text, colors
                // and the click target are set only in Idle.
                when (subscriptionState.subscriptionStateStatus) {
                    is SubscriptionStateStatus.Loading -> {
                        viewStatusManager.toggleVisibility(true)
                    }

                    is SubscriptionStateStatus.Idle -> {
                        val data = subscriptionState.data
                        viewStatusManager.toggleVisibility(false)

                        val activeSubscription = data?.subscriptionStatus
                        // A non-null deadline marks the idle case. It is checked only after the
                        // active check, so an active subscription that also has a deadline still
                        // takes the active branch. Null data makes both values null and falls
                        // through to the not-registered branch.
                        val isIdleStatus = data?.deadline != null

                        val redirectListener = MyProfileClickListener(fragment, 11)
                        viewStatusManager.binding.cvSubscriptionStatus.setOnClickListener(
                            redirectListener,
                        )

                        // The branches are tried in order: active subscription, then deadline
                        // present, then not registered. Each branch rewrites the tint, header,
                        // description and action text, so no text from an earlier state survives.
                        when {
                            activeSubscription != null && activeSubscription.isActive -> {
                                var activeName = activeSubscription.name
                                // A portal type of exactly "external" wraps the product name in a
                                // formatted string together with the portal's platform name. Any
                                // other type, or no portal, keeps the plain name.
                                val isExternal = activeSubscription.portal?.type == "external"
                                if (isExternal) {
                                    activeName = viewStatusManager.getContext().resources.getString(
                                        R.string.my_subscription_product_external,
                                        activeName,
                                        activeSubscription.portal?.platformName,
                                    )
                                }

                                var activityDate = ""
                                val activatedAt = activeSubscription.activatedAt
                                // The activation date starts as empty text. It stays empty when
                                // activatedAt is null or formatting returns null, so the
                                // description string is then formatted with an empty date.
                                if (activatedAt != null) {
                                    val formattedDate = formatTimestamp(
                                        createDateFormat("dd MMMM yyyy | HH:mm", false),
                                        activatedAt,
                                    )
                                    if (formattedDate != null) {
                                        activityDate = formattedDate
                                    }
                                }
                                val activeDesc = viewStatusManager.getContext().resources.getString(
                                    R.string.my_subscription_desc_activity_date,
                                    activityDate,
                                )
                                val subscriptionBinding = viewStatusManager.binding
                                // These fixed values build the active card's color set, whose
                                // colorTitle and colorDescription are reused for the header and
                                // description below.
                                val activeColor = StatusCardColor(2131099705, 2131100028, 2131100009, 2131099795)
                                viewStatusManager.tintUI(
                                    subscriptionBinding,
                                    activeColor,
                                )

                                viewStatusManager.setTextHeader(
                                    subscriptionBinding,
                                    activeName,
                                    activeColor.colorTitle,
                                )
                                viewStatusManager.setTextDescription(
                                    subscriptionBinding,
                                    activeDesc,
                                    activeColor.colorDescription,
                                )

                                subscriptionBinding.tvSubscriptionAction.text =
                                    viewStatusManager.getContext().getString(
                                        R.string.my_subscription_button_desc_help,
                                    )
                            }
                            isIdleStatus -> {
                                val subscriptionBinding = viewStatusManager.binding
                                // The idle and not-registered branches both use the inactive color
                                // set. They differ only in their header, description and action
                                // texts.
                                viewStatusManager.tintUI(
                                    subscriptionBinding,
                                    MySubscriptionStatusManager.inactiveStatusColor(),
                                )

                                viewStatusManager.setTextHeader(
                                    subscriptionBinding,
                                    viewStatusManager.getContext().getString(
                                        R.string.my_subscription_desc_idle,
                                    ),
                                    MySubscriptionStatusManager.inactiveStatusColor().colorTitle,
                                )
                                viewStatusManager.setTextDescription(
                                    subscriptionBinding,
                                    viewStatusManager.getContext().getString(
                                        R.string.my_subscription_desc_idle_braze,
                                    ),
                                    MySubscriptionStatusManager.inactiveStatusColor().colorDescription,
                                )
                                subscriptionBinding.tvSubscriptionAction.text =
                                    viewStatusManager.getContext().getString(
                                        R.string.my_subscription_button_desc_activate,
                                    )
                            }
                            else -> {
                                val subscriptionBinding = viewStatusManager.binding
                                viewStatusManager.tintUI(
                                    subscriptionBinding,
                                    MySubscriptionStatusManager.inactiveStatusColor(),
                                )

                                viewStatusManager.setTextHeader(
                                    subscriptionBinding,
                                    viewStatusManager.getContext().getString(
                                        R.string.my_subscription_desc_not_registered_title,
                                    ),
                                    MySubscriptionStatusManager.inactiveStatusColor().colorTitle,
                                )
                                viewStatusManager.setTextDescription(
                                    subscriptionBinding,
                                    viewStatusManager.getContext().getString(
                                        R.string.my_subscription_desc_not_registered,
                                    ),
                                    MySubscriptionStatusManager.inactiveStatusColor().colorDescription,
                                )
                                subscriptionBinding.tvSubscriptionAction.text =
                                    viewStatusManager.getContext().getString(
                                        R.string.my_subscription_button_desc_register,
                                    )
                            }
                        }
                    }
                }
            }

            // Track the profile view only once, when both profile and follow data are available
            val profileState = fragment.viewModel.currentState.profileState
            // The view_profile event is logged once per trackedEvents map. It needs both profile
            // data and follow data in the view model's current state. The key is marked before
            // logging, so later renders skip it even if one of these sections updates again.
            profileState?.data?.let { myProfile ->
                val followState = fragment.viewModel.currentState.follow
                followState?.let {
                    val followCount = followState.data
                    if (followCount != null && fragment.viewModel.trackedEvents["view_profile"] == null) {
                        fragment.viewModel.trackedEvents["view_profile"] = true
                        IDNFirebaseAnalytics.logEvent(MyProfileTracker.ViewProfile(myProfile, followCount))
                    }
                }
            }
        }
    }

    private fun onRefresh(layout: SwipeRefreshLayout) {
        // Refresh only sends an intent. The spinner is stopped later, when a Success or Error
        // profile state is rendered.
        fragment.viewModel.processIntent(MyProfileIntent.RefreshProfileData)
    }

    private fun onEffect(effect: MyProfileEffect) {
        // Each effect kind maps to one navigation or share action. The when is exhaustive over
        // these four effect types, so it needs no else branch.
        when (effect) {
            is MyProfileEffect.ShareProfileOpened -> onShareProfileOpened(effect.profile)
            is MyProfileEffect.UserBadgeClicked -> onUserBadgeClicked(effect.url)
            is MyProfileEffect.FollowOpened -> onFollowOpened(effect.followDetail, effect.page)
            is MyProfileEffect.NewsCreatorOpened -> onNewsCreatorOpened(effect.url)
        }
    }

    private fun onShareProfileOpened(profile: MyProfileDataView) {
        // The share sheet is built from the avatar URL, full name and username, and it is shown on
        // the parent fragment manager.
        val data = ProfileShareHelper(
            fragment.requireContext(),
            profile.profileUrl,
            profile.fullName,
            profile.username,
        )
        IDNShareBottomSheet.show(
            fragment.parentFragmentManager,
            data,
            GoldTopupListener(5),
        )
    }

    private fun onUserBadgeClicked(badgeUrl: String) {
        // A throwaway KoinComponent resolves the router through Koin's lazy inject, so a fresh
        // lookup happens on each badge click when value is read.
        val router = object : KoinComponent {
            val value: IProfileRouter by inject()
        }.value
        router.setBadgeUrl(badgeUrl)
        router.navigate(fragment.requireContext())
    }

    private fun onFollowOpened(accountFollowDetail: AccountFollowDetail, page: FollowListPage) {
        // The follow data is stored on the fragment's router before navigating. If the fragment
        // has no context, the data is still set but navigation is skipped without an error.
        fragment.router.setFollowData(accountFollowDetail, page)
        val router = fragment.router
        fragment.context?.let { router.navigate(it) }
    }

    private fun onNewsCreatorOpened(url: String) {
        val router = object : KoinComponent {
            val value: IInAppBrowserRouter by inject()
        }.value
        router.setUrl(url)
        // Unlike the follow path, requireContext here throws when the fragment is not attached to
        // a context.
        router.navigate(fragment.requireContext(), callback = GoldTopupListener(3))
    }

    private fun onRetryClicked(button: IDNButton) {
        // Retry reloads through the GetMyProfileData intent rather than the refresh intent. The
        // result comes back as a new state rendered by onProfileStateChanged.
        fragment.viewModel.processIntent(MyProfileIntent.GetMyProfileData)
    }
}
