/*
 * Full-screen dialog that shows rewards the user has just claimed. onCreateView inflates the view
 * binding and onViewCreated colours the system bars. It then wires the close button and fills the
 * content with one inflated row per reward, plus an optional HTML message. A confetti animation is
 * loaded from a remote-config URL and plays once loading completes. The binding exists only
 * between onCreateView and onDestroyView, so every helper that touches views must run inside that
 * window.
 */
package media.idn.referral.presentation.reward

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.DialogFragment
import media.idn.core.R
import media.idn.core.extension.loadFromUrl
import media.idn.core.extension.number.formatNumber
import media.idn.domain.model.IDNCurrency
import media.idn.domain.model.reward.ClaimedRewards
import media.idn.domain.model.reward.Reward
import media.idn.referral.databinding.DialogRewardsClaimedBinding
import media.idn.referral.databinding.ViewRewardItemBinding
import media.idn.referral.framework.ReferralRemoteConfig
import org.koin.android.ext.android.get

class RewardsClaimedDialog(
    private val claimedRewards: ClaimedRewards,
    private val onDismiss: (() -> Unit)? = null,
) : DialogFragment() {

    private var _binding: DialogRewardsClaimedBinding? = null

    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null then.
     */
    private val binding get() = _binding!!

    /**
     * The Koin lookup is deferred until bindContent first reads claimRewardsConfig.
     */
    private val claimRewardsLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<ReferralRemoteConfig.ClaimRewards>()
    }
    private val claimRewardsConfig get() = claimRewardsLazy.value

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.IDNFullScreenDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = DialogRewardsClaimedBinding.inflate(inflater, container, false)
        .also { _binding = it }
        .root

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the view hierarchy be freed while the fragment instance itself
        // lives on.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This runs after the binding is set because applyStatusBarColor passes binding.root to
        // the insets controller.
        applyStatusBarColor(
            color = ContextCompat.getColor(requireContext(), R.color.ottoman_red)
        )

        binding.apply {
            bindCloseButton(dialogBinding = binding)
            bindContent(binding = binding)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun bindContent(binding: DialogRewardsClaimedBinding) {
        // When the message is null, tvMessage keeps whatever text the layout gives it.
        claimedRewards.message?.let { message ->
            binding.tvMessage.text = HtmlCompat.fromHtml(message, HtmlCompat.FROM_HTML_MODE_COMPACT)
        }

        claimedRewards.rewards.forEach { reward ->
            val item = ViewRewardItemBinding.inflate(LayoutInflater.from(requireContext()))
            getRewardIcon(reward)?.let { iconRes -> item.ivIcon.setImageResource(iconRes) }
            item.tvReward.text = formatRewardValue(reward)
            binding.contentContainer.addView(item.root)
        }

        // The string is the cache key for the downloaded animation; playback starts only in the
        // completion callback.
        binding.lottieConfetti.loadFromUrl(
            requireContext(),
            claimRewardsConfig.confettiLottie,
            "lottie_rewards_confetti_cache",
        ) { binding.lottieConfetti.playAnimation() }
    }

    /**
     * UNKNOWN yields null, so the row's icon view keeps its layout default.
     */
    private fun getRewardIcon(reward: Reward): Int? = when (reward.currency) {
        IDNCurrency.GOLD -> R.drawable.ic_gold
        IDNCurrency.POINTS -> R.drawable.ic_idn_points
        IDNCurrency.UNKNOWN -> null
    }

    /**
     * GOLD and POINTS append a unit label after formatNumber's text, while UNKNOWN shows the bare
     * formatted number.
     */
    private fun formatRewardValue(reward: Reward): String = when (reward.currency) {
        IDNCurrency.GOLD -> "${reward.value.formatNumber()} Gold"
        IDNCurrency.POINTS -> "${reward.value.formatNumber()} Points"
        IDNCurrency.UNKNOWN -> reward.value.formatNumber()
    }

    private fun bindCloseButton(dialogBinding: DialogRewardsClaimedBinding) {
        dialogBinding.ivClose.setOnClickListener { onCloseClicked() }
    }

    /**
     * The dialog is dismissed before the caller's callback runs; the callback is skipped when none
     * was supplied.
     */
    private fun onCloseClicked() {
        dismiss()
        onDismiss?.invoke()
    }

    private fun applyStatusBarColor(color: Int) {
        dialog?.window?.apply {
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            statusBarColor = color
            navigationBarColor = color
            // Setting this to false asks for light status-bar icons, suited to the dark red bar
            // colour.
            WindowInsetsControllerCompat(this, binding.root)
                .isAppearanceLightStatusBars = false
        }
    }

    companion object
}
