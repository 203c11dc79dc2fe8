/*
 * Shows one series episode in a video player and runs the lock, gold top-up, login, resolution and
 * sharing flows around it, for the episode at the "param_position" argument. User taps, player
 * callbacks and casting callbacks become intents to the view model. The view model answers with
 * view states, which bind the episode, gold and loading status, and with one-off effects that
 * drive the player, bottom sheets and snackbars. Events meant for the host go out as fragment
 * results keyed by "request-…" strings. onCreateView sets binding, onViewCreated wires listeners,
 * the device checker and observers, and onDestroyView clears results and releases the checker and
 * player before nulling binding.
 */
package media.idn.norberia.presentation.detail

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.clearFragmentResult
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import media.idn.core.extension.number.formatNumber
import media.idn.core.extension.setFlagSecure
import media.idn.core.extension.showToast
import media.idn.core.presentation.widget.IDNSnackBar
import media.idn.core.presentation.widget.bottomsheet.topup.TopUpGoldBottomSheet
import media.idn.core.presentation.widget.bottomsheet.topup.TopUpGoldListener
import media.idn.core.presentation.widget.bottomsheet.topup.pending.PendingPaymentListener
import media.idn.core.presentation.widget.bottomsheet_v2.bottomsheets.showLoginBottomSheet
import media.idn.core.util.DeviceSecurityCallback
import media.idn.core.util.DeviceSecurityChecker
import media.idn.domain.model.gold.GoldPackage
import media.idn.domain.model.payment.PaymentTransaction
import media.idn.norberia.R
import media.idn.norberia.databinding.FragmentNorbeRiaDetailBinding
import media.idn.norberia.presentation.detail.player.NorbeRiaPlayerViewState
import media.idn.norberia.presentation.widget.setting.NorbeRiaSettingsBottomSheet
import media.idn.norberia.presentation.widget.setting.NorbeRiaVideoQualityDataView
import media.idn.norberia.presentation.widget.resolution.NorbeRiaResolutionDataView
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

@Deprecated("")
class NorbeRiaDetailFragment : Fragment(), DeviceSecurityCallback {
    /**
     * The position reaches the view model through Koin parameters; requireArguments throws if the
     * fragment was made without the bundle from createArguments.
     */
    private val viewModel by viewModel<NorbeRiaDetailViewModel>(
        parameters = { parametersOf(requireArguments().getInt("param_position")) }
    )

    /**
     * Set only between onCreateView and onDestroyView; the many binding!! calls rely on being
     * reached from view-lifecycle observers or listeners, which stop before it is nulled.
     */
    private var binding: FragmentNorbeRiaDetailBinding? = null

    /**
     * Made in onViewCreated with this fragment as its callback and released in onDestroyView, so
     * casting callbacks can only arrive while the view exists.
     */
    private var checker : DeviceSecurityChecker? = null

    private val pendingPaymentListener = object : PendingPaymentListener {
        override fun onContinue(
            transaction: PaymentTransaction,
            index: Int,
        ) {}

        override fun onCancel(
            transaction: PaymentTransaction,
            index: Int,
        ) {}
    }

    /**
     * Turns top-up sheet events into view model intents; the position arguments are not used.
     */
    private val topUpGoldListener = object : TopUpGoldListener {
        override fun onTopUpGoldSuccess(
            gold: GoldPackage,
            position: Int,
        ) {
            viewModel.handleIntent(NorbeRiaDetailIntent.TopUpGoldSuccess(gold))
        }

        override fun onCloseInAppPurchase(
            transaction: PaymentTransaction,
            position: Int,
        ) {
            viewModel.handleIntent(NorbeRiaDetailIntent.CloseInAppPurchase(transaction))
        }

        override fun onOpenInAppPurchase(
            status: Boolean,
            gold: GoldPackage?,
            position: Int,
        ) {
            // With no gold package there is nothing to buy, so no intent is sent.
            gold?.let {
                viewModel.handleIntent(NorbeRiaDetailIntent.OpenInAppPurchase(it))
            }
        }
    }

