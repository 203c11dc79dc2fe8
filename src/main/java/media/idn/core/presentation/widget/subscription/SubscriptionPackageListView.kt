/*
 * Shows a horizontal list of subscription packages with a subscribe button, and routes every user
 * action through a shared view model instead of acting on it here. Clicks on an item or on the
 * button become intents sent to the view model; state updates from it refill the adapter and
 * toggle the button's progress indicator; one-off effects are forwarded to the optional listener
 * or shown as an error snackbar. The view model is resolved lazily from the hosting activity on
 * first access, so the view must be inflated with a FragmentActivity context. A one-shot layout
 * listener sizes the items so they share the view's width once both the width and the items are
 * known.
 */
package media.idn.core.presentation.widget.subscription

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import media.idn.core.R
import media.idn.core.databinding.ViewSubscriptionBinding
import media.idn.core.presentation.widget.IDNSnackBar
import media.idn.core.presentation.widget.IDNTooltip
import media.idn.core.presentation.widget.live.carousel.ViewLifecycleOwner

internal class SubscriptionPackageListView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    private val binding: ViewSubscriptionBinding = ViewSubscriptionBinding.inflate(
        LayoutInflater.from(context)
    ).also { addView(it.root) }

    private val lifecycleOwner = ViewLifecycleOwner()
    private val adapter = SubscriptionAdapter()
    private val viewModelDelegate = ViewModelDelegate()

    /**
     * Resolved on first read, which happens during init when the observers are attached, so a
     * non-activity context fails at construction.
     */
    private val viewModel: SubscriptionPackageViewModel by viewModelDelegate

    internal var listener: ISubscriptionPurchaseListener? = null

    init {
        val typedArray = context.obtainStyledAttributes(
            attrs, R.styleable.SubscriptionPackageListView, 0, 0
        )
        // Styleable index 0 is read as a boolean defaulting to false, then the array is recycled
        // because it must not be used afterwards.
        setFollowSystemTheme(likeFollowSystemTheme = typedArray.getBoolean(0, false))
        typedArray.recycle()

        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager =
            LinearLayoutManager(binding.recyclerView.context, LinearLayoutManager.HORIZONTAL, false)

        with(binding.recyclerView) {
            // Guards against stacking a second spacing decoration, which would double the gaps
            // between items.
            if (itemDecorationCount == 0) {
                addItemDecoration(
                    SubscriptionItemDecoration(
                        this.context,
                        R.dimen.horizontal_spacing_medium_half
                    )
                )
            }
        }

        binding.subscribeButton.setOnClickListener {
            viewModel.handleIntent(SubscriptionPackageIntent.SubmitSubscription)
        }

        adapter.clickListener = object : ISubscriptionPackageListener {
            override fun onClick(item: SubscriptionPackageDataView) {
                viewModel.handleIntent(SubscriptionPackageIntent.ClickSubscriptionPackage(item))
            }
        }

        binding.recyclerView.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {

                val recyclerView = binding.recyclerView
                val itemCount = adapter.itemCount

                // Until the list has a measured width and at least one item, the listener stays
                // attached and runs again on later layout passes.
                if (recyclerView.width > 0 && itemCount > 0) {
                    val view = binding.root

                    if (adapter.itemWidth <= 0 && itemCount != 0) {
                        // Split the root width evenly among all items, leaving spacing around each
                        val spacing = view.context.resources.getDimensionPixelSize(
                            R.dimen.horizontal_spacing_medium_half
                        ) * (itemCount + 1)
                        // Integer division drops the remainder; for example a 1000 px root, 8 px
                        // spacing and 3 items give (1000 - 8 * 4) / 3 = 322 px each.
                        val itemWidth = (view.width - spacing) / itemCount
                        adapter.itemWidth = itemWidth
                        // Rebinding the existing rows applies the new width to items that were
                        // already laid out with the old one.
                        adapter.notifyItemRangeChanged(
                            0,
                            itemCount
                        )
                    }
                    // Removed once the item width has been computed or was already set, so item
                    // widths are not recalculated when the view is resized later.
                    recyclerView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            }
        })

        // Each new state replaces the whole list and shows progress on the button only while a
        // purchase is loading.
        viewModel.viewState.observe(lifecycleOwner) {
            adapter.submitList(it.subscriptionPackages)
            setLoading(it.status is SubscriptionPackageViewState.Status.PurchaseLoading)
        }

        viewModel.effect.observe(lifecycleOwner) {
            // When no listener is set, every effect except the purchase error is silently dropped.
            when (it) {
                is SubscriptionPackageEffect.ClickSubscriptionPackage -> {
                    listener?.onClose()
                }

                is SubscriptionPackageEffect.NoPackageSelected -> {
                    listener?.onCancel()
                }

                is SubscriptionPackageEffect.SubscriptionSuccess -> {
                    listener?.onPurchaseResult(it.data)
                }

                is SubscriptionPackageEffect.OnBuyClicked -> {
                    listener?.onPackageChanged(it.selectedPackage)
                }

                is SubscriptionPackageEffect.LoginRequired -> {
                    listener?.onPackageSelected(it.item)
                }

                is SubscriptionPackageEffect.PurchaseError -> {
                    val title = context.getString(R.string.active_subscription)
                    val message = context.getString(R.string.error_verify_subscribed)

                    IDNSnackBar.makeSnackBarWithDefaults(
                        binding.root,
                        IDNTooltip.Status.ERROR,
                        message
                    ) { title }.show()
                }
            }
        }
    }

    private fun setFollowSystemTheme(likeFollowSystemTheme: Boolean) {
        val followSystemTheme = if (likeFollowSystemTheme) {
            binding.messageText.setTextColor(context.getColor(R.color.CoolGray100))
            true
        } else {
            false
        }
        // Items become selectable only when the attribute was true, which also switches the
        // message text colour.
        adapter.selectable = followSystemTheme

    }

    internal fun submitData(list: List<SubscriptionPackageDataView>?) {
        viewModel.handleIntent(SubscriptionPackageIntent.SubmitData(list))
    }

    internal fun setToIdle() {
        viewModel.handleIntent(SubscriptionPackageIntent.SetToIdle)
    }

    internal fun unselectSubscriptionPackage() {
        viewModel.handleIntent(SubscriptionPackageIntent.UnselectSubscriptionPackage)
    }

    /**
     * Also called for every state update, so a manual call is overwritten by the next state.
     */
    internal fun setLoading(loading: Boolean) {
        binding.subscribeButton.isInProgress = loading
    }
}
