/*
 * Shows one article as a non-scrolling preview card, filled from the shared container view model
 * at the page index in its arguments. Touches on the content list go through a GestureDetector.
 * Mostly vertical drags set releasePending and send each scroll distance to the parent under
 * "REQ_KEY_DETAIL_PREVIEW"; the release that follows sends KEY_ON_RELEASE_TOUCH. Taps send
 * "REQ_KEY_DETAIL_PREVIEW_CLICK" with the card width. setLoading switches between shimmer
 * placeholders and live touch handling.
 */
package media.idn.news.presentation.detail.preview

import android.os.Bundle
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.shape.CornerFamily
import media.idn.news.R
import media.idn.news.databinding.FragmentNewsDetailPreviewBinding
import media.idn.news.presentation.detail.preview.adapter.NewsDetailPreviewContentAdapter
import media.idn.news.presentation.detail.preview.container.NewsDetailPreviewContainerStatus
import media.idn.news.presentation.detail.view.content.DetailAuthorDataView
import media.idn.news.presentation.detail.view.content.DetailCoverDataView
import media.idn.news.presentation.detail.view.content.DetailTitleDataView
import media.idn.news.presentation.detail.preview.container.NewsDetailPreviewContainerViewModel
import kotlin.math.abs

class NewsDetailPreviewFragment : Fragment() {
    private var _binding: FragmentNewsDetailPreviewBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!

    /**
     * Built on first use by NewsDetailPreviewLazyProvider with kind 0; the cast throws if the
     * provider returns another type.
     */
    private val sharedContainerViewModel by lazy {
        NewsDetailPreviewLazyProvider(this, 0).invoke() as NewsDetailPreviewContainerViewModel
    }

    /**
     * Built on first use by NewsDetailPreviewLazyProvider with kind 1 and set as the recycler's
     * adapter in onViewCreated.
     */
    private val contentAdapter by lazy {
        NewsDetailPreviewLazyProvider(this, 1).invoke() as NewsDetailPreviewContentAdapter
    }

    // Disable vertical scroll for preview
    private val disableScrollLayoutManager = object : LinearLayoutManager(context) {
        override fun canScrollVertically() = false
    }

    /**
     * Only observes events. onInterceptTouchEvent returns false, so the RecyclerView and its
     * children still get every touch, and both callbacks pass the event to handleTouchEvent.
     */
    private val itemTouchListener = object : RecyclerView.OnItemTouchListener {
        override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
            handleTouchEvent(e)
            return false
        }

