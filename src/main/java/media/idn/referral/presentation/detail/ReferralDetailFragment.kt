/*
 * Hosts the landing page. It observes ReferralDetailViewModel: state binds the banner, and effects
 * copy the code, open articles or offer a retry. Once the banner carries a program slug
 * (bannerId), the tabs appear and the chosen tab's page replaces the detailContent child. tabShown
 * stops a restored or already placed page from being placed again. Sharing uses a
 * ReferralDetailShareHelper built from the state's share data, and both tab views and shares are
 * logged to analytics.
 */
package media.idn.referral.presentation.detail

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayout
import media.idn.core.extension.safeStartActivity
import media.idn.core.extension.toShareName
import media.idn.core.framework.vendors.firebase.IDNFirebaseAnalytics
import media.idn.core.framework.wrapper.AccountWrapper
import media.idn.core.presentation.widget.IDNSnackBar
import media.idn.core.presentation.widget.bottomsheet.share.IDNShareBottomSheet
import media.idn.core.presentation.widget.bottomsheet_v2.bottomsheets.showConnectivityIssueBottomSheet
import media.idn.core.util.IDNShareHelper
import media.idn.navigation.IInAppBrowserRouter
import media.idn.navigation.IReferralRouter
import media.idn.referral.R
import media.idn.referral.databinding.FragmentReferralDetailBinding
import media.idn.referral.eventTracker.ShareContent
import media.idn.referral.eventTracker.ViewReferralPage
import media.idn.referral.presentation.detail.dataviews.BannerDataView
import media.idn.referral.presentation.detail.views.banner.bindBanner
import media.idn.referral.presentation.detail.views.banner.updateLoadingState
import media.idn.referral.presentation.progress.ReferralProgressFragment
import media.idn.referral.presentation.quest.ReferralQuestFragment
import media.idn.referral.util.ReferralDetailShareHelper
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The referral program's landing page: the banner with the user's code (copy, share, terms) and,
 * once the program is known, its two tabs: the progress of the friends the user brought in, and
 * the missions of a user who joined with a friend's code.
 */
class ReferralDetailFragment : Fragment(), ReferralDetailContainer {

    /**
     * Supplied by Koin. Its init already sends LoadInitial, so the fragment sends that intent
     * itself only on a retry.
     */
    private val viewModel: ReferralDetailViewModel by viewModel()

    /**
     * Holds a value only between onCreateView and onDestroyView; requireBinding throws outside
     * that window.
     */
    private var binding: FragmentReferralDetailBinding? = null
    private val requireBinding get() = binding!!

    /**
     * Rebuilt whenever the state carries share data and null until the first time it does. share
     * returns early while it is null.
     */
    private var shareHelper: ReferralDetailShareHelper? = null

