/*
 * Shows a series as a vertical pager of episodes and connects it to NorbeRiaPlayerViewModel. Pager
 * callbacks, adapter callbacks and button taps are turned into NorbeRiaPlayerIntent values and
 * passed to handleIntent. Each viewState is fed into the adapter, and each effect is dispatched in
 * onEffect to pager moves, player commands or bottom sheets. The view holder of the current page
 * is found through the pager's inner RecyclerView, so player and locked-page actions only reach a
 * page that is laid out. binding exists only between onCreateView and onDestroyView.
 */
package media.idn.norberia.presentation.detail.player

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import media.idn.core.framework.wrapper.AccountWrapper
import media.idn.core.presentation.widget.bottomsheet.AgeRestrictedPermissionBottomSheet
import media.idn.core.presentation.widget.bottomsheet.share.IDNShareBottomSheet
import media.idn.core.presentation.widget.bottomsheet.subscription.tnc.SubscriptionTermsAndConditionBottomSheet
import media.idn.core.presentation.widget.bottomsheet.topup.TopUpGoldBottomSheet
import media.idn.core.presentation.widget.bottomsheet.topup.TopUpGoldListener
import media.idn.core.presentation.widget.bottomsheet.topup.pending.PendingPaymentListener
import media.idn.core.presentation.widget.bottomsheet_v2.bottomsheets.showLoginBottomSheet
import media.idn.core.presentation.widget.subscription.ISubscriptionPurchaseListener
import media.idn.core.presentation.widget.subscription.SubscriptionPackageDataView
import media.idn.core.presentation.widget.subscription.SubscriptionResultDataView
import media.idn.core.util.IDNShareHelper
import media.idn.domain.model.gold.GoldPackage
import media.idn.domain.model.payment.PaymentTransaction
import media.idn.norberia.presentation.detail.NorbeRiaButtonType
import media.idn.norberia.presentation.detail.adapter.ButtonClickListener
import media.idn.norberia.presentation.detail.adapter.LockedViewListener
import media.idn.norberia.presentation.detail.adapter.MoviePlayerAdapter
import media.idn.norberia.presentation.detail.adapter.VideoPlaybackListener
import media.idn.norberia.presentation.detail.adapter.viewholder.LockedViewHolder
import media.idn.norberia.presentation.detail.adapter.viewholder.PlayerViewHolder
import media.idn.norberia.presentation.detail.episodeList.EpisodeListBottomSheet
import media.idn.norberia.presentation.detail.info.NorbeRiaInfoBottomSheet
import media.idn.norberia.presentation.widget.setting.NorbeRiaSettingsBottomSheet
import media.idn.payment.revenuecat.IDNRevenueCat
import media.idn.shortmovie.R
import media.idn.shortmovie.databinding.FragmentNorbeRiaPlayerBinding
import media.idn.shortmovie.util.NorbeRiaShareHelper
import media.idn.videoPlayer.ExoVideoPlayerView
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * The series player: one vertical page per visible episode of the series named by the arguments'
 * slug (free and bought ones, then the first locked one), driven by [NorbeRiaPlayerViewModel].
 * A locked page offers the episode or the whole series for gold and the series' subscription
 * packages; the player's buttons open the settings, info (synopsis, episodes) and share sheets.
 */
