/*
 * Shows a live room's virtual gifts in a non-draggable, full-screen Material side sheet that feeds
 * user actions into GiftsViewModel as intents. Instances come from create(), which fills the room
 * slug, chat session and listeners that the injected view model needs. onCreate inflates the
 * layout, turns tab, card, button and list taps into intents or numbered listener objects, and
 * observes the view model's state and effect through a SideSheetLifecycleOwner. Before a gift is
 * sent, its animation file is downloaded or loaded, and a failure goes to the error listener, a
 * snack bar and the view model.
 */
package media.idn.live.presentation.gift

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import com.faltenreich.skeletonlayout.Skeleton
import com.google.android.material.sidesheet.SideSheetDialog
import com.google.android.material.tabs.TabLayout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import media.idn.core.extension.loadLottieComposition
import media.idn.core.extension.shimmerloading.ShimmerCornerRadius
import media.idn.core.extension.shimmerloading.createShimmer
import media.idn.core.presentation.widget.IDNSnackBar
import media.idn.core.presentation.widget.SideSheetDialogManager
import media.idn.core.util.IDNFileDownloader
import media.idn.core.util.sidesheet.SideSheetLifecycleOwner
import media.idn.domain.interactor.live.LiveChatSession
import media.idn.domain.model.virtualGift.GiftCategoryType
import media.idn.domain.model.virtualGift.VirtualGift
import media.idn.live.R
import media.idn.live.databinding.SidesheetGiftBinding
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

class GiftsSideSheet(context: Context) : SideSheetDialog(context, R.style.IDNSideSheetDialogTheme), KoinComponent {

    internal lateinit var binding: SidesheetGiftBinding
    private lateinit var roomSlug: String
    private lateinit var chatSession: LiveChatSession
    internal lateinit var listener: GiftSheetListener
    internal var errorListener: GiftSheetErrorListener? = null

    internal lateinit var adapter: GiftsAdapter
    private lateinit var shimmer: Skeleton

    private val lifecycleOwner by lazy { SideSheetLifecycleOwner() }
    /**
     * Koin's inject is lazy, so parametersOf reads roomSlug and chatSession on first access;
     * onCreate touches viewModel, so both lateinit fields must be set first or the read throws
     * UninitializedPropertyAccessException.
     */
    internal val viewModel by inject<GiftsViewModel> { parametersOf(roomSlug, chatSession) }

    companion object {
        /**
         * The plain constructor leaves the lateinit fields unset, so this factory is the way to
         * build a usable sheet.
         */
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
        behavior.isDraggable = false

        binding.tierInfoView.setOnClickListener(GiftsSideSheetClickListener(this, 0))
        // The clicked item is ignored; only its position reaches the view model as SelectGift.
        adapter = GiftsAdapter { _, index -> viewModel.handleIntent(GiftsIntent.SelectGift(index)) }
        binding.recyclerView.adapter = adapter
        shimmer = binding.recyclerView.createShimmer(
            ShimmerCornerRadius.CORNER_RADIUS_8,
            context,
            R.layout.item_gift_shimmer,
        )

        binding.tabLayout.addOnTabSelectedListener(
            object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    // Tab positions are matched against enum ordinals, so tab order must follow
                    // GiftCategoryType's declaration order: if REGULAR is declared first, tab 0
                    // sends ChangeGiftType(REGULAR). Any other position, or a null tab, sends
                    // nothing.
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

                override fun onTabReselected(tab: TabLayout.Tab?) {
                }
            },
        )
        binding.cardView.setOnClickListener(GiftsSideSheetClickListener(this, 1))

        binding.emptyView.configureButton(
            text = context.getString(R.string.idn_coming_soon_info_button),
            onClick = { GiftsSideSheetCallback(this, 2).invoke(it) },
        )

        // State and effect are both observed through the sheet's own lifecycle owner, so updates
        // arrive only while that owner is active.
        viewModel.viewState.observe(lifecycleOwner) { GiftsSideSheetCallback(this, 1).invoke(it) }
        viewModel.effect.observe(lifecycleOwner) { GiftsSideSheetCallback(this, 0).invoke(it) }
    }

    override fun show() {
        // The sheet is registered with the manager before it is actually shown.
        SideSheetDialogManager.register(this)
        super.show()
    }

    internal fun showSnackBar(message: String) {
        IDNSnackBar
            .makeErrorWithDefaults(
                view = window!!.decorView,
                message = message,
            ) {}.show()
    }

    /**
     * Passing true shows the skeleton and hides the empty view and tabs; passing false only swaps
     * the skeleton back when it is showing and leaves those views hidden.
     */
    internal fun setLoading(isLoading: Boolean) {
        if (isLoading) {
            shimmer.showSkeleton()
            binding.emptyView.visibility = View.GONE
            binding.tabLayout.visibility = View.GONE
        } else if (shimmer.isSkeleton()) {
            shimmer.showOriginal()
        }
    }

    internal suspend fun downloadGiftFile(
        gift: GiftsDataView.Gift,
        url: String,
    ) {
        // Rive files go through the downloader's cache with success and error callbacks; all other
        // types are loaded as a Lottie composition that returns a Result.
        if (gift.type == VirtualGift.Type.RIVE) {
            IDNFileDownloader.downloadOrGetCache(
                context,
                url,
                { GiftsSideSheetCallback(this, 3).invoke(it) },
                { handleGiftError(gift, it) },
            )
        } else {
            val result = context.loadLottieComposition(url)
            when {
                result.isFailure -> {
                    // The error path shows a snack bar, so it is moved onto the main thread.
                    withContext(Dispatchers.Main) { handleGiftError(gift, result.exceptionOrNull()) }
                }
                else -> {
                    // On a successful Lottie load the highlighted gift is sent directly; on the
                    // Rive path, success is handled by the download callback.
                    viewModel.sendHighlightedGift()
                }
            }
        }
    }

    private fun handleGiftError(
        gift: GiftsDataView.Gift,
        throwable: Throwable?,
    ) {
        // The gift is converted back to a domain VirtualGift for the listener, and the throwable
        // may be null when the Result carries no exception.
        errorListener?.onGiftError(GiftsViewModel.toVirtualGift(gift), throwable)
        showSnackBar(context.getString(R.string.common_something_wrong_video_scren_descriptions))
        viewModel.selectHighlightedGift()
    }
}
