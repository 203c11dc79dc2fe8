/*
 * Shows a referral quest screen with a mission list and a claim button, driven by a view model
 * built from four bundle arguments. The fragment inflates a view binding and then observes two
 * LiveData streams tied to the view lifecycle. View state switches between shimmer, disabled,
 * error and data layouts. Effects carry claim results and navigation to the input-code screen.
 * Claim clicks and connectivity retries both send a ClaimRewards intent: success logs analytics
 * and opens a rewards dialog, while failure shows a bottom sheet chosen by error type.
 */
package media.idn.referral.presentation.quest

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import media.idn.core.base.ITrackerEvent
import media.idn.core.extension.replaceFragment
import media.idn.core.framework.vendors.firebase.IDNFirebaseAnalytics
import media.idn.core.presentation.widget.bottomsheet.ClaimRewardErrorBottomSheet
import media.idn.core.presentation.widget.bottomsheet_v2.bottomsheets.showConnectivityIssueBottomSheet
import media.idn.core.util.clevertap.IDNCleverTapHelper
import media.idn.domain.model.ResultError
import media.idn.domain.model.reward.ClaimedRewards
import media.idn.navigation.IReferralRouter
import media.idn.referral.R
import media.idn.referral.databinding.FragmentReferralQuestBinding
import media.idn.referral.eventTracker.ReferralQuestTracker
import media.idn.referral.navigation.ReferralNavigator
import media.idn.referral.presentation.inputcode.ReferralInputCodeFragment
import media.idn.referral.presentation.reward.RewardsClaimedDialog

class ReferralQuestFragment : Fragment(R.layout.fragment_referral_quest) {

    /**
     * The lambda reads the arguments when the view model is first needed. The keys must match
     * createArguments below, including the hyphenated "referrer-id". With no arguments bundle at
     * all, each of the four parameters is null.
     */
    private val viewModel: ReferralQuestViewModel by viewModel {
        parametersOf(
            arguments?.getString("referral_slug"),
            arguments?.getString("referrer-id"),
            arguments?.getString("quest_slug"),
            arguments?.getBoolean("has_joined_referral")
        )
    }
    /**
     * Non-null only between onCreateView and onDestroyView, so requireBinding throws if it is used
     * outside that window.
     */
    private var binding: FragmentReferralQuestBinding? = null
    private val requireBinding get() = binding!!

    private fun openInputCodeScreen() {
        val bundle = ReferralInputCodeFragment.createArguments(
            IReferralRouter.InputReferral.ClaimCode,
            source = IReferralRouter.Source.REFERRAL_MISSION
        )
        val fragment = ReferralNavigator.createInputCodeFragment(bundle)
        // Swaps the activity's container content for the input-code screen under the tag
        // "INPUT_CODE". Nothing happens while the fragment has no activity.
        activity?.replaceFragment(R.id.container, fragment, "INPUT_CODE")
    }

    private fun claimRewards() {
        // The request is taken from the view model on each call, so a retry from the connectivity
        // sheet sends whatever request the view model builds at that moment.
        val claimIntent = ReferralQuestIntent.ClaimRewards(viewModel.getClaimRequest())
        viewModel.processIntent(claimIntent)
    }

    private fun showClaimRewardsError(type: ResultError) {
        // A NETWORK error offers a retry that runs the whole claim again. Every other error type
        // shows the generic sheet, whose action callback is empty here.
        when (type) {
            ResultError.NETWORK -> childFragmentManager.showConnectivityIssueBottomSheet(
                onRetry = { claimRewards() }
            )

            else -> {
                ClaimRewardErrorBottomSheet(parentFragmentManager) {
                    onActionClick { }
                }.showSheet()
            }
        }
    }

    private fun setClaimInProgress(binding: FragmentReferralQuestBinding, isInProgress: Boolean) {
        binding.btnClaim.isInProgress = isInProgress
    }

    /**
     * The disabled state still shows the main container, with placeholder missions. The input-code
     * tooltip is visible only when the user is eligible to join. Its click goes through the view
     * model, which is expected to answer with an OpenInputReferralCode effect.
     */
    private fun showDisabledState(binding: FragmentReferralQuestBinding, isEligibleToJoin: Boolean) {
        setLoading(binding, false)
        binding.mainContainer.isVisible = true
        binding.errorContainer.isVisible = false
        binding.tooltips.apply {
            setMessage(getString(R.string.referral_input_code)); setOnClickListener {
                viewModel.processIntent(ReferralQuestIntent.ClickInputCode)
            }
            isVisible = isEligibleToJoin
        }
        binding.missionPlaceholders.root.isVisible = true
    }

    private fun renderEffect(
        binding: FragmentReferralQuestBinding,
        effect: ReferralQuestEffect
    ) {
        // Only three effects are acted on; any other effect is ignored.
        when (effect) {
            is ReferralQuestEffect.RewardsClaimed -> {
                setClaimInProgress(binding, false)
                showRewardsClaimed(binding, effect.claimedRewards)
            }

            is ReferralQuestEffect.ClaimRewardsError -> {
                setClaimInProgress(binding, false)
                showClaimRewardsError(effect.errorType)
            }

            ReferralQuestEffect.OpenInputReferralCode -> openInputCodeScreen()

            else -> Unit
        }
    }

