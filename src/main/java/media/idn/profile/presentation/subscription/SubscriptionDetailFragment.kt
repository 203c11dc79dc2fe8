/*
 * Runs the subscription detail screen: the package list, the current-subscription info, voucher
 * redemption and the terms link. User actions become SubscriptionDetailIntent values passed to
 * viewModel.handleIntent. The view model's viewState and effect are observed through
 * SubscriptionDetailCallback instances, so rendering happens outside this class and reaches back
 * through the internal binding and voucherAdapter fields. The binding exists only between
 * onCreateView and onDestroyView. On API levels from VANILLA_ICE_CREAM up, a
 * KeyboardHeightProvider runs between onResume and onPause and pads the root layout by the
 * keyboard height.
 */
package media.idn.profile.presentation.subscription

import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import kotlinx.coroutines.delay
import media.idn.core.extension.URLSpanListener
import media.idn.core.extension.dpToPx
import media.idn.core.extension.hideKeyboard
import media.idn.core.extension.processHtml
import media.idn.core.extension.setupToolbar
import media.idn.core.presentation.widget.IDNSnackBar
import media.idn.core.presentation.widget.IDNToast
import media.idn.core.presentation.widget.IDNTooltip
import media.idn.core.presentation.widget.ToastRunnable
import media.idn.core.presentation.widget.bottomsheet.subscription.tnc.SubscriptionTermsAndConditionBottomSheet
import media.idn.core.util.keyboard.KeyboardHeightProvider
import media.idn.navigation.IMainRouter
import media.idn.navigation.MainTab
import media.idn.profile.R
import media.idn.profile.databinding.FragmentSubscriptionDetailBinding
import media.idn.profile.presentation.subscription.voucher.SubscriptionVoucherAdapter
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.util.Locale

