package media.idn.explore.presentation.eventcommunitydetail

import android.content.Context
import android.text.TextPaint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import media.idn.core.base.ITrackerEvent
import media.idn.core.extension.URLSpanListener
import media.idn.core.framework.vendors.firebase.IDNFirebaseAnalytics
import media.idn.core.util.link.IDNLinkHandler
import media.idn.explore.R
import media.idn.explore.databinding.FragmentEventCommunityDetailBinding
import media.idn.explore.eventTracker.DetailEventCommunityTracker
import media.idn.explore.presentation.eventcommunitydetail.view.EventCommunityDetailArticleAdapter
import media.idn.explore.presentation.eventcommunitydetail.view.EventCommunityDetailRulesAdapter
import media.idn.explore.presentation.eventcommunitydetail.view.EventDetailAnchorAdapter
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.ParametersDefinition

/**
 * A writing competition: what it is about and its rules, joining it, and claiming one's articles
 * for it on the "all-article" tab; the other tabs list the claims by review status. The event's
 * slug and where it was opened from come in the arguments ([createBundle]).
 */
class EventCommunityDetailFragment : Fragment() {

    @Suppress("UNCHECKED_CAST")
    val viewModel: EventCommunityDetailViewModel by viewModel(
        parameters = EventCommunityDetailProvider(this, 0) as ParametersDefinition
    )

    internal val rulesAdapter = EventCommunityDetailRulesAdapter()

    internal val anchorAdapter by lazy {
        EventCommunityDetailProvider(this, 1).invoke() as EventDetailAnchorAdapter
    }

    internal val articleAdapter by lazy {
        EventCommunityDetailProvider(this, 2).invoke() as EventCommunityDetailArticleAdapter
    }

    /** Non-null only between onCreateView and onDestroyView. */
    var binding: FragmentEventCommunityDetailBinding? = null

    /** Whether scrolling to the end asks for the next page of the current tab. */
    internal var isPaginating = false

    /** The last page of the current tab on screen. */
    internal var page = 1

    internal var articleClaimScrollListener: DetailScrollResultListener? = null

    /** Reopens this event once a sign-in started from here ends well. */
    internal val nextRoute = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        DetailScrollResultListener(this)
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentEventCommunityDetailBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.apply {
            toolbar.setNavigationIcon(androidx.appcompat.R.drawable.abc_ic_ab_back_material)
            toolbar.setNavigationOnClickListener { EventCommunityDetailProvider(this@EventCommunityDetailFragment, 3).invoke() }
            rvRules.adapter = rulesAdapter
            rvAnchors.adapter = anchorAdapter
            rvArticles.adapter = articleAdapter
            tvJoin.setOnClickListener(EventCommunityDetailActionClickListener(this@EventCommunityDetailFragment, 0))
            btnClaim.setOnClickListener(EventCommunityDetailActionClickListener(this@EventCommunityDetailFragment, 1))
            llFilter.setOnClickListener(EventCommunityDetailActionClickListener(this@EventCommunityDetailFragment, 2))
        }
        viewModel.viewState.observe(viewLifecycleOwner, EventCommunityDetailCallback(this, 2)::invoke)
        viewModel.effect.observe(viewLifecycleOwner, EventCommunityDetailCallback(this, EFFECT)::invoke)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    internal fun setLoading(binding: FragmentEventCommunityDetailBinding, loading: Boolean) {
        binding.pbLoading.isVisible = loading
        binding.nsvContent.visibility = if (loading) View.INVISIBLE else View.VISIBLE
    }

    /** A joined user sees the claim tabs; the others see the join button. */
    internal fun setJoinVisibility(binding: FragmentEventCommunityDetailBinding, joined: Boolean) {
        binding.tvJoin.isEnabled = !joined
        binding.rvAnchors.isVisible = joined
    }

    /** The claim button shows on the "all-article" tab only. */
    internal fun setClaimVisibility(binding: FragmentEventCommunityDetailBinding, visible: Boolean) {
        binding.flClaim.isVisible = visible && viewModel.currentState.currentAnchor?.slug == ALL_ARTICLE
    }

    internal fun setPaginationLoading(binding: FragmentEventCommunityDetailBinding, loading: Boolean) {
        binding.pbPagination.isVisible = loading
    }

    /**
     * Shows how many more articles can be picked; [enableSelected] marks a full claim. The claim
     * button works once an article is picked.
     */
    internal fun updateArticleCount(binding: FragmentEventCommunityDetailBinding, remaining: Int, enableSelected: Boolean) {
        binding.tvArticleCount.apply {
            isVisible = viewModel.currentState.currentAnchor?.slug == ALL_ARTICLE
            text = getString(R.string.event_community_detail_remaining, remaining)
            isSelected = enableSelected
        }
        binding.btnClaim.isEnabled = viewModel.currentState.slugArticlesSelected.isNotEmpty()
    }

    /** Links in the description open the way the app opens links, and are tracked. */
    internal fun provideUrlSpanListener(context: Context): URLSpanListener = object : URLSpanListener {
        override fun onClick(url: String) {
            viewModel.currentState.dataView?.let { trackEvent(DetailEventCommunityTracker.ClickUrl(it)) }
            IDNLinkHandler.openLink(context, url) { _, _ -> }
        }

        override fun updateDrawState(ds: TextPaint) {
            ds.color = ds.linkColor
            ds.isUnderlineText = true
        }
    }

    fun trackEvent(event: ITrackerEvent) {
        IDNFirebaseAnalytics.trackEvent(event)
    }

    companion object {
        private const val ALL_ARTICLE = "all-article"

        /** The callback branch that handles effects. */
        private const val EFFECT = 7

        fun createBundle(slug: String?, source: String?): Bundle = bundleOf(
            "slug" to slug,
            "source" to source
        )
    }
}
