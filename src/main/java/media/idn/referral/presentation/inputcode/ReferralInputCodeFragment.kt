/*
 * Drives a screen where the user enters a referral code, in one of two layouts chosen by an
 * integer mode stored in the fragment arguments: a sign-up layout with a skip button, or a
 * claim-code layout with a back button. User actions become intents sent to
 * ReferralInputCodeViewModel through processIntent. The view model answers with view state, whose
 * status is used only to toggle loading. It also sends one-shot effects, which dispatchEffect
 * turns into code submission, analytics, error sheets and the claimed-rewards dialog. Submitting
 * takes two steps: GetDeviceId first, then SubmitCode once the DeviceId effect arrives. Leaving
 * ends differently per mode: sign-up finishes the activity, while claim-code posts a fragment
 * result and pops back.
 */
package media.idn.referral.presentation.inputcode

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.lifecycleScope

import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

import org.koin.androidx.viewmodel.ext.android.viewModel

import media.idn.core.base.ITrackerEvent
import media.idn.core.extension.replaceFragment
import media.idn.core.extension.textChanges
import media.idn.core.framework.vendors.firebase.IDNFirebaseAnalytics
import media.idn.core.framework.wrapper.AccountWrapper
import media.idn.core.presentation.widget.IDNSnackBar
import media.idn.core.presentation.widget.IDNTooltip
import media.idn.core.presentation.widget.bottomsheet.ServerErrorBottomSheet
import media.idn.core.presentation.widget.bottomsheet_v2.IDNBottomSheet
import media.idn.core.presentation.widget.bottomsheet_v2.bottomsheets.showConnectivityIssueBottomSheet
import media.idn.core.util.clevertap.IDNCleverTapHelper
import media.idn.domain.model.reward.ClaimedRewards
import media.idn.navigation.IReferralRouter
import media.idn.referral.R
import media.idn.referral.databinding.FragmentReferralInputBinding
import media.idn.referral.databinding.ViewReferralClaimCodeBinding
import media.idn.referral.databinding.ViewReferralInputCodeBinding
import media.idn.referral.databinding.ViewReferralSignupBinding
import media.idn.referral.eventTracker.ClaimCodeSucceed
import media.idn.referral.eventTracker.ClickReferralPage
import media.idn.referral.eventTracker.ClickSkip
import media.idn.referral.eventTracker.Skip
import media.idn.referral.eventTracker.SubmitReferral
import media.idn.referral.eventTracker.ViewReward
import media.idn.referral.navigation.ReferralNavigator
import media.idn.referral.presentation.detail.ReferralDetailFragment
import media.idn.referral.presentation.errors.ReferralErrorBottomSheet
import media.idn.referral.presentation.reward.RewardsClaimedDialog

class ReferralInputCodeFragment : Fragment() {
    companion object {
        /**
         * Holds the integer produced by toModeCode. setupView and renderEffect read it back with
         * ArgumentsModeUnknown as the default, and renderState with the literal -1.
         */
        private const val ArgumentsKeyJourney = "mode"
        private const val ArgumentsKeyContent = "code"
        private const val ArgumentsKeyBundleContent = "bundle_content"
        private const val ArgumentsKeySource = "source"
        /**
         * No layout is inflated for this value, and states and effects are ignored.
         */
        private const val ArgumentsModeUnknown = -1
        private const val ArgumentsModeSignup = 0
        private const val ArgumentsModeClaimCode = 1

        /**
         * Builds the arguments this fragment reads. For example, ClaimCode with code "ABC" stores
         * mode 1 and prefills the input with "ABC". bundleContent is only copied into the activity
         * result by finishWithResult. source is read back as a Serializable when a claim succeeds.
         */
        fun createArguments(
            mode: IReferralRouter.InputReferral,
            code: String? = null,
            bundleContent: Bundle? = null,
            source: IReferralRouter.Source? = null
        ): Bundle = bundleOf(
            ArgumentsKeyJourney to mode.toModeCode(),
            ArgumentsKeyContent to code,
            ArgumentsKeyBundleContent to bundleContent,
            ArgumentsKeySource to source,
        )

        /**
         * Any router kind other than SignUp and ClaimCode maps to -1.
         */
        private fun IReferralRouter.InputReferral.toModeCode(): Int {
            return when (this) {
                IReferralRouter.InputReferral.SignUp -> ArgumentsModeSignup
                IReferralRouter.InputReferral.ClaimCode -> ArgumentsModeClaimCode
                else -> ArgumentsModeUnknown
            }
        }
    }