class NorbeRiaPlayerFragment : Fragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView. The !! uses are valid only between those
     * two calls.
     */
    internal var binding: FragmentNorbeRiaPlayerBinding? = null

    /**
     * Koin passes these positionally, so their order must match the view model's definition.
     * requireArguments throws when there are no arguments, while the series id and episode may be
     * null.
     */
    internal val viewModel: NorbeRiaPlayerViewModel by viewModel {
        parametersOf(
            requireArguments().getString(PARAM_SLUG),
            arguments?.getString(PARAM_SERIES_ID),
            arguments?.getString(PARAM_EPISODE),
        )
    }

    private val windowListener = NorbeRiaPlayerWindowListener(this)

    private val adapter = MoviePlayerAdapter()

    /** A sign-in started from this player reloads the series once it succeeds. */
    private val loginLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        // Only RESULT_OK reloads through OnLoggedIn. A cancelled sign-in leaves the state as it
        // was.
        if (it.resultCode == Activity.RESULT_OK) viewModel.handleIntent(NorbeRiaPlayerIntent.OnLoggedIn)
    }

    private val topUpGoldListener = object : TopUpGoldListener {
        // The position given by the top-up sheet is ignored; only the bought gold package is
        // passed on.
        override fun onTopUpGoldSuccess(gold: GoldPackage, position: Int) =
            viewModel.handleIntent(NorbeRiaPlayerIntent.TopUpGoldSuccess(gold))
    }

    private val pendingPaymentListener = object : PendingPaymentListener {
        // Both pending-payment choices are accepted without any action from this screen.
        override fun onContinue(transaction: PaymentTransaction, index: Int) = Unit

        override fun onCancel(transaction: PaymentTransaction, index: Int) = Unit
    }

    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            // This fires for swipes and also for the programmatic setCurrentItem calls in this
            // class. position is a page index into visibleEpisodes, not an index into the whole
            // series.
            viewModel.handleIntent(NorbeRiaPlayerIntent.ChangeEpisode(position))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The layout file's name differs from the binding class's name. bind maps the inflated
        // views by id onto that binding.
        binding = FragmentNorbeRiaPlayerBinding.bind(
            inflater.inflate(R.layout.fragment_short_movie_player, container, false)
        )
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Window insets for the whole view are passed to windowListener, which holds this
        // fragment.
        androidx.core.view.ViewCompat.setOnApplyWindowInsetsListener(view, windowListener)
        adapter.playerListener = object : VideoPlaybackListener {
            override fun onPlayback() = viewModel.handleIntent(NorbeRiaPlayerIntent.EpisodeFinished)
        }
        adapter.playerController = { viewModel.handleIntent(NorbeRiaPlayerIntent.AdjustStreamSettings) }
        // Two intents are sent in order: first the watch tracker, then marking as watched the
        // episode that is current at the moment of the call.
        adapter.secondaryPlayerController = {
            viewModel.handleIntent(NorbeRiaPlayerIntent.SendWatchSeriesTracker)
            viewModel.handleIntent(NorbeRiaPlayerIntent.MarkEpisodeAsWatched(viewModel.currentState.currentEpisode))
        }
        adapter.buttonListener = object : ButtonClickListener {
            override fun onButtonClick(type: NorbeRiaButtonType) = onPlayerButton(type)
        }
        adapter.lockedListener = object : LockedViewListener {
            // A tap on the locked page itself does nothing; only the terms link sends an intent.
            override fun onLockedClick() = Unit

            override fun onTermsClick() = viewModel.handleIntent(NorbeRiaPlayerIntent.OpenTermsAndCondition)
        }
        adapter.subscriptionListener = object : ISubscriptionPurchaseListener {
            // Selecting a package always opens the sign-in sheet, whatever the current login
            // state.
            override fun onPackageSelected(item: SubscriptionPackageDataView) = openLogin()

            // The backend's order is open: the store takes the payment, as the profile's packages do.
            override fun onPurchaseResult(result: SubscriptionResultDataView) {
                // Without a signed-in account, the purchase is not started and nothing is shown.
                val uuid = AccountWrapper.getAccount()?.uuid ?: return
                // On failure, the current locked page's package view is put back to idle and a
                // toast appears; this only works if that page is still laid out. On success, the
                // result's package is passed back as OnSubscribed.
                IDNRevenueCat.purchaseSubscription(
                    activity = requireActivity(),
                    orderId = result.orderId,
                    subscriptions = listOf(result.subscriptionId),
                    productId = result.productId,
                    uuid = uuid,
                    attributes = emptyMap(),
                    onError = {
                        (currentHolder() as? LockedViewHolder)?.binding?.locked?.purchaseOption
                            ?.viewNorbeRiaSubscriptionPackage?.setToIdle()
                        context?.let { Toast.makeText(it, R.string.short_movie_subscribe_failed, Toast.LENGTH_LONG).show() }
                    },
                    onSuccess = { viewModel.handleIntent(NorbeRiaPlayerIntent.OnSubscribed(result.packageItem)) },
                )
            }

            override fun onPackageChanged(data: SubscriptionPackageDataView) {
                // Switching between packages is reported as ClickSubscription; it does not start a
                // purchase.
                viewModel.handleIntent(NorbeRiaPlayerIntent.ClickSubscription(data))
            }
        }
        binding!!.viewPager.apply {
            // Episodes page vertically, one full page each. The page callback is registered after
            // the adapter is attached.
            orientation = ViewPager2.ORIENTATION_VERTICAL
            adapter = this@NorbeRiaPlayerFragment.adapter
            registerOnPageChangeCallback(pageChangeCallback)
        }

        // This is local to this view's creation, so it starts as false whenever the view is
        // recreated. It records whether the previous state needed age confirmation. For states
        // needing it as true, true, then false, playback resumes only once, on the third state.
        var ageGateShown = false
        viewModel.viewState.observe(viewLifecycleOwner) { state ->
            // The viewer confirmed their age: the held episode plays.
            if (ageGateShown && !state.isAgeConfirmationNeeded) currentPlayer()?.apply {
                useController = true
                player?.play()
            }
            ageGateShown = state.isAgeConfirmationNeeded
            // Series pricing and packages are set before the list is submitted, so pages bound
            // from the new list read the new values.
            adapter.seriesPricing = state.dataView?.pricing
            adapter.subscriptionPackages = state.subscriptionPackages
            adapter.submitList(state.visibleEpisodes)
        }
        viewModel.effect.observe(viewLifecycleOwner) { onEffect(it) }
        // An episode chosen in the info sheet's list (its index in the series).
        parentFragmentManager.setFragmentResultListener("request-navigate-episode", viewLifecycleOwner) { _, bundle ->
            (childFragmentManager.findFragmentByTag(INFO_TAG) as? NorbeRiaInfoBottomSheet)?.dismiss()
            // A missing key gives -1, which finds no slug, so the pager stays put. The series
            // index is mapped to a page by slug. For example, if series episode 5 is not among
            // visibleEpisodes, indexOfFirst returns -1 and nothing moves.
            val episode = bundle.getInt("key-episode-to-navigate", -1)
            val slug = viewModel.currentState.dataView?.episodes?.getOrNull(episode)?.slug
            val page = viewModel.currentState.visibleEpisodes?.indexOfFirst { it.slug == slug } ?: -1
            // Moves without animation; this still fires onPageSelected, which sends ChangeEpisode
            // for the new page.
            if (slug != null && page >= 0) binding?.viewPager?.setCurrentItem(page, false)
        }
        // Sent only after the state and effect observers are in place, so the resulting effects
        // reach onEffect.
        viewModel.handleIntent(NorbeRiaPlayerIntent.LoadCookie)
    }

    /**
     * Works on one snapshot of currentState. current is a page index into visibleEpisodes.
     */
    private fun onPlayerButton(type: NorbeRiaButtonType) {
        val state = viewModel.currentState
        val current = state.currentEpisode
        when (type) {
            // Back goes through the activity's dispatcher, so any registered back callbacks run
            // before the activity finishes.
            NorbeRiaButtonType.BACK -> activity?.onBackPressedDispatcher?.onBackPressed()
            NorbeRiaButtonType.MENU -> state.dataView?.let { series ->
                // The series' episodes, the current one marked; a choice comes back as the info
                // sheet's does.
                val slug = state.visibleEpisodes?.getOrNull(current)?.slug
                // The episode shown as playing is matched by slug, not by index, because page
                // indices and series indices differ.
                EpisodeListBottomSheet.withTitle(series.title)
                    .withEpisodes(series.episodes.map { it.copy(isPlaying = it.slug == slug) })
                    .show(childFragmentManager)
            }
            NorbeRiaButtonType.SYNOPSIS -> viewModel.handleIntent(NorbeRiaPlayerIntent.OpenInfoBottomSheet())
            NorbeRiaButtonType.SHARE -> viewModel.handleIntent(NorbeRiaPlayerIntent.OpenShareBottomSheet(current))
            // The current player's track info is passed on, or null when the current page is not a
            // player page.
            NorbeRiaButtonType.SETTING -> viewModel.handleIntent(
                NorbeRiaPlayerIntent.ShowSettingBottomSheet(currentPlayer()?.trackInfo())
            )
            NorbeRiaButtonType.GOLD -> {
                val episode = state.visibleEpisodes?.getOrNull(current) ?: return
                // A locked page supplies the chosen purchase type. Any other page, or one not yet
                // laid out, falls back to EPISODE.
                val purchaseType = (currentHolder() as? LockedViewHolder)?.purchaseType
                    ?: media.idn.norberia.presentation.detail.NorbeRiaPurchaseType.EPISODE
                // A series purchase is priced from the series; any other purchase uses the
                // episode's own pricing.
                val pricing = if (purchaseType == media.idn.norberia.presentation.detail.NorbeRiaPurchaseType.SERIES) {
                    state.dataView?.pricing
                } else {
                    episode.pricing
                }
                // The purchase names the episode by its place in the whole series.
                val index = state.dataView?.episodes?.indexOfFirst { it.slug == episode.slug } ?: return
                // Too little gold: the top-up sheet (or the sign-in) instead of a purchase.
                if ((pricing?.amount ?: 0) > state.goldBalance) {
                    // When there is no pricing, the amount counts as 0 and never triggers a
                    // top-up. With a price of 30 and a balance of 20, TopUpGoldClicked is sent and
                    // no purchase is made.
                    return viewModel.handleIntent(NorbeRiaPlayerIntent.TopUpGoldClicked(index))
                }
                // The price is sent as a string, which is empty when there is no pricing.
                viewModel.handleIntent(
                    NorbeRiaPlayerIntent.BuyContent(purchaseType, index, pricing?.amount?.toString().orEmpty())
                )
            }
            // Loads a rewarded ad for REWARD_AD_UNIT and shows it as soon as it loads. Earning the
            // reward sends RewardAdCompleted with that same unit id, and a failed load only shows
            // a toast.
            NorbeRiaButtonType.ADS -> RewardedAd.load(
                requireContext(), REWARD_AD_UNIT, AdManagerAdRequest.Builder().build(),
                object : RewardedAdLoadCallback() {
                    // A watched ad counts for the reward-ad quest, whose claim unlocks.
                    override fun onAdLoaded(ad: RewardedAd) = ad.show(requireActivity()) {
                        viewModel.handleIntent(NorbeRiaPlayerIntent.RewardAdCompleted(REWARD_AD_UNIT))
                    }

                    override fun onAdFailedToLoad(error: LoadAdError) {
                        context?.let { Toast.makeText(it, R.string.short_movie_no_reward_ad, Toast.LENGTH_LONG).show() }
                    }
                },
            )
            NorbeRiaButtonType.REWARD_ADS_CLAIM -> viewModel.handleIntent(NorbeRiaPlayerIntent.RewardAdClaimButtonClicked)
        }
    }

    private fun onEffect(effect: NorbeRiaPlayerEffect) {
        when (effect) {
            is NorbeRiaPlayerEffect.OpenEpisode -> {
                // Jumps to the page without animation, so onPageSelected sends ChangeEpisode for
                // it.
                binding?.viewPager?.setCurrentItem(effect.selectedEpisode, false)
                // Once the page is laid out: an adult series waits for the viewer's age first.
                binding?.viewPager?.post {
                    // post waits until the page is laid out and its holder can be found. A locked
                    // page has no player, so nothing more happens.
                    val player = currentPlayer() ?: return@post
                    if (viewModel.currentState.isAgeConfirmationNeeded) {
                        holdForAgeConfirmation(player)
                    } else {
                        // A held episode is not seeked. A null seekPosition leaves playback where
                        // the player starts.
                        effect.seekPosition?.let { position -> player.player?.seekTo(position) }
                    }
                }
            }
            is NorbeRiaPlayerEffect.OpenInfoBottomSheet -> {
                val series = viewModel.currentState.dataView ?: return
                // The sheet names the current episode by its place in the whole series.
                val slug = viewModel.currentState.visibleEpisodes?.getOrNull(effect.currentEpisode)?.slug
                // This is -1 when the slug is not in the series, and then no episode is marked as
                // playing.
                val current = series.episodes.indexOfFirst { it.slug == slug }
                val episodes = series.episodes.mapIndexed { index, episode -> episode.copy(isPlaying = index == current) }
                NorbeRiaInfoBottomSheet.newInstance(series.copy(episodes = episodes), effect.tabSelected, current)
                    .show(childFragmentManager, INFO_TAG)
            }
            is NorbeRiaPlayerEffect.PlayMovie -> if (!viewModel.currentState.isAgeConfirmationNeeded) currentPlayer()?.player?.play()
            is NorbeRiaPlayerEffect.PauseMovie -> currentPlayer()?.player?.pause()
            is NorbeRiaPlayerEffect.UpdateCookies -> {
                // The cookie is stored on the adapter, and then every item is notified with
                // payload 1. Pages that are already bound get it through a partial rebind, not a
                // full one.
                adapter.cookieHeader = effect.cookie
                adapter.notifyItemRangeChanged(0, adapter.itemCount, 1)
            }
            is NorbeRiaPlayerEffect.UpdateStreamResolution -> currentPlayer()?.setResolution(effect.resolution?.takeIf { it > 0 })
            is NorbeRiaPlayerEffect.UpdateStreamAudio -> currentPlayer()?.setAudioLanguage(effect.audioLanguage)
            is NorbeRiaPlayerEffect.UpdateStreamSubtitle -> currentPlayer()?.setSubtitleLanguage(effect.subtitleLanguage)
            is NorbeRiaPlayerEffect.ShowSettingBottomSheet -> NorbeRiaSettingsBottomSheet.newInstance(
                effect.setting, effect.qualities, effect.audios, effect.subtitles
            ).also { sheet ->
                sheet.resolutionListener = { viewModel.handleIntent(NorbeRiaPlayerIntent.ResolutionSelected(it)) }
                // Each selection in the settings sheet comes back as its own intent. The listeners
                // are set before show, so the sheet has them from its first choice.
                sheet.audioListener = { viewModel.handleIntent(NorbeRiaPlayerIntent.AudioLanguageSelected(it)) }
                sheet.subtitleListener = { viewModel.handleIntent(NorbeRiaPlayerIntent.SubtitleLanguageSelected(it)) }
            }.show(childFragmentManager, SETTINGS_TAG)
            is NorbeRiaPlayerEffect.RenderShareBottomSheet -> IDNShareBottomSheet.show(
                childFragmentManager,
                NorbeRiaShareHelper(
                    requireContext(), IDNShareHelper.Type.SHORT_MOVIE, effect.movieTitle, effect.movieSlug, effect.selectedEpisode
                )
            ) { sheet -> sheet.setShareChannelSelectedListener { _, _, intent -> intent?.let { startActivity(it) } } }
            is NorbeRiaPlayerEffect.ShowThrowable -> Toast.makeText(
                requireContext(), effect.message ?: getString(R.string.short_movie_unlock_failed), Toast.LENGTH_LONG
            ).show()
            is NorbeRiaPlayerEffect.OpenLoginBottomSheet, is NorbeRiaPlayerEffect.HandleUnauthorized -> openLogin()
            is NorbeRiaPlayerEffect.OpenTopUpBottomSheet, is NorbeRiaPlayerEffect.PurchaseInsufficientGold -> TopUpGoldBottomSheet(
                childFragmentManager, pendingPaymentListener, topUpGoldListener
            ).show()
            is NorbeRiaPlayerEffect.ShowTermsAndCondition -> SubscriptionTermsAndConditionBottomSheet()
                .show(childFragmentManager, TERMS_TAG)
            else -> Unit
        }
    }

    /**
     * The sheet uses loginLauncher, so a successful sign-in returns through its OnLoggedIn
     * callback.
     */
    private fun openLogin() {
        childFragmentManager.showLoginBottomSheet(launcher = loginLauncher)
    }

    /** Holds the episode on its first second, without controls, until the viewer confirms their age. */
    private fun holdForAgeConfirmation(view: ExoVideoPlayerView) {
        // Without a loaded series there is nothing to confirm, so the episode is not held.
        val slug = viewModel.currentState.dataView?.slug ?: return
        // The player is paused and set to 1000 ms, and its controller is hidden, so the viewer
        // cannot resume playback until the age sheet's result changes the state.
        view.player?.pause()
        view.player?.seekTo(1000L)
        view.useController = false
        // Looking the sheet up by tag keeps one age sheet at a time, even when OpenEpisode is
        // repeated. Its two actions differ only in their last argument, 0 and 1.
        if (childFragmentManager.findFragmentByTag(AGE_TAG) == null) {
            AgeRestrictedPermissionBottomSheet(
                childFragmentManager,
                AgeRestrictedPermissionBottomSheet.Type.VerifiedUser,
                NorbeRiaAgeConfirmationAction(this, slug, 0),
                NorbeRiaAgeConfirmationAction(this, slug, 1),
            ).show(childFragmentManager, AGE_TAG)
        }
    }

    /**
     * ViewPager2's first child is its internal RecyclerView. This returns null when the current
     * page has no bound holder.
     */
    private fun currentHolder(): RecyclerView.ViewHolder? {
        val pager = binding?.viewPager ?: return null
        return (pager.getChildAt(0) as? RecyclerView)?.findViewHolderForAdapterPosition(pager.currentItem)
    }

    /**
     * Null for a locked page or one that is not laid out, so every player command through it
     * becomes a no-op.
     */
    private fun currentPlayer(): ExoVideoPlayerView? = (currentHolder() as? PlayerViewHolder)?.binding?.videoPlayer

    /**
     * The page callback is removed and the adapter detached before the view goes away, because the
     * adapter is a fragment field and lives longer than the view.
     */
    override fun onDestroyView() {
        binding?.viewPager?.unregisterOnPageChangeCallback(pageChangeCallback)
        binding?.viewPager?.adapter = null
        super.onDestroyView()
        binding = null
    }

    /**
     * PARAM_SLUG must be present in the arguments for the view model to be created; the other two
     * are optional.
     */
    companion object {
        const val PARAM_SLUG = "param_slug"
        const val PARAM_SERIES_ID = "param_series_id"
        const val PARAM_EPISODE = "param_episode"
        private const val SETTINGS_TAG = "norbe_ria_settings"
        private const val INFO_TAG = "norbe_ria_info"
        private const val TERMS_TAG = "norbe_ria_terms"
        private const val AGE_TAG = "AgeRestrictedPermissionBottomSheet"
        // No ad unit is configured for the series' rewarded ads here.
        private const val REWARD_AD_UNIT = ""
    }
}
