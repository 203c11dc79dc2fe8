/*
 * Builds the settings screen and wires it to SettingsViewModel. Night-mode chips, history and
 * search clearing, and the missions row become SettingsIntents, while the account, support and
 * logout rows act directly through injected routers. Each view state sets the checked chip, the
 * talk-to-us row and the two contact blocks, and it applies the theme only after a change. Effects
 * open the clear-history sheet or a URL, or show toasts. Support links read the current state when
 * tapped.
 */
package media.idn.profile.presentation.setting

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.text.HtmlCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import media.idn.core.extension.showToast
import media.idn.core.framework.vendors.firebase.IDNFirebaseAnalytics
import media.idn.core.presentation.widget.bottomsheet.DeleteHistoryBottomSheet
import media.idn.core.util.idndashboard.IDNDashboard
import media.idn.core.util.idndashboard.IDNDashboardPath
import media.idn.domain.model.appConfig.NightMode
import media.idn.navigation.IAccountRouter
import media.idn.navigation.IInAppBrowserRouter
import media.idn.navigation.IMainRouter
import media.idn.navigation.IProfileRouter
import media.idn.navigation.MainTab
import media.idn.profile.R
import media.idn.profile.databinding.FragmentSettingsBinding
import media.idn.profile.databinding.ItemSettingsCustomerServiceBinding
import media.idn.profile.eventTracker.SettingsTracker
import media.idn.profile.navigation.ProfileRouter
import media.idn.profile.presentation.setting.bottomsheet.CustomerServiceBottomSheet
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The settings page: night mode, clearing search and reading history, the quest page, account
 * center (edit profile, delete account), support contacts, logout and the consumer-complaint
 * contacts. With [ProfileRouter.EXTRA_TALK_TO_US] it opens the customer-service sheet at once.
 */