class SubscriptionDetailFragment : Fragment() {
    /**
     * Null before onCreateView and after onDestroyView, so each binding!! in this file and its
     * helpers throws if it is reached outside that window.
     */
    internal var binding: FragmentSubscriptionDetailBinding? = null
    val viewModel: SubscriptionDetailViewModel by viewModel<SubscriptionDetailViewModel>()
    private var keyboardHeightProvider: KeyboardHeightProvider? = null
    /**
     * Lazy, so the same instance is added in onViewCreated and removed in onDestroyView.
     */
    private val keyboardListener by lazy {
        SubscriptionDetailKeyboardListener(this)
    }
    internal val voucherAdapter: SubscriptionVoucherAdapter by lazy {
        SubscriptionVoucherAdapter(SubscriptionDetailCallback(this, 7))
    }
    /**
     * Registered as a field initializer because AndroidX requires registerForActivityResult to be
     * called before the fragment is started.
     */
    internal val activityResultLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            SubscriptionResultCallback(this)
        )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSubscriptionDetailBinding.bind(
            inflater.inflate(R.layout.fragment_subscription_detail, container, false)
        )
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaching the listener before binding is cleared stops a late keyboard event from
        // reaching the listener's binding!! on a destroyed view.
        keyboardHeightProvider?.listeners?.remove(keyboardListener)
        keyboardHeightProvider = null
        binding = null
    }

    /**
     * The provider is stopped while paused and restarted in onResume. On older API levels it is
     * null, so these calls do nothing.
     */
    override fun onPause() {
        keyboardHeightProvider?.stop()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        keyboardHeightProvider?.start()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The keyboard provider is only created from VANILLA_ICE_CREAM up. Below that,
        // keyboardHeightProvider stays null and the root margin is never adjusted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            activity?.let {
                keyboardHeightProvider = KeyboardHeightProvider(activity = it).apply {
                    listeners.add(keyboardListener)
                }
            }
        }
        with(binding!!) {
            val recyclerView = this.recyclerView
            val voucherBinding = this.redeemVoucherBinding
            activity?.let {
                it.setupToolbar(
                    toolbar = appbarBinding.toolbar,
                    title = getString(R.string.menu_subscription),
                    showBack = true
                )
            }
            // Subscription Click Listener
            subscriptionInfoBinding.manageButton.setOnClickListener(
                ManageSubscriptionClickListener(this@SubscriptionDetailFragment)
            )
            // Voucher Click Listener
            voucherBinding.redeemButton.setOnClickListener {
                voucherBinding.voucherCodeInput.hideKeyboard()
                // The raw input text is sent untrimmed, so "  ABC " reaches the view model with
                // its spaces.
                viewModel.handleIntent(SubscriptionDetailIntent.ClickRedeemCode(voucherBinding.voucherCodeInput.text.toString()))
            }
            recyclerView.apply {
                // With nested scrolling off and a layout manager that refuses vertical scrolling,
                // the voucher list never scrolls its own content.
                ViewCompat.setNestedScrollingEnabled(this, false)
                layoutManager = object : LinearLayoutManager(context) {
                    override fun canScrollVertically(): Boolean = false
                }
                adapter = voucherAdapter
            }
            voucherBinding.voucherCodeInput.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                    // The button is enabled only when the input has at least one non-whitespace
                    // character: "" or "   " disables it, and " A" enables it.
                    this@with.redeemVoucherBinding.redeemButton.isEnabled = !(text.isNullOrBlank())
                }

                override fun afterTextChanged(editable: Editable?) {
                }
            })
            // Both observers use viewLifecycleOwner, so they stop when the view is destroyed and
            // binding becomes null.
            viewModel.viewState.observe(
                viewLifecycleOwner,
                SubscriptionDetailCallback(this@SubscriptionDetailFragment, 6)
            )
            viewModel.effect.observe(
                viewLifecycleOwner,
                SubscriptionDetailCallback(this@SubscriptionDetailFragment, 0)
            )
        }
    }

    /**
     * Hides the terms text and returns early when not visible. Otherwise it builds a spannable
     * from the HTML string resource, with links drawn bold and underlined. Note that drawing reads
     * the fragment's own binding field, not the binding parameter.
     */
    fun bindTermsAndCondition(binding: FragmentSubscriptionDetailBinding, isVisible: Boolean) {
        binding.tvTermsAndCondition.visibility = if (isVisible) View.VISIBLE else View.GONE
        if (!isVisible) return

        val spannableString = ContextCompat.getString(binding.root.context, R.string.subscription_terms_and_condition_info).processHtml(
            object : URLSpanListener {
                override fun updateDrawState(ds: TextPaint) {
                    ds.typeface = ResourcesCompat.getFont(
                        this@SubscriptionDetailFragment.binding!!.root.context,
                        R.font.nunito_sans_bold
                    )
                    ds.isUnderlineText = true
                }

                // The tapped url is ignored: any link in the text opens the terms bottom sheet.
                override fun onClick(url: String) {
                    SubscriptionTermsAndConditionBottomSheet()
                        .show(parentFragmentManager, "SubscriptionTermsAndConditionBottomSheet")
                }
            }
        )

        binding.tvTermsAndCondition.apply {
            text = spannableString
            // Without LinkMovementMethod, taps on the URL spans are not delivered to onClick.
            movementMethod = LinkMovementMethod.getInstance()
        }
    }

    /**
     * Must run in a coroutine and only for an OnSubscribeSuccess effect, because any other effect
     * type makes the cast throw. After subscriptionDelay it clears the package selection and
     * queues a success toast. It then sends the user to the home tab of the main screen. The view
     * must still exist once the delay ends, or binding!! throws.
     */
    internal suspend fun renderSubscribeSuccess(effect: SubscriptionDetailEffect) {
        val success = effect as SubscriptionDetailEffect.OnSubscribeSuccess
        delay(success.result.subscriptionDelay)
        // Lowercased with Locale.ROOT so the result doesn't depend on the device locale. For
        // example, "Premium" becomes "premium" in the plan title.
        val packageName = success.result.packageItem.name.lowercase(Locale.ROOT)
        binding!!.packageListView.unselectSubscriptionPackage()
        // Toasts are shown shortly after being posted to the toast handler
        IDNToast.handler.postDelayed(
            ToastRunnable(
                getString(R.string.subscription_success_subscribed),
                IDNTooltip.Status.SUCCESS,
                IDNSnackBar.Duration.LONG,
                {
                    setTitle(getString(R.string.subscription_success_plan, packageName))
                    setDismissible(true)
                    setBottomMargin(100.dpToPx())
                }
            ),
            50L
        )
        // A Fragment is not a KoinComponent, so an anonymous KoinComponent is used to reach
        // inject(). Reading .router resolves the lazy injection immediately.
        val mainRouter = object : KoinComponent {
            val router: IMainRouter by inject()
        }.router
        mainRouter.apply {
            selectTab(MainTab.HOME)
            openMain(requireContext(), true)
        }
    }

    companion object {
        /**
         * Shows exactly one of the content view and the loading view: loading hides the content,
         * and not loading hides the spinner.
         */
        fun updateLoadingState(binding: FragmentSubscriptionDetailBinding, isLoading: Boolean) {
            binding.vSubscriptionDetail.visibility = if (!isLoading) View.VISIBLE else View.GONE
            binding.vLoading.visibility = if (isLoading) View.VISIBLE else View.GONE
        }
    }
}
