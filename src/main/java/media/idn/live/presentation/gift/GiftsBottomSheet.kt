/*
 * Presents a bottom sheet of gifts for a live room, backed by a GiftsViewModel built from roomSlug
 * and chatSession. Taps on tabs, gifts, the balance section and the empty-view button become
 * GiftsIntent values. The observed view state drives the shimmer, tabs, list, tier info and
 * balance. One-off GiftsEffect values trigger listener calls, snackbars and dismissal. When a gift
 * with an animation is picked, its Rive file is downloaded or taken from cache, or its Lottie file
 * is loaded, and the highlighted gift is sent only once that succeeds. Failures go to
 * errorListener and a snackbar.
 */
package media.idn.live.presentation.gift

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.faltenreich.skeletonlayout.Skeleton
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.tabs.TabLayout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import media.idn.core.extension.dpToPx
import media.idn.core.extension.loadLottieComposition
import media.idn.core.extension.shimmerloading.ShimmerCornerRadius
import media.idn.core.extension.shimmerloading.createShimmer
import media.idn.core.presentation.widget.IDNSnackBar
import media.idn.core.util.IDNFileDownloader
import media.idn.core.extension.number.formatNumber
import media.idn.domain.interactor.live.LiveChatSession
import media.idn.domain.model.virtualGift.GiftCategoryType
import media.idn.domain.model.virtualGift.VirtualGift
import media.idn.live.R
import media.idn.live.databinding.BottomsheetGiftBinding
import media.idn.live.presentation.widget.gift.GiftItemViewHolder
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class GiftsBottomSheet : BottomSheetDialogFragment() {
    /**
     * The parameters are read when viewModel is first used in onViewCreated, so roomSlug and
     * chatSession must already be set by then. They are plain properties, not fragment arguments.
     */
    private val viewModel by viewModel<GiftsViewModel> { parametersOf(roomSlug, chatSession) }

    private var _binding: BottomsheetGiftBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!

    private lateinit var adapter: GiftsAdapter
    private lateinit var shimmer: Skeleton

    var roomSlug: String? = null
    var chatSession: LiveChatSession? = null
    var listener: GiftSheetListener? = null
    var errorListener: GiftSheetErrorListener? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        super.onCreateDialog(savedInstanceState).apply {
            with(this as BottomSheetDialog) {
                // Peek height and maximum width are both 389dp.
                behavior.peekHeight = 389.dpToPx()
                behavior.maxWidth = 389.dpToPx()
            }
        }

    private fun showSnackBar(message: String) {
        IDNSnackBar.makeErrorWithDefaults(
            view = dialog?.window!!.decorView,
            message = message,
        ) {}.show()
    }

    private fun checkGiftFile(gift: GiftsDataView.Gift, url: String) {
        lifecycleScope.launch(Dispatchers.IO) {
            if (gift.type == VirtualGift.Type.RIVE) {
                // If the fragment is detached, the coroutine ends quietly, with nothing sent and
                // no error reported.
                val context = context ?: return@launch
                IDNFileDownloader.downloadOrGetCache(
                    context,
                    url,
                    { viewModel.sendHighlightedGift() },
                    { handleGiftError(gift, it) },
                )
                // Returning here keeps a Rive gift from also going through the Lottie path below.
                return@launch
            }
            // Lottie files are loaded here; a missing context counts as a failure
            val result = context?.loadLottieComposition(url)
            // A null result, which means there was no context, counts as a failure, and its
            // exception is then null.
            if (result?.isSuccess == true) {
                viewModel.sendHighlightedGift()
            } else {
                // Switches to the main thread because the error path shows a snackbar and calls
                // the listener.
                withContext(Dispatchers.Main) {
                    handleGiftError(gift, result?.exceptionOrNull())
                }
            }
        }
    }

    /**
     * Converts the gift to a VirtualGift for errorListener, shows the generic error snackbar, then
     * calls selectHighlightedGift on the view model.
     */
    private fun handleGiftError(gift: GiftsDataView.Gift, exception: Throwable?) {
        viewModel.run {
            val virtualGift = GiftsViewModel.toVirtualGift(gift)
            errorListener?.onGiftError(virtualGift, exception)
            showSnackBar(getString(R.string.common_something_wrong_video_scren_descriptions))
            viewModel.selectHighlightedGift()
        }
    }

    /**
     * Hiding the shimmer does not restore the tabs or the empty view; the state observer sets both
     * right after this call.
     */
    private fun setShimmerVisible(shouldShow: Boolean) {
        with(binding) {
            if (shouldShow) {
                shimmer.showSkeleton()
                emptyView.isVisible = false
                tabLayout.isVisible = false
            } else {
                // The guard keeps showOriginal from running again on every non-loading state.
                if (shimmer.isSkeleton()) {
                    shimmer.showOriginal()
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = BottomsheetGiftBinding.bind(inflater.inflate(R.layout.bottomsheet_gift, container, false))
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment does not hold the destroyed view hierarchy.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            giftTierInfo.setOnClickListener {
                viewModel.handleIntent(GiftsIntent.ClickBalanceSection)
            }

            // Only the index is sent; the view model resolves which gift it refers to.
            adapter = GiftsAdapter { _, index ->
                viewModel.handleIntent(GiftsIntent.SelectGift(index))
            }

            with(recyclerView) {
                // The qualified reference is needed because a bare adapter inside
                // with(recyclerView) resolves to the RecyclerView's own property.
                adapter = this@GiftsBottomSheet.adapter
            }

            shimmer = recyclerView.createShimmer(
                ShimmerCornerRadius.CORNER_RADIUS_8,
                requireContext(),
                R.layout.item_gift_shimmer,
            )

            tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                // Tab positions are matched against enum ordinals, so the tab order must follow
                // GiftCategoryType's declaration order; any other position is ignored.
                override fun onTabSelected(tab: TabLayout.Tab?) = when (tab?.position) {
                    GiftCategoryType.REGULAR.ordinal -> viewModel.handleIntent(GiftsIntent.ChangeGiftType(GiftCategoryType.REGULAR))
                    GiftCategoryType.EXCLUSIVE.ordinal -> viewModel.handleIntent(GiftsIntent.ChangeGiftType(GiftCategoryType.EXCLUSIVE))
                    else -> {}
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {}

                override fun onTabReselected(tab: TabLayout.Tab?) {}
            })

            cardOneDiamond.setOnClickListener {
                viewModel.handleIntent(GiftsIntent.ClickBalanceSection)
            }
            emptyView.configureButton(text = getString(R.string.idn_coming_soon_info_button), onClick = { viewModel.handleIntent(GiftsIntent.Refresh) })


            viewModel.viewState.observe(viewLifecycleOwner) { state ->
                setShimmerVisible(state.status == GiftsViewState.Status.Loading)
                // While a gift is being sent, the sheet cannot be cancelled by back or by an
                // outside tap.
                isCancelable = state.status != GiftsViewState.Status.SendingGift
                tabLayout.isVisible = state.status != GiftsViewState.Status.Loading
                // A null gift list leaves the list and the empty view as they were; an empty list
                // shows the empty view.
                state.gifts?.let {
                    adapter.submitList(it)
                    emptyView.isVisible = it.isEmpty()
                }
                giftTierInfo.bind(state.myTier, state.announcement?.text)
                // A null balance clears the text.
                tvTopGift.text = state.balance?.formatNumber()
            }

            viewModel.effect.observe(viewLifecycleOwner) {
                when (it) {
                    is GiftsEffect.CheckGiftAnimationFile -> {
                        // The listener hears about the selection before the animation file is
                        // checked.
                        listener?.onGiftSelected(GiftsViewModel.toVirtualGift(it.gift))
                        // The large animation is preferred and the small one is the fallback; with
                        // neither, the gift is sent without loading any file.
                        val url = it.gift.animation.large ?: it.gift.animation.small
                        if (url == null) viewModel.sendHighlightedGift() else checkGiftFile(it.gift, url)
                    }

                    is GiftsEffect.SendGiftSuccess -> {
                        listener?.onSendGiftSuccess(it.transaction, it.index)
                        // The sheet closes only after the listener has received the transaction
                        // and index.
                        dismiss()
                    }

                    GiftsEffect.SendGiftError -> showSnackBar(getString(R.string.common_something_wrong_video_scren_descriptions))
                    is GiftsEffect.SendGiftConnectionError -> {
                        // A connection error is reported through onGiftSelected, not onGiftError.
                        errorListener?.onGiftSelected(it.gift)
                        showSnackBar(getString(R.string.common_something_wrong_video_scren_descriptions))
                    }

                    GiftsEffect.LoginRequired -> {
                        listener?.onLoginRequired()
                        dismiss()
                    }

                    GiftsEffect.OpenTopUpBottomSheet -> {
                        listener?.onTopUpRequested()
                        dismiss()
                    }
                }
            }
        }
    }

    companion object {

        /**
         * Sets every property before the fragment is shown, so the view model gets its parameters;
         * errorListener may be null.
         */
        fun newInstance(
            roomSlug: String,
            chatSession: LiveChatSession,
            listener: GiftSheetListener,
            errorListener: GiftSheetErrorListener?,
        ) = GiftsBottomSheet().apply {
            this.roomSlug = roomSlug
            this.chatSession = chatSession
            this.listener = listener
            this.errorListener = errorListener
        }
    }
}