    /** Whether a tab's page is in place (a restored page counts). */
    private var tabShown = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentReferralDetailBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding stops the fragment from holding a destroyed view, for example while
        // it sits on the back stack.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(requireBinding) {
            backButton.setOnClickListener { activity?.onBackPressedDispatcher?.onBackPressed() }
            tabs.addTab(tabs.newTab().setText(R.string.referral_tab_progress))
            tabs.addTab(tabs.newTab().setText(R.string.referral_tab_mission))
            // After re-creation, the child page is restored before this runs. Selecting the
            // missions tab before the listener is added keeps the tab row in step without
            // replacing the page.
            if (childFragmentManager.findFragmentById(R.id.detailContent) is ReferralQuestFragment) {
                tabs.getTabAt(TAB_MISSION)?.select()
            }
            tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) = showTab(tab.position)
                override fun onTabUnselected(tab: TabLayout.Tab) = Unit
                override fun onTabReselected(tab: TabLayout.Tab) = Unit
            })
        }
        // A page already in detailContent means a restored page is present, so render must not
        // place the first tab again.
        tabShown = childFragmentManager.findFragmentById(R.id.detailContent) != null
        viewModel.viewState.observe(viewLifecycleOwner, ::render)
        // Effects arrive wrapped in an event, and consume hands the effect to render(effect).
        viewModel.effect.observe(viewLifecycleOwner) { event -> event.consume(::render) }
    }

    /**
     * The loading shimmer follows the status on every state. Nothing else is bound until a banner
     * exists, so a first Loading state shows only the loading banner.
     */
    private fun render(state: ReferralDetailViewState) {
        val binding = requireBinding
        binding.banner.updateLoadingState(state.status == ReferralDetailViewState.Status.Loading)
        val banner = state.banner ?: return
        binding.banner.bindBanner(
            data = banner,
            onInviteButtonClick = { share(banner) },
            onHelpButtonClick = { viewModel.processIntent(ReferralDetailIntent.RedirectToArticle(it)) },
            onTermsConditionClick = { viewModel.processIntent(ReferralDetailIntent.RedirectToArticle(it)) },
            onCopyReferralClick = { viewModel.processIntent(ReferralDetailIntent.CopyReferralCode(it)) },
            onErrorButtonClick = { viewModel.processIntent(ReferralDetailIntent.LoadInitial) },
        )
        // A state without share data keeps the previous helper.
        state.socialShare?.let { shareHelper = ReferralDetailShareHelper(binding.root.context, IDNShareHelper.Type.REFERRAL, it) }
        // The tabs need the program: they come once its banner is read.
        binding.tabs.visibility = if (banner.bannerId != null) View.VISIBLE else View.GONE
        // Runs until a page is placed. An argument of Mission selects tab 1, and that tab's
        // listener calls showTab(1). Otherwise showTab(0) is called directly: TabLayout has
        // already selected the first tab added, and selecting it again would only fire
        // onTabReselected.
        if (banner.bannerId != null && !tabShown) {
            if (requireArguments().getSerializable(ARGUMENT_DETAIL) == IReferralRouter.DetailReferral.Mission) {
                binding.tabs.getTabAt(TAB_MISSION)?.select()
            } else {
                showTab(TAB_PROGRESS)
            }
        }
    }

    private fun render(effect: ReferralDetailEffect) {
        when (effect) {
            is ReferralDetailEffect.CodeCopied -> {
                val clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // "referral_code" is the clip's label; the copied code is the clip's plain text.
                clipboard.setPrimaryClip(ClipData.newPlainText("referral_code", effect.referralCode))
                IDNSnackBar.makeSuccess(requireBinding.root, getString(R.string.referral_code_copied), IDNSnackBar.Duration.SHORT, null).show()
            }
            is ReferralDetailEffect.OpenArticle -> get<IInAppBrowserRouter>().apply { setUrl(effect.articleUrl) }.navigate(requireContext())
            // Only NETWORK errors produce this effect. Retry sends LoadInitial, which reloads the
            // whole page.
            ReferralDetailEffect.ShowNetworkError -> childFragmentManager.showConnectivityIssueBottomSheet(
                onRetry = { viewModel.processIntent(ReferralDetailIntent.LoadInitial) },
            )
        }
    }

    /** Puts the tab's page in place: the friends' progress, or the missions. */
    private fun showTab(position: Int) {
        // Reads the banner from the view model's current state, not from the render argument.
        // Without a banner or a slug, no page is placed and tabShown stays false, so a later
        // render tries again.
        val banner = viewModel.viewState.value?.banner ?: return
        val slug = banner.bannerId ?: return
        // Any position other than TAB_MISSION gives the progress page.
        val page = if (position == TAB_MISSION) {
            ReferralQuestFragment().apply {
                // hasJoinedReferral is true only when the stored account's referral program is
                // claimed; a missing account or program gives false. A null quest slug is passed
                // on as an empty string.
                arguments = ReferralQuestFragment.createArguments(
                    referralSlug = slug,
                    referrerId = banner.referrerName,
                    questSlug = banner.questSlug.orEmpty(),
                    hasJoinedReferral = AccountWrapper.getAccount()?.referralProgram?.isClaimed == true,
                )
            }
        } else {
            ReferralProgressFragment().apply {
                arguments = ReferralProgressFragment.createArguments(slug)
                // Only the progress page is given this fragment as its ReferralDetailContainer.
                setDetailContainer(this@ReferralDetailFragment)
            }
        }
        // Once a page is placed, later renders leave the tabs alone. Each tab switch after that
        // replaces the previous page.
        tabShown = true
        childFragmentManager.beginTransaction().replace(R.id.detailContent, page).commit()
        // Logs the slug with the tab position: 0 for progress, 1 for missions.
        IDNFirebaseAnalytics.trackEvent(ViewReferralPage(slug, position))
    }

    private fun share(banner: BannerDataView) {
        // Until share data has been read, the invite button does nothing.
        val helper = shareHelper ?: return
        IDNShareBottomSheet.show(childFragmentManager, helper) { sheet ->
            sheet.setShareChannelSelectedListener { _, channel, intent ->
                intent?.let { context?.safeStartActivity(it) }
                // The share is logged only when the banner has a slug, together with the tab
                // selected at that moment and the channel's share name.
                banner.bannerId?.let { slug ->
                    IDNFirebaseAnalytics.trackEvent(ShareContent(slug, requireBinding.tabs.selectedTabPosition, channel.toShareName()))
                }
            }
        }
    }

    companion object {
        private const val ARGUMENT_DETAIL = "detail_referral"
        /**
         * The tab positions match the order in which onViewCreated adds the tabs.
         */
        private const val TAB_PROGRESS = 0
        private const val TAB_MISSION = 1

        /** [detailReferral] names the tab shown first; the progress tab when null. */
        fun createArguments(detailReferral: IReferralRouter.DetailReferral?): Bundle = bundleOf(
            ARGUMENT_DETAIL to detailReferral,
        )
    }
}