        override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
            handleTouchEvent(e)
        }

        override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) = Unit
    }

    /**
     * Acts only while the list view is pressed. On release it performs the click and reports it
     * unless a vertical drag is pending, then returns false so normal touch handling continues.
     */
    private val touchListener = View.OnTouchListener { v, event ->
        if (v.isPressed) when (event.action) {
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                v.performClick()
                if (!releasePending) parentFragmentManager.setFragmentResult(
                    "REQ_KEY_DETAIL_PREVIEW_CLICK",
                    bundleOf("KEY_WIDTH" to binding.root.width)
                )
            }
        }
        false
    }

    // Set while a vertical scroll is in progress, cleared when the touch is released
    private var releasePending = false
    /**
     * Created in onViewCreated only when a context is available; handleTouchEvent uses it without
     * a check.
     */
    private lateinit var gestureDetector: GestureDetector

    /**
     * While loading, the shimmer placeholder is shown and every block's shimmer is started, and
     * the list has no touch listeners, so no drag or click results reach the parent.
     */
    fun setLoading(isLoading: Boolean) {
        binding.shimmerBinding.root.isVisible = isLoading
        if (isLoading) {
            binding.shimmerBinding.apply {
                tvHeadline.startContainerShimmer()
                flexLayoutImageContainer.startContainerShimmer()
                headerAuthor.root.startContainerShimmer()
                headerDate.root.startContainerShimmer()
                flexboxKeywords.root.startContainerShimmer()
                flexboxLayoutTags.root.startContainerShimmer()
                flexboxLayout.root.startContainerShimmer()
                flexboxLayoutBuyButton.root.startContainerShimmer()
                signCampaignContainer.startContainerShimmer()
                photoCardContainer.startContainerShimmer()
                photoGalleryHeaderAuthor.root.startContainerShimmer()
                rvCarousel.root.startContainerShimmer()
                rvFeatured.root.startContainerShimmer()
                rvAuthor.root.startContainerShimmer()
                rvArticle.root.startContainerShimmer()
                recommendedKeywords.startContainerShimmer()
            }
        }

        binding.detailBinding.recycler.run {
            if (isLoading) {
                setOnTouchListener(null)
                removeOnItemTouchListener(itemTouchListener)
            } else {
                setOnTouchListener(touchListener)
                // Removing before adding keeps a single registration, because every view-state
                // update calls setLoading(false) again.
                removeOnItemTouchListener(itemTouchListener)
                addOnItemTouchListener(itemTouchListener)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The layout is inflated without attaching to the container, as the fragment framework
        // adds the returned root itself.
        _binding = FragmentNewsDetailPreviewBinding.bind(
            inflater.inflate(R.layout.fragment_news_detail_preview, container, false)
        )
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The item listener is detached while the binding is still set, before the binding is
        // cleared.
        binding.detailBinding.recycler.removeOnItemTouchListener(itemTouchListener)
        _binding = null
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        val hiddenBinding = binding.detailBinding

        // INVISIBLE hides the back and share icons but keeps their layout space.
        hiddenBinding.ivBackAction.visibility = View.INVISIBLE
        hiddenBinding.ivShareAction.visibility = View.INVISIBLE

        context?.let { context ->
            gestureDetector = GestureDetector(
                context,
                ScrollGestureListener()
            )

            // Round the card's top corners
            val cardView = binding.detailBinding.cardView
            cardView.elevation = 0f

            val cornerPx = resources.getDimension(R.dimen.dp_16)

            // Material 1.12 wraps the card's shape drawable in an inset drawable, so the shape is
            // set on the card itself.
            cardView.shapeAppearanceModel = cardView.shapeAppearanceModel.toBuilder()
                .setTopLeftCorner(CornerFamily.ROUNDED, cornerPx)
                .setTopRightCorner(CornerFamily.ROUNDED, cornerPx)
                .build()

            // Setup content list
            val rv = hiddenBinding.recycler
            // The list sizes to its content and cannot scroll on its own; vertical drags are only
            // reported to the parent.
            rv.layoutManager = disableScrollLayoutManager
            rv.adapter = contentAdapter

            // These registrations are the starting state; setLoading later removes or re-adds them
            // as the loading status changes.
            rv.setOnTouchListener(touchListener)
            rv.addOnItemTouchListener(itemTouchListener)
        }

        // The page shows the card at its own position, as placeholders while the container loads.
        sharedContainerViewModel.viewState.observe(viewLifecycleOwner) { state ->
            setLoading(state.status == NewsDetailPreviewContainerStatus.Loading)
            // setLoading has already run. A position past the end of dataViews, or a page without
            // a general section, leaves the current list unchanged.
            val position = requireArguments().getInt("position")
            val page = state.dataViews.getOrNull(position) ?: return@observe
            val general = page.generalSection ?: return@observe
            // The rows are cover, title and author headers followed by the page's content rows;
            // with no content section only the three headers are shown.
            contentAdapter.submitList(
                listOf(
                    DetailCoverDataView(coverUrl = general.cover, coverCaption = general.caption),
                    DetailTitleDataView(
                        general.category.slug,
                        general.category.name,
                        general.releaseDate,
                        general.title,
                        general.excerpt,
                        general.isAdult,
                    ),
                    DetailAuthorDataView(avatar = general.author.avatar, name = general.author.name, userId = general.author.uuid),
                ) + page.contentSection?.contents.orEmpty()
            )
        }
    }

    /**
     * Receives every event the item touch listener sees on the list.
     */
    fun handleTouchEvent(
        event: MotionEvent
    ) {
        // The detector sees each event first, so onScroll can set releasePending before the
        // ACTION_UP / ACTION_CANCEL check below.
        gestureDetector.onTouchEvent(event)

        when (event.action) {
            // Only the release after a vertical drag sends KEY_ON_RELEASE_TOUCH, with the preview
            // width the container scales against. Plain taps leave the container's paging state
            // unchanged.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> if (releasePending) {
                releasePending = false

                parentFragmentManager.setFragmentResult(
                    "REQ_KEY_DETAIL_PREVIEW",
                    bundleOf("KEY_ON_RELEASE_TOUCH" to true, "KEY_WIDTH" to binding.root.width)
                )
            }
        }
    }

    inner class ScrollGestureListener :
        GestureDetector.SimpleOnGestureListener() {
        /**
         * e1 can be null when the detector missed the gesture's down event; such scrolls are not
         * reported.
         */
        override fun onScroll(
            e1: MotionEvent?,
            e2: MotionEvent,
            distanceX: Float,
            distanceY: Float
        ): Boolean {
            if (e1 == null) return false

            // Only mostly vertical moves count. For example, distanceY 12 and distanceX 5 is
            // reported, while 4 and 9 is not. distanceY is the change since the previous scroll
            // callback and is sent as is.
            if (abs(distanceY) > abs(distanceX)) {
                releasePending = true

                parentFragmentManager.setFragmentResult(
                    "REQ_KEY_DETAIL_PREVIEW",
                    bundleOf(
                        "KEY_SCROLL" to distanceY,
                        "KEY_WIDTH" to binding.root.width
                    )
                )
            }

            // The result goes back through gestureDetector.onTouchEvent, which handleTouchEvent
            // ignores, so returning true has no effect on touch dispatch.
            return true
        }

        /**
         * Reports the tap with the card width; the touch listener can send the same result on that
         * release too.
         */
        override fun onSingleTapUp(e: MotionEvent): Boolean {
            parentFragmentManager.setFragmentResult(
                "REQ_KEY_DETAIL_PREVIEW_CLICK",
                bundleOf("KEY_WIDTH" to binding.root.width)
            )
            return super.onSingleTapUp(e)
        }
    }

    companion object
}