    /**
     * Root binding, into which setupView adds the mode's child layout; at most one of
     * signupBinding and claimCodeBinding is inflated per view.
     */
    private var binding: FragmentReferralInputBinding? = null
    private var signupBinding: ViewReferralSignupBinding? = null
    private var claimCodeBinding: ViewReferralClaimCodeBinding? = null
    /**
     * These fields keep the last dialog or sheet of each kind, so showing a new one can first
     * dismiss the old one.
     */
    private var claimedRewardsDialog: RewardsClaimedDialog? = null
    private var networkErrorSheet: IDNBottomSheet? = null
    private var serverErrorSheet: ServerErrorBottomSheet? = null
    private var referralErrorSheet: ReferralErrorBottomSheet? = null
    private val viewModel: ReferralInputCodeViewModel by viewModel()

    private var backPressedCallback: OnBackPressedCallback? = null

    /**
     * Set only when a DeviceId effect arrives, just before the code is submitted; reading it
     * before then throws.
     */
    private lateinit var deviceId: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The callback is registered with this fragment as lifecycle owner, so it is removed when
        // the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    if (!isEnabled) return

                    // Once disabled, further back presses go to the next handler in the dispatcher
                    // instead of sending Skip again.
                    isEnabled = false
                    viewModel.processIntent(ReferralInputCodeIntent.Skip)
                }
            }.also { backPressedCallback = it }
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Setup runs here, so the input listeners and child layout exist before onViewCreated
        // starts observing the view model.
        binding = FragmentReferralInputBinding.inflate(layoutInflater)
        setupView()

        return requireBinding().root
    }

    /**
     * Bindings are dropped with the view; a requireXBinding call after this throws
     * IllegalStateException from checkNotNull.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        signupBinding = null
        claimCodeBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.viewState.observe(viewLifecycleOwner, ::renderState)
        // Effects arrive wrapped and are unwrapped through consume before dispatch.
        viewModel.effect.observe(viewLifecycleOwner) { event ->
            event.consume { renderEffect(it) }
        }
    }

    private fun renderState(state: ReferralInputCodeViewState) {
        // requireArguments throws when the fragment has no arguments, whereas renderEffect treats
        // missing arguments as no mode.
        val inputMode = requireArguments().getInt(ArgumentsKeyJourney, -1)

        when (inputMode) {
            ArgumentsModeSignup -> renderSignupState(requireSignupBinding(), state)
            ArgumentsModeClaimCode -> renderClaimCodeState(requireClaimCodeBinding(), state)
        }
    }

    /**
     * Binds dispatchEffect to the active layout's input and mode-specific handlers. In sign-up
     * mode, a skip asks the user through a bottom sheet, and dismissing the rewards dialog opens
     * the detail page and finishes the activity.
     */
    private fun renderEffect(effect: ReferralInputCodeEffect) {
        when (arguments?.getInt(ArgumentsKeyJourney, ArgumentsModeUnknown)) {
            ArgumentsModeSignup -> {
                dispatchEffect(
                    effect,
                    requireSignupBinding().inputCode,
                    onSkip = this::askUserOnSkip,
                    onDismiss = {
                        openDetailPage()
                        activity?.finish()
                    }
                )
                // Builds a pair of the input and the skip handler that is never used
                requireSignupBinding().inputCode to this::askUserOnSkip
            }
            ArgumentsModeClaimCode -> {
                // In claim-code mode, a skip replays a back press. Dismissing the rewards dialog
                // posts true under "key-referral-input-code" and disables the callback first, so
                // the following back press leaves the screen instead of becoming another Skip
                // intent.
                dispatchEffect(
                    effect,
                    requireClaimCodeBinding().inputCode,
                    onSkip = { activity?.onBackPressedDispatcher?.onBackPressed() },
                    onDismiss = {
                        setFragmentResult("key-referral-input-code", bundleOf("referral-input-code-result" to true))
                        backPressedCallback?.isEnabled = false
                        activity?.onBackPressedDispatcher?.onBackPressed()
                    }
                )
            }
        }
    }

    /**
     * Statuses other than Idle and Loading leave the input unchanged.
     */
    private fun renderSignupState(binding: ViewReferralSignupBinding, state: ReferralInputCodeViewState) {
        when (state.status) {
            ReferralInputCodeViewState.Status.Idle -> setInputCodeLoading(binding.inputCode, false)
            ReferralInputCodeViewState.Status.Loading -> setInputCodeLoading(binding.inputCode, true)
            else -> Unit
        }
    }

    private fun renderClaimCodeState(binding: ViewReferralClaimCodeBinding, state: ReferralInputCodeViewState) {
        when (state.status) {
            ReferralInputCodeViewState.Status.Idle -> setInputCodeLoading(binding.inputCode, false)
            ReferralInputCodeViewState.Status.Loading -> setInputCodeLoading(binding.inputCode, true)
            else -> Unit
        }
    }

    /**
     * Effect handler shared by both modes: inputCode is the active layout's input, and onSkip and
     * onDismiss carry the mode's behaviour; a null handler is simply not run.
     */
    private fun dispatchEffect(
        effect: ReferralInputCodeEffect,
        inputCode: ViewReferralInputCodeBinding,
        onSkip: (() -> Unit)?,
        onDismiss: (() -> Unit)?
    ) {
        when {
            effect is ReferralInputCodeEffect.Skip -> {
                onSkip?.invoke()
                // The Skip analytics event is recorded after onSkip, and only when the view model
                // has an account.
                viewModel.getAccount()?.let { account ->
                    trackEvent(Skip(account))
                }
            }

            effect is ReferralInputCodeEffect.ToggleSubmitButton -> setSubmitEnabled(inputCode, effect.shouldEnable)

            // Second step of a submit. The code is read from the input now, not when the button
            // was tapped. Without an account or its uuid, the effect is dropped and no SubmitCode
            // is sent.
            effect is ReferralInputCodeEffect.Success.DeviceId -> {
                deviceId = effect.deviceId

                val account = AccountWrapper.getAccount() ?: return
                viewModel.processIntent(
                    ReferralInputCodeIntent.SubmitCode(
                        refereeUuid = account.uuid ?: return@dispatchEffect,
                        referralCode = inputCode.inputCodeText(),
                        deviceId = deviceId,
                        deviceData = effect.deviceData
                    )
                )
            }

            // The rewards go back to the view model as ClaimingRewards. If an account exists, one
            // CleverTap event and two Firebase events are then recorded with the argument's
            // source, which may be null.
            effect is ReferralInputCodeEffect.Success.InputCode -> {
                viewModel.processIntent(ReferralInputCodeIntent.ClaimingRewards(effect.claimedRewards))

                viewModel.getAccount()?.let { account ->
                    val source = requireArguments().getSerializable(ArgumentsKeySource) as IReferralRouter.Source?

                    IDNCleverTapHelper.getInstance().pushEvent(
                        ClaimCodeSucceed(
                            account = account,
                            source = source
                        )
                    )

                    // The referrer's uuid is what is passed as refereeID.
                    trackEvent(
                        ViewReward(
                            account = account,
                            refereeID = effect.claimedRewards.referrer.uuid
                        )
                    )

                    trackEvent(
                        SubmitReferral(
                            account = account,
                            source = source
                        )
                    )
                }
            }

            effect is ReferralInputCodeEffect.ShowError.General -> {
                when (effect.type) {
                    // These three types get a dedicated bottom sheet; every other type falls to a
                    // snackbar on the root view.
                    ReferralInputCodeEffect.ShowError.General.Type.RefereeLimit,
                    ReferralInputCodeEffect.ShowError.General.Type.ReferrerLimit,
                    ReferralInputCodeEffect.ShowError.General.Type.DeviceAlreadyUsed -> showErrorBottomSheet(effect)
                    else -> {
                        // Idle clears Loading, which re-enables the input and the button through
                        // renderState. A null message then returns from dispatchEffect before the
                        // toast is shown.
                        viewModel.processIntent(ReferralInputCodeIntent.Idle)

                        IDNSnackBar.makeSnackBar(
                            view = requireBinding().root,
                            status = IDNTooltip.Status.ERROR,
                            message = effect.message ?: return,
                            duration = IDNSnackBar.Duration.SHORT
                        ) {
                            setDismissible(true)
                        }.show()
                    }
                }
            }

            effect is ReferralInputCodeEffect.ShowError.Network -> {
                showNetworkErrorBottomSheet()
            }

            effect is ReferralInputCodeEffect.ShowError.Server -> {
                showServerErrorBottomSheet()
            }

            // Dismissing the dialog runs the mode-specific onDismiss supplied by renderEffect.
            effect is ReferralInputCodeEffect.ShowClaimedPage -> {
                showClaimedDialog(effect.rewards, onDismiss)
            }
        }
    }

    /**
     * With a missing or unknown mode neither child layout is inflated, leaving only the root
     * container.
     */
    private fun setupView() {
        when (arguments?.getInt(ArgumentsKeyJourney, ArgumentsModeUnknown)) {
            ArgumentsModeSignup -> {
                setupSignupView()
            }
            ArgumentsModeClaimCode -> {
                setupClaimCodeView()
            }
        }
    }

    private fun setupSignupView() {
        signupBinding = ViewReferralSignupBinding.inflate(layoutInflater)
        setupInputCode(requireSignupBinding().inputCode)

        requireSignupBinding().skipButton.setOnClickListener {
            viewModel.processIntent(ReferralInputCodeIntent.Skip)
        }

        // The child layout is inflated without a parent and attached to the root by hand.
        requireBinding().root.addView(requireSignupBinding().root)
    }

    private fun setupClaimCodeView() {
        claimCodeBinding = ViewReferralClaimCodeBinding.inflate(layoutInflater)
        setupInputCode(requireClaimCodeBinding().inputCode)

        // Routes through the same Skip intent as the back gesture rather than popping directly.
        requireClaimCodeBinding().backButton.setOnClickListener {
            viewModel.processIntent(ReferralInputCodeIntent.Skip)
        }
        requireBinding().root.addView(requireClaimCodeBinding().root)
    }

    private fun setupInputCode(inputBinding: ViewReferralInputCodeBinding) {
        // Prefills from the code argument; with no code the text is set to null.
        inputBinding.referralCodeInput.setText(requireArguments().getString(ArgumentsKeyContent))
        // Debounced by 300 ms: typing "ABC" quickly sends one ToggleSubmitButton(true) 300 ms
        // after the last keystroke, and clearing the field sends false. Collection runs in the
        // view lifecycle scope and stops with the view.
        inputBinding.referralCodeInput.textChanges()
            .debounce(
                timeoutMillis = 300
            ).onEach { content ->
                viewModel.processIntent(ReferralInputCodeIntent.ToggleSubmitButton(!content.isNullOrEmpty()))
            }.launchIn(viewLifecycleOwner.lifecycleScope)

        inputBinding.useCodeButton.setOnClickListener {
            // Taps are ignored while the button shows progress, so a running submit cannot start a
            // second device-id request.
            if (inputBinding.useCodeButton.isInProgress) return@setOnClickListener

            // Only the device id is requested here; the code is submitted when the DeviceId effect
            // returns.
            viewModel.processIntent(ReferralInputCodeIntent.GetDeviceId)
        }
    }

    /**
     * Loading disables the text field and puts the button in progress; Idle reverses both.
     */
    private fun setInputCodeLoading(inputBinding: ViewReferralInputCodeBinding, isLoading: Boolean) {
        inputBinding.referralCodeInput.isEnabled = !isLoading
        inputBinding.useCodeButton.isInProgress = isLoading
    }

    private fun setSubmitEnabled(inputBinding: ViewReferralInputCodeBinding, isEnable: Boolean) {
        inputBinding.useCodeButton.isEnabled = isEnable
    }

    private fun ViewReferralInputCodeBinding.inputCodeText(): String {
        return referralCodeInput.text.toString()
    }

    /**
     * Used only in sign-up mode. The sheet cannot be dismissed, so the user must choose either
     * skipping or the referral page. Each choice records an event when an account exists and
     * finishes the activity with RESULT_OK.
     */
    private fun askUserOnSkip() {
        ReferralInputCodeSkipBottomSheet(childFragmentManager) {
            setOnSkipClick {
                viewModel.getAccount()?.let { account ->
                    trackEvent(ClickSkip(account))
                }

                finishWithResult()
            }

            setOnReferralPageClick {
                viewModel.getAccount()?.let { account ->
                    trackEvent(ClickReferralPage(account))
                }

                // The result is set and finish requested before the detail page is opened.
                finishWithResult()
                openDetailPage()
            }

            setDismissible(false)
        }.present()
    }

    /**
     * Any earlier dialog still showing is dismissed, allowing state loss, before the new one is
     * shown under "claimed_rewards".
     */
    private fun showClaimedDialog(claimedRewards: ClaimedRewards, onDismiss: (() -> Unit)?) {
        claimedRewardsDialog?.let {
            if (it.dialog?.isShowing == true) it.dismissAllowingStateLoss()
        }

        claimedRewardsDialog = RewardsClaimedDialog(
            claimedRewards = claimedRewards,
            onDismiss = { onDismiss?.invoke() }
        )

        claimedRewardsDialog?.show(childFragmentManager, "claimed_rewards")
    }

    /**
     * A null type or message returns before a sheet is built, after any earlier sheet was already
     * dismissed. Closing the sheet sends Idle.
     */
    private fun showErrorBottomSheet(error: ReferralInputCodeEffect.ShowError.General) {
        referralErrorSheet?.let {
            if ((it.dialog?.isShowing) == true) it.dismissAllowingStateLoss()
        }

        referralErrorSheet = ReferralErrorBottomSheet(
            fragmentManager = childFragmentManager,
            type = ReferralInputCodeEffect.ShowError.General.Type.getByLabel(error.type ?: return),
            message = error.message ?: return
        ) {
            setOnClose {
                viewModel.processIntent(ReferralInputCodeIntent.Idle)
            }
        }

        referralErrorSheet?.showSheet()
    }

    /**
     * Cancel sends Idle. Retry re-sends whatever intent viewModel.intent holds, and does nothing
     * when it holds none.
     */
    private fun showNetworkErrorBottomSheet() {
        networkErrorSheet?.let {
            if (it.dialog?.isShowing == true) it.dismissAllowingStateLoss()
        }
        networkErrorSheet = childFragmentManager.showConnectivityIssueBottomSheet(
            onCancel = {
                viewModel.processIntent(ReferralInputCodeIntent.Idle)
            },
            onRetry = {
                viewModel.intent.value?.let {
                    viewModel.processIntent(it)
                }
            }
        )
    }

    /**
     * Same retry and cancel behaviour as the network sheet.
     */
    private fun showServerErrorBottomSheet() {
        serverErrorSheet?.let {
            if (it.dialog?.isShowing == true) it.dismissAllowingStateLoss()
        }
        serverErrorSheet = ServerErrorBottomSheet(
            fragmentManager = childFragmentManager,
            setup = {
                it.onRetry = setOnRetry@{
                    val intent = viewModel.intent.value ?: return@setOnRetry
                    viewModel.processIntent(intent)
                }
                it.onCancel = {
                    viewModel.processIntent(ReferralInputCodeIntent.Idle)
                }
            }
        )

        serverErrorSheet?.showSheet()
    }

    /**
     * Replaces R.id.container in the host activity with the Mission detail page, tagged "DETAIL";
     * does nothing when detached.
     */
    private fun openDetailPage() {
        val host = activity ?: return
        val content = IReferralRouter.DetailReferral.Mission
        val bundle = ReferralDetailFragment.createArguments(
            detailReferral = content
        )
        val fragment = ReferralNavigator.createDetailFragment(bundle)
        host.replaceFragment(R.id.container, fragment, "DETAIL")
    }

    /**
     * Copies the caller's bundleContent, if any, into the result intent; with none, the result
     * carries an empty intent.
     */
    private fun finishWithResult() {
        val bundleContent = arguments?.getBundle(ArgumentsKeyBundleContent)
        val intent = Intent()

        if (bundleContent != null) {
            intent.putExtras(bundleContent)
        }

        requireActivity().apply {
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    /**
     * These throw IllegalStateException outside the view's lifetime, or when asked for the other
     * mode's layout.
     */
    private fun requireBinding(): FragmentReferralInputBinding {
        return checkNotNull(binding)
    }

    private fun requireSignupBinding(): ViewReferralSignupBinding {
        return checkNotNull(signupBinding)
    }

    private fun requireClaimCodeBinding(): ViewReferralClaimCodeBinding {
        return checkNotNull(claimCodeBinding)
    }

    /**
     * Firebase events go through here; CleverTap is called directly in dispatchEffect.
     */
    private fun trackEvent(event: ITrackerEvent) {
        IDNFirebaseAnalytics.trackEvent(event)
    }
}