    /**
     * Passing false only hides the shimmer, leaving both containers as the caller set them.
     * Passing true also hides the main and error containers.
     */
    private fun setLoading(binding: FragmentReferralQuestBinding, isLoading: Boolean) {
        binding.shimmer.isVisible = isLoading
        if (isLoading) {
            binding.shimmer.showSkeleton()
            binding.mainContainer.isVisible = false
            binding.errorContainer.isVisible = false
        }
    }

    /**
     * Builds a new adapter from the mission list on every render, and enables the claim button
     * only when the data marks it claimable.
     */
    private fun renderDataView(
        binding: FragmentReferralQuestBinding,
        dataView: ReferralQuestDataView
    ) {
        setLoading(binding, false)
        with(binding) {
            binding.btnClaim.isEnabled = dataView.isClaimable
            rvMissions.adapter = ReferralQuestAdapter(dataView.missions)
        }
        binding.mainContainer.isVisible = true
        binding.errorContainer.isVisible = false
    }

    private fun showErrorState(binding: FragmentReferralQuestBinding) {
        setLoading(binding, false)
        with(binding) {
            mainContainer.isVisible = false
            errorContainer.isVisible = true
        }
    }

    private fun showRewardsClaimed(
        binding: FragmentReferralQuestBinding,
        claimedRewards: ClaimedRewards
    ) {
        setClaimInProgress(binding, false)
        // The two analytics events are sent only when quest data exists, but the dialog below is
        // shown in either case.
        viewModel.getQuestDataView()?.let { quest ->
            trackEvent(
                ReferralQuestTracker.ViewReward(
                    quest,
                    viewModel.getReferralInfo(),
                    viewModel.getReferralStats()
                )
            )
            IDNCleverTapHelper.getInstance().pushEvent(
                ReferralQuestTracker.ClaimRewardsSuccess(
                    quest,
                    viewModel.getReferralInfo(),
                    claimedRewards
                )
            )
        }
        val dialog = RewardsClaimedDialog(claimedRewards)
        dialog.show(parentFragmentManager, "claimed_rewards")
    }

    /**
     * Cached quest data is drawn first, which makes the main container visible; the status then
     * may override it. For example, Loading with cached data shows the list, then setLoading(true)
     * hides it behind the shimmer. Idle keeps the list, and ClaimRewardsInProgress only turns on
     * the button spinner.
     */
    private fun renderViewState(
        binding: FragmentReferralQuestBinding,
        state: ReferralQuestViewState
    ) {
        viewModel.getQuestDataView()?.let { renderDataView(binding, it) }
        when (val status = state.status) {
            ReferralQuestViewState.Status.Idle -> setLoading(binding, false)
            is ReferralQuestViewState.Status.Disabled -> showDisabledState(binding, status.isEligibleToJoin)
            ReferralQuestViewState.Status.Loading -> setLoading(binding, true)
            ReferralQuestViewState.Status.Error -> showErrorState(binding)
            ReferralQuestViewState.Status.ClaimRewardsInProgress -> setClaimInProgress(binding, true)
            else -> Unit
        }
    }

    private fun bindClaimClick(binding: FragmentReferralQuestBinding) {
        // The click is tracked before the claim is sent, and only when quest data is available.
        binding.btnClaim.setOnClickListener {
            viewModel.getQuestDataView()?.let { quest ->
                trackEvent(
                    ReferralQuestTracker.ClickClaim(
                        quest,
                        viewModel.getReferralInfo(),
                        viewModel.getReferralStats()
                    )
                )
            }
            claimRewards()
        }
    }

    private fun trackEvent(tracker: ITrackerEvent) {
        IDNFirebaseAnalytics.trackEvent(tracker)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentReferralQuestBinding.inflate(inflater, container, false)
        return requireBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindClaimClick(requireBinding)
        // Using viewLifecycleOwner stops delivery after onDestroyView, so requireBinding is not
        // reached once the binding is cleared.
        viewModel.viewState.observe(viewLifecycleOwner) {
            renderViewState(requireBinding, it)
        }
        // Effects arrive wrapped, and renderEffect runs only from inside consume, never on the
        // wrapper itself.
        viewModel.effect.observe(viewLifecycleOwner) { event ->
            event.consume { effect -> renderEffect(requireBinding, effect) }
        }
    }

    companion object {
        /**
         * Builds the bundle that the view model factory above reads. Only referrerId may be null.
         */
        fun createArguments(
            referralSlug: String,
            referrerId: String?,
            questSlug: String,
            hasJoinedReferral: Boolean
        ): Bundle = bundleOf(
            "referral_slug" to referralSlug,
            "referrer-id" to referrerId,
            "quest_slug" to questSlug,
            "has_joined_referral" to hasJoinedReferral
        )
    }
}
