package media.idn.live.presentation.gift

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import com.faltenreich.skeletonlayout.recyclerview.SkeletonRecyclerView
import com.google.android.material.sidesheet.SideSheetDialog
import com.google.android.material.tabs.TabLayout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import media.idn.core.extension.loadLottie
import media.idn.core.extension.shimmerloading.ShimmerCornerRadius
import media.idn.core.extension.shimmerloading.shimmerView
import media.idn.core.presentation.widget.IDNSnackBar
import media.idn.core.presentation.widget.SideSheetDialogManager
import media.idn.core.util.IDNFileDownloader
import media.idn.core.util.sidesheet.SideSheetLifecycleOwner
import media.idn.domain.interactor.live.LiveChatSession
import media.idn.domain.model.virtualGift.GiftCategoryType
import media.idn.domain.model.virtualGift.VirtualGift
import media.idn.explore.util.LambdaDispatcher
import media.idn.live.R
import media.idn.live.databinding.SidesheetGiftBinding
import media.idn.live.presentation.create.permission.PermissionStateUpdater
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class GiftsSideSheet(context: Context) : SideSheetDialog(context, R.style.IDNSideSheetDialogTheme), KoinComponent {

    private lateinit var binding: SidesheetGiftBinding
    private lateinit var roomSlug: String
    private lateinit var chatSession: LiveChatSession
    private lateinit var listener: GiftSheetListener
    private var errorListener: GiftSheetErrorListener? = null

    private lateinit var adapter: GiftsAdapter
    private lateinit var shimmer: SkeletonRecyclerView

    private val lifecycleOwner by lazy { SideSheetLifecycleOwner() }
    private val viewModel by inject<GiftsViewModel>(parameters = GiftsViewModelParameters(this, 1))

    companion object {
        // Use this factory rather than the constructor, because roomSlug, chatSession and listener
        // are lateinit and are assigned only here; reading them otherwise throws
        // UninitializedPropertyAccessException.
        fun create(
            context: Context,
            roomSlug: String,
            chatSession: LiveChatSession,
            listener: GiftSheetListener,
            errorListener: GiftSheetErrorListener?,
        ): GiftsSideSheet = GiftsSideSheet(context).apply {
            this.roomSlug = roomSlug
            this.chatSession = chatSession
            this.listener = listener
            this.errorListener = errorListener
        }
    }

    /**
     * The dismiss listener is set at construction, so it is in place before show is ever called.
     */
    init {
        setOnDismissListener(GiftsSideSheetDismissListener(this))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SidesheetGiftBinding.inflate(layoutInflater)
        setContentView(binding.root)

        window?.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
        )
        // Dragging is turned off, so a swipe does not move or close the sheet.
        behavior.isDraggable = false

        binding.tierInfoView.setOnClickListener(GiftsSideSheetClickListener(this, 0))
        adapter = GiftsAdapter(AdapterCallback(this, 1))
        binding.rvGifts.adapter = adapter
        shimmer = binding.rvGifts.shimmerView(
            shimmerCornerRadius = ShimmerCornerRadius.CORNER_RADIUS_8,
            shimmerContext = context,
            layoutRes = R.layout.shimmer_item_virtual_gift,
            placeholderCount = 12,
        )

        binding.tabs.addOnTabSelectedListener(
            object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    // Tab positions are matched against enum ordinals, so the tab order in the
                    // layout must follow the GiftCategoryType declaration order. A null tab or any
                    // other position is ignored.
                    when (tab?.position) {
                        GiftCategoryType.REGULAR.ordinal -> {
                            viewModel.handleIntent(GiftsIntent.ChangeGiftType(GiftCategoryType.REGULAR))
                        }
                        GiftCategoryType.EXCLUSIVE.ordinal -> {
                            viewModel.handleIntent(GiftsIntent.ChangeGiftType(GiftCategoryType.EXCLUSIVE))
                        }
                    }
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                }

                // Reselecting the current tab sends no intent, so the list is not reloaded.
                override fun onTabReselected(tab: TabLayout.Tab?) {
                }
            },
        )
        binding.cardView.setOnClickListener(GiftsSideSheetClickListener(this, 1))

        binding.errorView.configureButton(
            text = context.getString(R.string.retry),
            callback = GiftsSideSheetCallback(this, 2),
        )

        viewModel.state.observe(lifecycleOwner) { GiftsSideSheetCallback(this, 1).invoke(it) }
        viewModel.error.observe(lifecycleOwner) { GiftsSideSheetCallback(this, 0).invoke(it) }
    }

    override fun show() {
        // The sheet is registered with the manager before it is displayed.
        SideSheetDialogManager.register(this)
        super.show()
    }

    private fun showSnackBar(message: String) {
        IDNSnackBar
            .makeErrorWithDefaults(
                contentView = window!!.decorView,
                message = message,
                callback = PermissionStateUpdater(10),
            ).show()
    }

    private fun setLoading(isLoading: Boolean) {
        // Turning loading off does not restore the error view or the tabs hidden here.
        if (isLoading) {
            shimmer.d()
            binding.errorView.visibility = View.GONE
            binding.tabs.visibility = View.GONE
        } else if (shimmer.b.adapter == shimmer.d) {
            shimmer.c()
        }
    }

    private suspend fun downloadGiftFile(
        gift: GiftsDataView.Gift,
        url: String,
    ) {
        // Rive gifts go through the downloader's cache; every other type is loaded as Lottie.
        if (gift.type == VirtualGift.Type.RIVE) {
            IDNFileDownloader.downloadOrGetCache(
                context,
                url,
                GiftsSideSheetCallback(this, 3),
                LambdaDispatcher(11, this, gift),
            )
        } else {
            val result = context.loadLottie(url)
            when {
                result.isFailure -> {
                    // Switches to Main because the error path shows a snackbar on the dialog
                    // window.
                    withContext(Dispatchers.Main) { handleGiftError(gift, result.exceptionOrNull()) }
                }
                else -> {
                    viewModel.sendHighlightedGift()
                }
            }
        }
    }

    private fun handleGiftError(
        gift: GiftsDataView.Gift,
        throwable: Throwable?,
    ) {
        // The listener is told first, then the user sees the snackbar, then the highlighted gift
        // is cleared.
        errorListener?.onGiftError(viewModel.toVirtualGift(gift), throwable)
        showSnackBar(context.getString(R.string.render_rive_failed_lottie))
        viewModel.clearHighlightedGift()
    }
}