class SettingsFragment : Fragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView; onViewCreated's !! relies on that order.
     */
    var binding: FragmentSettingsBinding? = null

    internal val viewModel: SettingsViewModel by viewModel()

    /**
     * The routers are resolved from Koin on first use.
     */
    private val accountRouter: IAccountRouter by inject()
    private val mainRouter: IMainRouter by inject()
    private val profileRouter: IProfileRouter by inject()
    private val browserRouter: IInAppBrowserRouter by inject()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentSettingsBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Captured so the render observer keeps this view's binding.
        val binding = binding!!
        binding.appbarLayout.toolbar.apply {
            title = getString(R.string.settings_title)
            setNavigationIcon(R.drawable.profile_ic_arrow_back)
            setNavigationOnClickListener { activity?.onBackPressedDispatcher?.onBackPressed() }
        }
        setupMainSection(binding)
        setupAccountCenter(binding)
        setupSupport(binding)

        // Both observers use viewLifecycleOwner, so they stop when the view is destroyed.
        viewModel.viewState.observe(viewLifecycleOwner) { render(binding, it) }
        viewModel.effect.observe(viewLifecycleOwner) { handleEffect(it) }

        // The sheet opens only on a fresh start, and only when the flag is true; missing arguments
        // count as false. It opens even when the talk-to-us row is hidden.
        if (savedInstanceState == null && arguments?.getBoolean(ProfileRouter.EXTRA_TALK_TO_US) == true) {
            showCustomerService()
        }
    }

    private fun setupMainSection(binding: FragmentSettingsBinding) = with(binding.mainSection) {
        // Each chip sends its own mode; which chip is checked comes back through render.
        chipFirst.setOnClickListener { viewModel.handleIntent(SettingsIntent.SetNightMode(NightMode.NIGHT_MODE_NO)) }
        chipSecond.setOnClickListener { viewModel.handleIntent(SettingsIntent.SetNightMode(NightMode.NIGHT_MODE_YES)) }
        chipThird.setOnClickListener { viewModel.handleIntent(SettingsIntent.SetNightMode(NightMode.NIGHT_MODE_SYSTEM)) }
        itemRowFirst.setOnClickListener { viewModel.handleIntent(SettingsIntent.ClearSearchKeyword) }
        itemRowSecond.setOnClickListener { viewModel.handleIntent(SettingsIntent.ClearHistory) }
        itemRowThird.setOnClickListener { viewModel.handleIntent(SettingsIntent.ClickMyMission) }
    }

    private fun setupAccountCenter(binding: FragmentSettingsBinding) = with(binding.accountCenterSection) {
        itemFirst.setOnClickListener {
            // The edit-profile target is set on the router, with null, before navigate is called.
            profileRouter.toEditProfile(null)
            profileRouter.navigate(requireContext())
        }
        itemSecond.setOnClickListener {
            IDNDashboard(requireContext()).openPath(IDNDashboardPath.DELETE_ACCOUNT, null, null)
        }
    }

    private fun setupSupport(binding: FragmentSettingsBinding) = with(binding.supportSection) {
        itemFirst.setOnClickListener { showCustomerService() }
        itemSecond.setOnClickListener {
            // Built when tapped from the current state, so the latest contact value is used.
            openExternal(Uri.parse("https://wa.me/" + viewModel.currentState.whatsApp.value))
        }
        itemThird.setOnClickListener {
            // ACTION_SENDTO with a mailto URI, so only apps that send mail can handle it.
            openExternal(Uri.parse("mailto:" + viewModel.currentState.email.value), Intent.ACTION_SENDTO)
        }
        itemFourth.setOnClickListener { openUrl(viewModel.currentState.privacyPolicy.value) }
        itemFifth.setOnClickListener { logout() }
    }

    private fun render(binding: FragmentSettingsBinding, state: SettingsViewState) {
        with(binding.mainSection) {
            // Exactly one chip is checked for each of the three modes.
            chipFirst.isChecked = state.nightMode == NightMode.NIGHT_MODE_NO
            chipSecond.isChecked = state.nightMode == NightMode.NIGHT_MODE_YES
            chipThird.isChecked = state.nightMode == NightMode.NIGHT_MODE_SYSTEM
        }
        // Hides the talk-to-us row when the state disables it.
        binding.supportSection.itemFirst.isVisible = state.isTalkToUsEnabled
        with(binding.customerServiceSection) {
            bindContact(firstItem, state.contactIdn)
            bindContact(secondItem, state.contactGov)
        }
        // Only a choice made here changes the theme; the first reading leaves it as the app set it.
        if (state.status == SettingsStateStatus.NightModeChanged) {
            // Any mode other than NO or YES maps to following the system; setDefaultNightMode may
            // recreate the activity to apply the change.
            AppCompatDelegate.setDefaultNightMode(
                when (state.nightMode) {
                    NightMode.NIGHT_MODE_NO -> AppCompatDelegate.MODE_NIGHT_NO
                    NightMode.NIGHT_MODE_YES -> AppCompatDelegate.MODE_NIGHT_YES
                    else -> AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
                }
            )
        }
    }

    private fun bindContact(item: ItemSettingsCustomerServiceBinding, contact: SettingDataView) {
        item.titleText.text = contact.title
        // A null title hides the title line.
        item.titleText.isVisible = contact.title != null
        // The value is parsed as HTML, and LinkMovementMethod makes the links in it tappable.
        item.descriptionText.text = HtmlCompat.fromHtml(contact.value, HtmlCompat.FROM_HTML_MODE_LEGACY)
        item.descriptionText.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun handleEffect(effect: SettingsEffect) {
        // Detached from its context, the fragment drops the effect.
        val context = context ?: return
        when (effect) {
            // History is cleared only after the user confirms in the sheet.
            SettingsEffect.OpenClearHistoryBottomSheet -> DeleteHistoryBottomSheet(
                parentFragmentManager,
                onDelete = { viewModel.handleIntent(SettingsIntent.ConfirmClearHistory) },
            ).showSheet()

            is SettingsEffect.OpenUrl -> openUrl(effect.url)
            is SettingsEffect.ClearHistoryError ->
                showToast(context, effect.message ?: getString(R.string.settings_clear_history_failed))

            // The success toasts and the search-failure toast use fixed strings; only the
            // clear-history error may carry a message, falling back to a fixed string when that is
            // null.
            SettingsEffect.ClearHistorySuccess -> showToast(context, R.string.settings_clear_history_success)
            SettingsEffect.ClearSearchKeywordError -> showToast(context, R.string.settings_clear_search_failed)
            SettingsEffect.ClearSearchKeywordSuccess -> showToast(context, R.string.settings_clear_search_success)
        }
    }

    private fun showCustomerService() {
        val sheet = CustomerServiceBottomSheet(parentFragmentManager)
        // The contact action is attached before the sheet is shown.
        sheet.presenter = CustomerServiceCallback()
        sheet.show(parentFragmentManager, "customer_service_sheet")
    }

    private fun openUrl(url: String) {
        // The URL is set on the router first, then navigate is called.
        browserRouter.setUrl(url)
        browserRouter.navigate(requireContext())
    }

    private fun openExternal(uri: Uri, action: String = Intent.ACTION_VIEW) {
        val intent = Intent(action, uri)
        // With no app to handle the intent, a toast is shown instead of starting it.
        if (intent.resolveActivity(requireContext().packageManager) != null) {
            startActivity(intent)
        } else {
            showToast(requireContext(), R.string.settings_no_app)
        }
    }

    private fun logout() {
        // Tracks the tap, logs out, points the main screen at the home tab and opens it, then
        // finishes this activity; with no activity the finish is skipped.
        IDNFirebaseAnalytics.trackEvent(SettingsTracker.ClickLogout)
        accountRouter.logout()
        mainRouter.selectTab(MainTab.HOME)
        mainRouter.openMain(requireContext(), true)
        activity?.finish()
    }
}
