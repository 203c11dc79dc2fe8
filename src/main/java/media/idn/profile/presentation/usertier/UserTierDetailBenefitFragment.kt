/*
 * Runs the user tier screen: render draws the view model's state, while the Success effect
 * rewrites the benefit list header with the count and badge of the tier whose benefits are shown.
 * Tapping a tier in the row sends TierBadgeClicked with its level, and the error view's button
 * sends LoadMyBenefit. The how-to-play row opens TierHowToPlayBottomSheet. The binding exists only
 * between onCreateView and onDestroyView, while both adapters live as long as the fragment and are
 * reattached to each new view.
 */
package media.idn.profile.presentation.usertier

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import media.idn.core.extension.number.formatNumber
import media.idn.core.presentation.widget.IDNEmptyView
import media.idn.core.presentation.widget.IDNTooltip
import media.idn.profile.R
import media.idn.profile.databinding.FragmentUserTierDetailBenefitBinding
import media.idn.profile.presentation.profile.publicpage.AppBarOffsetListener
import media.idn.profile.presentation.widget.bottomsheet.tierhowtoplay.TierHowToPlayBottomSheet
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.ParametersHolder

/**
 * The user tier page: the user's tier and points, the row of all tiers, and the benefits of the
 * tier shown ("param_tier_level", the user's own by default); tapping a tier shows its benefits.
 */
class UserTierDetailBenefitFragment : Fragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so it is null whenever there is no view;
     * rootContainer and onViewCreated read it with !!.
     */
    var binding: FragmentUserTierDetailBenefitBinding? = null

    val viewModel: Lazy<UserTierDetailBenefitViewModel> = viewModel {
        UserTierDetailBenefitInitializer(this, 0).invoke() as ParametersHolder
    }

    /** The view whose changes are animated when the app bar collapses. */
    val rootContainer: ViewGroup get() = binding!!.root

    val benefitAdapter = UserTierBenefitAdapter()

    /**
     * Created with the fragment, so the row's click goes to the same view model across view
     * re-creation.
     */
    val userTierProgressBarAdapter = UserTierProgressBarAdapter { level ->
        viewModel.value.handleIntent(UserTierDetailBenefitIntent.TierBadgeClicked(level))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentUserTierDetailBenefitBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // onCreateView has just set the binding, so it is non-null here.
        val binding = binding!!
        binding.toolbar.apply {
            title = getString(R.string.tier_title)
            setNavigationIcon(R.drawable.profile_ic_arrow_back)
            setNavigationOnClickListener { activity?.onBackPressedDispatcher?.onBackPressed() }
        }
        binding.appBar.addOnOffsetChangedListener(AppBarOffsetListener(this, binding, 1))
        binding.flHowToPlay.setOnClickListener {
            // The sheet keeps parentFragmentManager in its manager field and is shown on it.
            val sheet = TierHowToPlayBottomSheet(parentFragmentManager)
            sheet.show(sheet.manager, "bottomsheet_tier_how_to_play")
        }
        binding.layoutTierProgress.list.adapter = userTierProgressBarAdapter
        binding.layoutListBenefit.benefitList.adapter = benefitAdapter

        // Both observers are tied to viewLifecycleOwner, so they stop when the view is destroyed
        // and the captured binding is not touched afterwards.
        viewModel.value.viewState.observe(viewLifecycleOwner) { render(binding, it) }
        viewModel.value.effect.observe(viewLifecycleOwner) { effect ->
            if (effect is UserTierDetailBenefitEffect.Success) {
                with(binding.layoutListBenefit) {
                    // unlockedCount and totalCount fill tier_benefit_count in that order, e.g. 3
                    // and 8 for three of eight benefits.
                    titleText.text = getString(R.string.tier_benefit_count, effect.unlockedCount, effect.totalCount)
                    effect.level?.let {
                        tierLabel.setTitle(it.name)
                        tierLabel.setIcon(it.icon)
                        tierLabel.setColors(it.badgeStrokeColor, listOf(it.badgeColor))
                    }
                }
            }
        }
    }

    /**
     * Draws a whole state. Each section is written only when it is non-null, so a null section
     * leaves on screen what was there before.
     */
    private fun render(binding: FragmentUserTierDetailBenefitBinding, state: UserTierDetailBenefitViewState) {
        binding.progressLoading.isVisible = state.status == UserTierDetailBenefitViewState.Status.Loading
        binding.errorView.isVisible = state.status == UserTierDetailBenefitViewState.Status.Failed
        if (state.status == UserTierDetailBenefitViewState.Status.Failed) {
            binding.errorView.apply {
                title = getString(R.string.could_not_load)
                // The retry button asks the view model to load the page again with LoadMyBenefit.
                configureButton(IDNEmptyView.ButtonStyle.FILL, getString(R.string.retry)) {
                    viewModel.value.handleIntent(UserTierDetailBenefitIntent.LoadMyBenefit)
                }
            }
        }
        state.basicInfo?.let {
            binding.ivAvatar.setAvatar(it.profilePicture)
            binding.tvName.text = it.username
        }
        state.myTier?.let { myTier ->
            binding.tierLabel.setTitle(myTier.tier.name)
            binding.tierLabel.setIcon(myTier.tier.icon)
            binding.tierLabel.setColors(myTier.tier.badgeStrokeColor, listOf(myTier.tier.badgeColor))
            binding.ivAvatar.setFrame(myTier.tier.avatarFrame)
            binding.tvPoints.text = getString(R.string.tier_points, myTier.currentExp.formatNumber())
        }
        state.userTierItems?.let { progress ->
            val items = progress.items.orEmpty()
            userTierProgressBarAdapter.submitList(items)
            with(binding.layoutTierProgress.tierProgressBar) {
                // The bar gets one stop per tier and marks the stop at currentProgressIndex, e.g.
                // 5 tiers and index 2 mark the third stop; its points label also needs myTier.
                setStopIndicatorSize(items.size)
                setCurrentStop(progress.currentProgressIndex)
                state.myTier?.let { setTextProgressLabel(getString(R.string.tier_points, it.currentExp.formatNumber())) }
            }
        }
        state.benefits?.let { benefitAdapter.submitList(it) }
        state.announceState?.let { announce ->
            binding.announcement.isVisible = announce.status != AnnounceViewState.Status.Loading
            when (announce.status) {
                AnnounceViewState.Status.Success -> announce.data?.let {
                    binding.announcement.setStatus(IDNTooltip.Status.INFO)
                    binding.announcement.setMessage(it.text)
                    // Clearing the listener drops any tap action an earlier Error state set.
                    binding.announcement.setOnClickListener(null)
                }

                AnnounceViewState.Status.Error -> {
                    binding.announcement.setStatus(IDNTooltip.Status.ERROR)
                    binding.announcement.setMessage(getString(R.string.tier_announce_failed))
                    binding.announcement.setOnClickListener { UserTierDetailBenefitInitializer(this, 1).invoke() }
                }

                AnnounceViewState.Status.Loading -> Unit
            }
        }
    }
}
