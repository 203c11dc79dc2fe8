/*
 * Hosts a horizontal pager of article previews with a grid of page indicators, driven by a view
 * model in one loop. Swipes, header taps and fragment results become intents. These come from
 * child pages and from the activity's fragment manager. The view model publishes state and one-off
 * effects, and handleState and handleEffect apply them to the views. The binding exists only
 * between onCreateView and onDestroyView, and the pager adapter is rebuilt for every new view.
 */
package media.idn.news.presentation.detail.preview.container

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import media.idn.core.extension.addFragment
import media.idn.core.extension.applyPageSpacing
import media.idn.core.extension.dpToPx
import media.idn.core.extension.inAppBrowser
import media.idn.core.extension.quizWebView
import media.idn.core.extension.runWhenReady
import media.idn.core.extension.showErrorToast
import media.idn.core.presentation.widget.recyclerView.EdgeItemSpacingDecoration
import media.idn.core.presentation.widget.recyclerView.HorizontalMarginItemDecoration
import media.idn.news.R
import media.idn.news.databinding.FragmentNewsDetailPreviewContainerBinding
import media.idn.news.presentation.detail.container.NewsDetailContainerFragment
import media.idn.news.presentation.detail.preview.container.NewsDetailPreviewContainerEffect.NavigateToHome
import media.idn.news.presentation.detail.preview.container.NewsDetailPreviewContainerEffect.NavigateToInAppBrowser
import media.idn.news.presentation.detail.preview.container.NewsDetailPreviewContainerEffect.NavigateToQuizDetail
import media.idn.news.presentation.detail.preview.container.NewsDetailPreviewContainerIntent.SelectPreviewItem
import media.idn.news.presentation.detail.preview.container.NewsDetailPreviewContainerIntent.SetCanSwipePages
import media.idn.news.presentation.detail.preview.container.NewsDetailPreviewContainerIntent.SetPageSelected
import media.idn.news.presentation.detail.preview.container.NewsDetailPreviewContainerIntent.ShowRelatedArticleBottomSheet
import media.idn.news.presentation.detail.preview.container.view.IndicatorAdapter
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class NewsDetailPreviewContainerFragment : Fragment() {

  /**
   * Koin passes this fragment's arguments Bundle, such as one built by createArguments, to the
   * view model as its constructor parameter.
   */
  private val viewModel by viewModel<NewsDetailPreviewContainerViewModel>(
    parameters = { parametersOf(arguments) }
  )

  /**
   * Created in onViewCreated for each new view, since it is bound to that view's lifecycle.
   */
  private lateinit var pagerAdapter: NewsDetailPreviewContainerAdapter
  private val indicatorAdapter by lazy { IndicatorAdapter() }

  /**
   * This is non-null only between onCreateView and onDestroyView, so any code reading it with !!
   * must run inside that window.
   */
  private var binding: FragmentNewsDetailPreviewContainerBinding? = null

  private val onPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
      val s = viewModel.currentState<NewsDetailPreviewContainerViewState>()
      // A position equal to the state's currentPos is skipped, so handleState's own setCurrentItem
      // call does not echo back as an intent. Swipes are also ignored while the state is Loading.
      if (position != s.currentPos && s.status !is NewsDetailPreviewContainerStatus.Loading) {
        viewModel.handleIntent(SetPageSelected(position))
      }
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    binding = FragmentNewsDetailPreviewContainerBinding.bind(
      inflater.inflate(R.layout.fragment_news_detail_preview_container, container, false)
    )
    return binding!!.root
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // The callback is unregistered before binding is cleared, because binding!! would throw once
    // it is null.
    binding!!.pagerView.unregisterOnPageChangeCallback(onPageChangeCallback)
    binding = null
    onBackPressedCallback.remove()

    // An empty result is posted on the activity's fragment manager so its listeners learn this
    // container's view is gone.
    activity?.supportFragmentManager?.setFragmentResult(
      "REQ_KEY_BACK_FROM_RELATED",
      bundleOf()
    )
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    pagerAdapter =
      NewsDetailPreviewContainerAdapter(childFragmentManager, viewLifecycleOwner.lifecycle)

    binding!!.apply {
      pagerView.run {
        adapter = pagerAdapter
        this.registerOnPageChangeCallback(onPageChangeCallback)

        // Page margin and offset come from dimension resources. A 24 dp edge decoration is then
        // added to the pager's inner RecyclerView, which is its first child.
        applyPageSpacing(
          pageMarginPx = resources.getDimension(
            R.dimen.articlePageTransformerPageMarginHorizontal
          ).toInt(),
          offsetPx = resources.getDimension(
            R.dimen.articlePageTransformerOffsetHorizontal
          ).toInt()
        )

        (getChildAt(0) as RecyclerView).addItemDecoration(
          EdgeItemSpacingDecoration(
            edgeSpacingPx = dpToPx(24)
          )
        )
      }

      recyclerView.run {
        adapter = indicatorAdapter

        context?.apply {
          // Ten spans mean up to ten indicator items share a row, and the eleventh starts a new
          // one.
          layoutManager = GridLayoutManager(this, 10)
          setHasFixedSize(true)
          // This guard keeps at most one margin decoration on the indicator RecyclerView.
          if (itemDecorationCount == 0) {
            addItemDecoration(
              HorizontalMarginItemDecoration(context, R.dimen.indicatorItemPadding)
            )
          }
        }
      }

      headerImageView.setOnClickListener {
        viewModel.handleIntent(NewsDetailPreviewContainerIntent.HeaderLogoClick)
      }
    }

    // The callback is registered with the view lifecycle, so it intercepts back presses only while
    // this view exists.
    activity?.onBackPressedDispatcher?.addCallback(
      owner = viewLifecycleOwner,
      onBackPressedCallback = onBackPressedCallback
    )

    childFragmentManager.setFragmentResultListener(
      "REQ_KEY_DETAIL_PREVIEW", this
    ) { key, bundle ->
      if (key != "REQ_KEY_DETAIL_PREVIEW") return@setFragmentResultListener
      val isTouchStart = bundle.getBoolean(IS_TOUCH_START_KEY, false)
      val isNestedViewPager = bundle.getBoolean(IS_NESTED_VIEW_PAGER_KEY, false)
      // Swiping stays enabled unless a touch starts inside a nested view pager. Only isTouchStart
      // = true with isNestedViewPager = true yields false. Missing keys default to false and so
      // allow swiping.
      viewModel.handleIntent(SetCanSwipePages(!isTouchStart || !isNestedViewPager))
    }

    childFragmentManager.setFragmentResultListener(
      "REQ_KEY_DETAIL_PREVIEW_CLICK", this
    ) { key, bundle ->
      if (key != "REQ_KEY_DETAIL_PREVIEW_CLICK") return@setFragmentResultListener
      // A click result missing either uuid or publisher is dropped without an intent.
      val uuid = bundle.getString(UUID_KEY) ?: return@setFragmentResultListener
      val publisher = bundle.getString(PUBLISHER_KEY) ?: return@setFragmentResultListener
      viewModel.handleIntent(SelectPreviewItem(uuid, publisher))
    }

    activity?.supportFragmentManager?.setFragmentResultListener(
      "REQ_KEY_DETAIL_CONTAINER_PAGE_CHANGED", this
    ) { key, bundle ->
      if (key != "REQ_KEY_DETAIL_CONTAINER_PAGE_CHANGED") return@setFragmentResultListener
      // getInt reads a missing position as 0, so a result without that key selects the first page.
      viewModel.handleIntent(
        intent = SetPageSelected(
          position = bundle.getInt(DetailPreviewData.POSITION_KEY),
          triggeredByNewsDetail = true
        )
      )
    }

    // Both streams are observed with the view lifecycle, so handleState and handleEffect run only
    // while binding is set.
    viewModel.state.observe(viewLifecycleOwner, Observer(::handleState))
    viewModel.effect.observe(viewLifecycleOwner, Observer(::handleEffect))
  }

  private fun handleState(state: NewsDetailPreviewContainerViewState) {
    val binding = requireNotNull(this.binding)

    // Update adapters data
    pagerAdapter.submitList(state.previewData)
    // Both adapters get the same list, so the number of indicators always matches the number of
    // pages.
    indicatorAdapter.submitList(state.previewData)

    // Set current item
    if (binding.pagerView.currentItem != state.currentPos) {
      // The pager jumps without animation, and only when it is not already on currentPos.
      binding.pagerView.setCurrentItem(state.currentPos, false)
      // The title is made visible on the first applied position change and is never hidden here
      // again.
      if (!binding.headerTitle.isVisible) binding.headerTitle.isVisible = true
    }
    // Indicator selection is refreshed on every state, even when the page did not move.
    indicatorAdapter.setSelected(state.currentPos)
  }

  private fun handleEffect(effect: NewsDetailPreviewContainerEffect) {
    // The when is exhaustive over the four effects, and the browser and quiz navigations are
    // deferred through runWhenReady.
    when (effect) {
      is NavigateToInAppBrowser -> runWhenReady { inAppBrowser(effect.url) }
      is NavigateToQuizDetail -> runWhenReady { quizWebView(effect.slug) }
      NavigateToHome -> popBackStack()
      NewsDetailPreviewContainerEffect.Error -> requireContext().showErrorToast(
        messageResId = R.string.common_error_generic,
        duration = Toast.LENGTH_LONG
      )
    }
  }

  private fun popBackStack() {
    // With no activity attached, the count reads as 0 and the else branch's activity?.finish()
    // does nothing.
    if ((activity?.supportFragmentManager?.backStackEntryCount ?: 0) > 0)
      activity?.supportFragmentManager?.popBackStack()
    else activity?.finish()
  }

  private fun openDetailContainer(position: Int) {
    val state = viewModel.currentState<NewsDetailPreviewContainerViewState>()
    val args = bundleOf(
      "current_position" to position, "session_id" to state.sessionId
    )
    activity?.let {
      val fragment = NewsDetailContainerFragment().apply { arguments = args }
      it.addFragment(fragment, "DETAIL_CONTAINER")
    }
    runWhenReady {
      viewModel.handleIntent(ShowRelatedArticleBottomSheet)
    }
  }

  /**
   * Handles back presses by popping the back stack, or finishing the activity when it is empty
   */
  private val onBackPressedCallback by lazy {
    object : OnBackPressedCallback(true) {
      override fun handleOnBackPressed() = popBackStack()
    }
  }

  companion object {
    /**
     * Builds an argument Bundle under five fixed keys, with link and sourceType defaulting to
     * null. Used as this fragment's arguments, it reaches the view model through parametersOf.
     */
    fun createArguments(
      uuid: String?,
      key: String?,
      link: String? = null,
      publisher: String?,
      sourceType: String? = null
    ): Bundle = bundleOf(
      "uuid" to uuid,
      "key" to key,
      "link" to link,
      "publisher" to publisher,
      "sourceType" to sourceType
    )
  }
}