    private fun animateShowControl(binding: FragmentNorbeRiaDetailBinding) {
        // The coroutine ends with the view, and repeatOnLifecycle reruns the block each time the
        // view reaches STARTED again, so coming back shows the controls for another 3 seconds. If
        // the view stops during the delay, the block is cancelled before the hide steps run.
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                binding.apply {
                    videoPlayerView.showController()
                    navigationLayout.root.isVisible = true
                    vToolbar.root.isVisible = true

                    // auto-hide
                    delay(3000)
                    videoPlayerView.hideController()
                    navigationLayout.root.isVisible = false
                    vToolbar.root.isVisible = false
                }
            }
        }
    }

    /**
     * Drops results this fragment set that no listener took yet, so a later listener on the same
     * key does not receive them after this view is gone.
     */
    private fun clearFragmentResults() {
        clearFragmentResult("request-movie-ended")
        clearFragmentResult("request-open-episode-list")
        clearFragmentResult("request-back-navigation")
        clearFragmentResult("request-purchase-successful")
        clearFragmentResult("request-bottom-sheet")
        clearFragmentResult("request-send-watch-series-tracker")
        clearFragmentResult("request-login-successful")
    }

    /**
     * Registered as a property initializer because the Activity Result API needs registration
     * before the fragment starts. Only RESULT_OK is forwarded; a cancelled login sends nothing.
     */
    private val loginLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                setFragmentResult(
                    "request-login-successful",
                    bundleOf("key-position" to requireArguments().getInt("param_position"))
                )
            }
        }

    private fun FragmentNorbeRiaDetailBinding.initMovie(url : String?){
        videoPlayerView.apply {
            loadVideo(url)
            setKeepScreenOn(true)
            setOnPositionChangedAt(2000)
            setOnPlaybackCompletedCallback {
                setFragmentResult("request-movie-ended", bundleOf())
            }
            // The controller's visibility is copied onto the navigation and toolbar overlays.
            // Example: for a locked episode, hiding the controller gives visible false and
            // isLocked true, so the toolbar stays while the navigation hides.
            setControllerVisibilityListener(androidx.media3.ui.PlayerView.ControllerVisibilityListener { visibility ->
                val visible = visibility == View.VISIBLE
                navigationLayout.root.isVisible = visible
                // a locked episode keeps its toolbar on screen
                val isLocked = viewModel.currentState.dataView?.isUnlocked == false
                vToolbar.root.isVisible = visible || isLocked
            })
        }
    }

    /**
     * Reached from the PlayMovie and PurchaseSuccessful effects, it undoes lockMovie: hides the
     * overlay, shows the toolbar icon, enables the controller and restarts from the beginning.
     */
    private fun FragmentNorbeRiaDetailBinding.playMovie() {
        viewLocked.root.isVisible = false
        vToolbar.icon.isVisible = true
        videoPlayerView.apply {
            setUseController(true)
            player?.seekTo(0)
            player?.play()
            // This callback is swapped for a no-op when RequestSendWatchSeriesTracker arrives, so
            // the tracker intent goes out once per playMovie.
            setOnPositionChangedCallback {
                viewModel.handleIntent(NorbeRiaDetailIntent.SendWatchSeriesTracker)
            }
        }
        animateShowControl(binding = this)
        // The position is -1 when the key is absent and null when the fragment has no arguments at
        // all.
        setFragmentResult(
            "request-cache-last-watched",
            bundleOf("key-position" to arguments?.getInt("param_position", -1))
        )
    }

    /**
     * Each effect maps to exactly one UI action; the bang calls assume effects only arrive while
     * the view exists.
     */
    private fun handleEffect(effect: NorbeRiaDetailEffect) {
        when(effect){
            is NorbeRiaDetailEffect.PlayMovie -> binding!!.playMovie()
            is NorbeRiaDetailEffect.LockMovie -> binding!!.lockMovie()
            is NorbeRiaDetailEffect.OpenTopUpBottomSheet -> openTopUpBottomSheet()
            is NorbeRiaDetailEffect.PurchaseInsufficientGold -> openTopUpBottomSheet()
            is NorbeRiaDetailEffect.PurchaseError -> renderPurchaseError()
            is NorbeRiaDetailEffect.ShowResolutionsBottomSheet -> renderResolutionBottomSheet(effect.resolutions.filterIsInstance<NorbeRiaResolutionDataView>())
            is NorbeRiaDetailEffect.UpdateStreamResolution -> binding!!.videoPlayerView.setResolution(effect.resolution)
            is NorbeRiaDetailEffect.PurchaseSuccessful -> {
                // The host hears about the purchase before playback restarts.
                notifyPurchaseSuccessful()
                binding!!.playMovie()
            }
            is NorbeRiaDetailEffect.OpenLoginBottomSheet -> openLoginBottomSheet()
            is NorbeRiaDetailEffect.PauseMovie -> binding!!.videoPlayerView.player?.pause()
            is NorbeRiaDetailEffect.RequestShareBottomSheet -> {
                setFragmentResult("request-bottom-sheet", bundleOf("key-position" to effect.position))
            }
            NorbeRiaDetailEffect.RequestSendWatchSeriesTracker -> {
                // The callback is cleared before the result is sent, so later position changes
                // cannot repeat the tracker request.
                binding!!.videoPlayerView.setOnPositionChangedCallback {}
                setFragmentResult("request-send-watch-series-tracker", bundleOf())
            }
        }
    }

    /**
     * With a null dataView the episode binding and video load are skipped, but gold and status
     * still render.
     */
    private fun FragmentNorbeRiaDetailBinding.renderViewState(viewState: NorbeRiaDetailViewState) {
        viewState.dataView?.apply {
            bindEpisode(data = this)
            initMovie(url = url)
        }
        renderGold(viewState.gold)
        when (val status = viewState.status) {
            is NorbeRiaDetailViewState.Status.Idle -> setPurchaseLoading(false, null)
            is NorbeRiaDetailViewState.Status.PurchaseLoading -> setPurchaseLoading(
                true,
                status.type
            )
        }
    }

    private fun FragmentNorbeRiaDetailBinding.renderGold(gold: Int) {
        viewLocked.goldButton.label.text = gold.formatNumber()
    }

    private fun renderPurchaseError() {
        val title =
            resources.getString(media.idn.core.R.string.top_up_gold_error_title)
        val message =
            resources.getString(media.idn.core.R.string.top_up_gold_error_message)
        IDNSnackBar.makeErrorWithDefaults(
            view = binding!!.root,
            message = message
        ) {
            setTitle(title)
        }.show()
    }

    private fun FragmentNorbeRiaDetailBinding.setPurchaseLoading(
        loading: Boolean,
        type: NorbeRiaPurchaseType?
    ) {
    }

    private fun renderResolutionBottomSheet(resolutions: List<NorbeRiaResolutionDataView>) {
        // The player's settings sheet, offering the qualities only; 0 is Auto.
        val quality = { it: NorbeRiaResolutionDataView ->
            if (it.resolution == 0) NorbeRiaVideoQualityDataView.DEFAULT
            else NorbeRiaVideoQualityDataView(it.resolution, it.resolution.toString())
        }
        // The current resolution goes through the same mapping as the list, so 0 becomes DEFAULT
        // and 720 becomes a quality of 720 labelled "720", matching the entries offered; the last
        // two lists are passed empty.
        NorbeRiaSettingsBottomSheet.newInstance(
            NorbeRiaPlayerViewState.NorbeRiaDetailSettingDataView(quality = quality(viewModel.getCurrentResolution())),
            resolutions.map(quality),
            emptyList(),
            emptyList()
        ).apply {
            // Only the chosen resolution number is kept, wrapped in a new
            // NorbeRiaResolutionDataView for the view model, then the sheet closes.
            resolutionListener = { norbeRiaResolutionDataView ->
                viewModel.handleIntent(
                    intent = NorbeRiaDetailIntent.SaveSelectedResolution(
                        NorbeRiaResolutionDataView(norbeRiaResolutionDataView.resolution)
                    )
                )
                dismiss()
            }
        }.show(childFragmentManager, null)
    }

    private fun openTopUpBottomSheet() {
        // A new sheet is shown on childFragmentManager each call, so it belongs to this fragment
        // rather than its host.
        TopUpGoldBottomSheet(
            fm = childFragmentManager,
            pendingPaymentListener = pendingPaymentListener,
            topUpGoldListener = topUpGoldListener,
            onDismissListener = { }
        ).show()
    }

    private fun openLoginBottomSheet() {
        // The login outcome comes back through loginLauncher, which reports success to the host as
        // a fragment result.
        parentFragmentManager.showLoginBottomSheet(launcher = loginLauncher) { }
    }

    /**
     * Reverse of playMovie: disabling the controller stops taps from revealing playback controls,
     * and the player is moved to a fixed position of 1000 and paused.
     */
    private fun FragmentNorbeRiaDetailBinding.lockMovie() {
        viewLocked.root.isVisible = true
        vToolbar.root.isVisible = true
        vToolbar.icon.isVisible = false
        videoPlayerView.setUseController(false)
        videoPlayerView.player?.seekTo(1000)
        videoPlayerView.player?.pause()
    }

    override fun onPause() {
        super.onPause()
        // Playback is paused here only through the PauseMovie effect branch in handleEffect, not
        // directly.
        viewModel.handleIntent(NorbeRiaDetailIntent.PauseMovie)
    }

    private fun FragmentNorbeRiaDetailBinding.setupListeners() {
        navigationLayout.apply {
            firstIcon.setOnClickListener {
                openEpisodeList()
            }
            secondIcon.setOnClickListener {
                // The position is read when the button is clicked, from the same argument the view
                // model was built with.
                val position = requireArguments().getInt("param_position")
                viewModel.handleIntent(NorbeRiaDetailIntent.ShareButtonClicked(position))
            }
        }

        vToolbar.image.setOnClickListener {
            activity?.onBackPressedDispatcher?.onBackPressed()
        }

        viewLocked.goldButton.layout.setOnClickListener {
            viewModel.handleIntent(NorbeRiaDetailIntent.TopUpGoldClicked)
        }

        vToolbar.apply {
            image.setOnClickListener {
                // Back navigation is reported to the host as a fragment result rather than handled
                // here.
                setFragmentResult("request-back-navigation", bundleOf())
            }

            icon.setOnClickListener {

            }
        }
    }

    private fun FragmentNorbeRiaDetailBinding.openEpisodeList() {
        setFragmentResult("request-open-episode-list", bundleOf())
    }

    private fun FragmentNorbeRiaDetailBinding.bindEpisode(data: NorbeRiaDetailDataView.Episode) {
        vToolbar.title.text = data.title

        // The episode part is formatted into a string resource and shown on the lock overlay.
        val episodeText = getString(R.string.short_movie_episode, data.part)
        val priceText = getString(R.string.short_movie_price, viewModel.currentState.seriesPrice.formatNumber())
        val lastPriceText = getString(R.string.short_movie_price, data.pricing?.amount?.formatNumber())
        viewLocked.apply {
            lockedText.text = episodeText
        }
        // The toolbar icon can only be pressed for unlocked episodes.
        vToolbar.icon.isEnabled = data.isUnlocked
    }

    private fun notifyPurchaseSuccessful() {
        setFragmentResult("request-purchase-successful", bundleOf())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Screen capture is blocked for users without a subscription, set before the layout is
        // inflated.
        activity?.setFlagSecure(!viewModel.hasSubscription())
        binding = FragmentNorbeRiaDetailBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Results are cleared and the checker and player released before binding is nulled, since
        // the player is reached through binding.
        clearFragmentResults()
        checker?.release()
        binding!!.videoPlayerView.release()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.window?.setStatusBarColor(
            ContextCompat.getColor(
                requireContext(),
                media.idn.core.R.color.dark_willow
            )
        )

        binding!!.setupListeners()

        checker = DeviceSecurityChecker(requireContext(), this)
        // The subscription flag is passed to the check; a rooted or suspicious device gets a toast
        // and the host activity is asked to finish, but setup below still runs.
        val (isRooted, isSuspiciousDevice) = checker!!.checkSecurity(viewModel.hasSubscription())
        if (isRooted) {
            context?.let { showToast(it, R.string.short_movie_device_rooted) }
            activity?.finish()
        }
        if (isSuspiciousDevice) {
            context?.let { showToast(it, R.string.short_movie_device_developer_mode) }
            activity?.finish()
        }

        // Both observers use viewLifecycleOwner, so renders and effects stop at onDestroyView
        // before binding becomes null.
        viewModel.viewState.observe(viewLifecycleOwner) {
            binding!!.renderViewState(it)
        }
        viewModel.effect.observe(viewLifecycleOwner) {
            handleEffect(effect = it)
        }
    }

    override fun onCastingDetected() {
        // Called by the device checker; the view model is told before the toast is shown.
        viewModel.handleIntent(NorbeRiaDetailIntent.CastScreenDetected)
        context?.let { showToast(it, R.string.short_movie_casting_detected) }
    }

    override fun onCastingEnded() {
        viewModel.handleIntent(NorbeRiaDetailIntent.CastScreenEnded)
        context?.let { showToast(it, R.string.short_movie_casting_ended) }
    }

    fun startMovie() {
        // Callable from outside this fragment; it only sends StartMovie, and any playback change
        // follows from the effects the view model emits.
        viewModel.handleIntent(NorbeRiaDetailIntent.StartMovie)
    }

    companion object {
        /**
         * Builds the bundle whose "param_position" is read by the view model, the login result,
         * the share button and the last-watched result.
         */
        fun createArguments(position: Int) = bundleOf(
            "param_position" to position
        )
    }
}
