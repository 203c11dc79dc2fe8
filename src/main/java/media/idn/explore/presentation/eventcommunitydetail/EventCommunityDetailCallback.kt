/*
 * Turns the fragment's UI callbacks into actions through one function object whose integer branch,
 * fixed at construction, decides how the untyped argument is cast and handled. Branches 0, 1 and 5
 * turn a tapped rejected article, anchor or rule into a bottom sheet or a view-model intent.
 * Branch 2 renders an EventCommunityDetailViewState onto the fragment's binding and adapters.
 * Branches 3, 4 and 6 wire retry into error sheets, and any other branch handles a one-shot
 * EventCommunityDetailEffect. All of them read or write state owned by the fragment (binding,
 * adapters, page, isPaginating, scroll listener, view model), and several send intents back to the
 * view model whose resulting states return through branch 2.
 */
package media.idn.explore.presentation.eventcommunitydetail

import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import coil.load
import media.idn.core.base.ITrackerEvent
import media.idn.core.extension.formatDate
import media.idn.core.extension.hide
import media.idn.core.extension.processHtml
import media.idn.core.framework.vendors.firebase.IDNFirebaseAnalytics
import media.idn.core.presentation.widget.IDNSnackBar
import media.idn.core.presentation.widget.bottomsheet.PageNotFoundBottomSheet
import media.idn.core.presentation.widget.bottomsheet.ReasonArticleRejectedBottomSheet
import media.idn.core.presentation.widget.bottomsheet.ServerErrorBottomSheet
import media.idn.core.presentation.widget.bottomsheetV2.IDNBottomSheet
import media.idn.core.presentation.widget.bottomsheetV2.bottomsheets.showConnectivityIssueBottomSheet
import media.idn.domain.model.ResultError
import media.idn.explore.R
import media.idn.explore.eventTracker.ApproveTab
import media.idn.explore.eventTracker.ArticleClaimed
import media.idn.explore.eventTracker.DetailEvent
import media.idn.explore.eventTracker.DetailEventCommunityTracker
import media.idn.explore.eventTracker.JoinButton
import media.idn.explore.eventTracker.MyArticleTab
import media.idn.explore.eventTracker.PendingTab
import media.idn.explore.eventTracker.RejectTab
import media.idn.explore.presentation.eventcommunitydetail.view.EventCommunityDetailAnchorDataView
import media.idn.explore.presentation.eventcommunitydetail.view.EventCommunityDetailArticleDataView
import media.idn.explore.presentation.eventcommunitydetail.view.EventCommunityDetailRuleDataView
import media.idn.navigation.IAccountRouter
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.net.HttpURLConnection
import java.util.Date
import java.util.Locale
import kotlin.NoWhenBranchMatchedException

// Dispatches one of the fragment's callbacks, chosen by [branch].
internal class EventCommunityDetailCallback(
    private val fragment: EventCommunityDetailFragment,
    private val branch: Int,
) : (Any?) -> Unit {
    /**
     * Each branch casts p1 with a hard `as`, so passing a value of the wrong type for the chosen
     * branch throws ClassCastException; every branch ends in an explicit return.
     */
    override fun invoke(p1: Any?) {
        when (branch) {
            0 -> {
                val data = p1 as EventCommunityDetailArticleDataView
                // A null rejection reason is shown as an empty string rather than skipping the
                // sheet.
                ReasonArticleRejectedBottomSheet(
                    fragmentManager = fragment.parentFragmentManager,
                    rejectedReason = data.reason.orEmpty(),
                ).apply {
                    // The flag is set inside apply, before showSheet runs, so the sheet is already
                    // non-dismissible when it appears.
                    isDismissible = false
                }.showSheet(true)
                return
            }

            1 -> {
                val anchorDataView = p1 as EventCommunityDetailAnchorDataView
                // Only the slug is forwarded; the articles for the new anchor are requested in the
                // AnchorChanged case of branch 2, not here.
                fragment.viewModel.handleIntent(EventCommunityDetailIntent.ChangeAnchor(anchorDataView.slug))
                return
            }

            2 -> {
                // Both adapters are read once up front and every status case below uses these
                // references.
                val rulesAdapter = fragment.rulesAdapter
                val articleAdapter = fragment.articleAdapter

                val data = p1 as EventCommunityDetailViewState
                // The non-null assertion throws if a state arrives while the fragment has no
                // binding, so this branch may only run while the view exists.
                val binding = fragment.binding!!
                // Statuses are matched by group first (ContentDetail, Join, ClaimArticles,
                // SubmitArticle, ArticleSelected), and everything else falls to the final else,
                // which accepts only AnchorChanged and LoadingChangeRuleCategory and throws
                // NoWhenBranchMatchedException for any other status.
                when (val status = data.status) {
                    is EventCommunityDetailStatus.Idle -> {}
                    // content detail status
                    is EventCommunityDetailStatus.ContentDetail -> {
                        when (status) {
                            // An error leaves the loading indicator in whatever state the last
                            // Loading or Success set.
                            EventCommunityDetailStatus.ContentDetail.Error -> {
                            }

                            is EventCommunityDetailStatus.ContentDetail.Loading -> {
                                fragment.setLoading(fragment.binding!!, true)
                            }

                            is EventCommunityDetailStatus.ContentDetail.Success -> {
                                fragment.setLoading(fragment.binding!!, false)
                                // The rule list comes from the view model's filtered rules, not
                                // from this state object, so it is refreshed even when dataView is
                                // null.
                                rulesAdapter.submitList(fragment.viewModel.getFilteredRules())

                                // With a null dataView the loading indicator is still cleared and
                                // the rules submitted, but no header field is written.
                                data.dataView?.let {
                                    binding.apply {
                                        // Coil shows the placeholder while the cover loads,
                                        // crossfades in the result, and falls back to the error
                                        // drawable if loading fails.
                                        ivCover.load(it.image) {
                                            crossfade(true)
                                            placeholder(R.drawable.illustration_giveboard_placeholder)
                                            error(R.drawable.img_event_cover_error)
                                        }
                                        tvName.text = it.title
                                        // startDate is multiplied by 1000, so it is treated as
                                        // seconds since the epoch: a value of 60 becomes
                                        // Date(60000). The formatted date is inserted into the
                                        // string resource and the result is parsed as legacy-mode
                                        // HTML, so markup in the resource is rendered.
                                        tvDate.text = Html.fromHtml(
                                            fragment.getString(
                                                R.string.event_community_detail_message_info_date,
                                                Date(it.startDate * 1000).formatDate("dd MMMM yyyy")
                                            ),
                                            Html.FROM_HTML_MODE_LEGACY,
                                        )

                                        // The text is only replaced when joined; for a non-joined
                                        // event tvJoin keeps whatever text it already had.
                                        if (it.isJoin) {
                                            tvJoin.text = root.context.getString(R.string.common_joined)
                                        }
                                        // isSelected mirrors the join flag on every render, so the
                                        // view's selected state follows isJoin in both directions.
                                        tvJoin.isSelected = it.isJoin
                                        tvDescription.apply {
                                            // processHtml receives the fragment's URL span
                                            // listener, so links in the description are routed
                                            // through the fragment.
                                            text = it.description.processHtml(
                                                fragment.provideUrlSpanListener(root.context)
                                            )
                                            // Without LinkMovementMethod a TextView does not
                                            // deliver taps to clickable spans, so the description
                                            // links would not respond.
                                            movementMethod = LinkMovementMethod.getInstance()
                                        }

                                        // The status reads as ended once the event has ended,
                                        // and as ongoing before; it is lowercased and its first
                                        // character title-cased with the default locale.
                                        tvStatus.text = fragment.getString(
                                            if (it.isEnded) R.string.event_community_detail_status_ended else R.string.event_community_detail_status
                                        ).lowercase().replaceFirstChar { first ->
                                            if (first.isLowerCase()) first.titlecase(Locale.getDefault()) else first.toString()
                                        }

                                        fragment.setJoinVisibility(binding, it.isJoin)

                                        // requireArguments throws if the fragment has no arguments
                                        // bundle; a missing "source" key yields null, which is
                                        // passed on to DetailEvent unchanged.
                                        val source = fragment.requireArguments().getString("source")
                                        // The tracked label is the joined string when isJoin is
                                        // true and the join-button string otherwise.
                                        fragment.trackEvent(
                                            event = DetailEvent(
                                                it.title,
                                                it.id,
                                                source,
                                                if (it.isJoin) fragment.getString(R.string.common_joined) else fragment.getString(R.string.event_community_detail_button_join),
                                                it.isJoin,
                                            )
                                        )

                                        // A joined user is switched to the all-article anchor
                                        // straight away, so every ContentDetail.Success for a
                                        // joined event sends another ChangeAnchor intent.
                                        if (it.isJoin) {
                                            fragment.viewModel.handleIntent(EventCommunityDetailIntent.ChangeAnchor(slug = "all-article"))
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // join
                    is EventCommunityDetailStatus.Join -> {
                        // Join.Loading has no UI effect; only Success is handled.
                        when (status) {
                            is EventCommunityDetailStatus.Join.Loading -> {
                            }

                            is EventCommunityDetailStatus.Join.Success -> {
                                // Join and claim areas are shown with true regardless of dataView,
                                // so they appear even when no event data is present.
                                binding.apply {
                                    fragment.setJoinVisibility(binding, true)
                                    fragment.setClaimVisibility(binding, true)

                                    data.dataView?.let {
                                        // The tracked type depends on the isJoin value held in
                                        // this state's dataView, and nothing is tracked when
                                        // dataView is null.
                                        fragment.trackEvent(
                                            event = JoinButton(
                                                title = it.title,
                                                type = if (it.isJoin) fragment.getString(R.string.common_joined) else fragment.getString(R.string.event_community_detail_button_join),
                                                date = it.startDate
                                            )
                                        )
                                    }

                                    // Moving to all-article makes the view model report
                                    // AnchorChanged, whose case below loads the claim articles for
                                    // that key.
                                    fragment.viewModel.handleIntent(EventCommunityDetailIntent.ChangeAnchor(slug = "all-article"))
                                }
                            }
                        }
                    }
                    // claim articles
                    is EventCommunityDetailStatus.ClaimArticles -> {
                        when (status) {
                            is EventCommunityDetailStatus.ClaimArticles.ErrorPagination -> {
                                // Clearing isPaginating and hiding the spinner does not advance
                                // page, which only increases in SuccessPagination.
                                fragment.isPaginating = false
                                fragment.setPaginationLoading(fragment.binding!!, false)
                            }

                            is EventCommunityDetailStatus.ClaimArticles.EmptyClaimArticle -> {
                                // The empty state is chosen by showingType; for example "pending"
                                // selects the pending icon, title and description, while any value
                                // other than the four listed throws IllegalArgumentException from
                                // inside the callback.
                                val fragmentBinding = fragment.binding!!
                                val effect = status.showingType
                                // The article list is hidden before the empty-state view is filled
                                // and made visible, so the two are not shown together.
                                fragmentBinding.rvArticles.hide()
                                val (iconRes, titleRes, descRes) = when (effect) {
                                    "approved" -> Triple(
                                        R.drawable.ic_event_empty_state_article_approved,
                                        R.string.empty_state_article_approved_title,
                                        R.string.empty_state_article_approved_description,
                                    )
                                    "pending" -> Triple(
                                        R.drawable.ic_event_empty_state_article_pending,
                                        R.string.empty_state_article_pending_title,
                                        R.string.empty_state_article_pending_description,
                                    )
                                    "rejected" -> Triple(
                                        R.drawable.ic_event_empty_state_article_rejected,
                                        R.string.empty_state_article_rejected_title,
                                        R.string.empty_state_article_rejected_description,
                                    )
                                    "all-article" -> Triple(
                                        R.drawable.ic_event_empty_state_article_all,
                                        R.string.empty_state_article_all_title,
                                        R.string.empty_state_article_all_description,
                                    )
                                    else -> throw IllegalArgumentException("Argument $effect for empty state not supported")
                                }
                                fragmentBinding.emptyState.apply {
                                    setImageResource(iconRes)
                                    setTitle(titleRes)
                                    setDescription(descRes)
                                    visibility = View.VISIBLE
                                }
                            }

                            is EventCommunityDetailStatus.ClaimArticles.Loading -> {
                                binding.apply {
                                    // While loading, the claim area and empty state are hidden and
                                    // the counter shows the event quota, or 0 when dataView or
                                    // quota is absent, with selection disabled.
                                    fragment.setClaimVisibility(binding, false)

                                    binding.emptyState.isVisible = false
                                    fragment.updateArticleCount(binding, data.dataView?.quota ?: 0, false)
                                    // The filter row is visible only on the all-article anchor; a
                                    // null anchor compares unequal and hides it.
                                    val isMyArticleActive = data.currentAnchor?.slug == "all-article"
                                    llFilter.isVisible = isMyArticleActive
                                    // A null currentRule sets the rule label's text to null.
                                    tvRule.text = data.currentRule?.categoryName
                                }
                            }

                            is EventCommunityDetailStatus.ClaimArticles.Success -> {
                                binding.apply {
                                    // The claim area hidden in Loading is shown again.
                                    fragment.setClaimVisibility(binding, true)

                                    // Nothing below runs when dataView or its articles are null,
                                    // so page, isPaginating and the scroll listener stay unchanged
                                    // in that case.
                                    data.dataView?.articles?.let { articles ->
                                        articleAdapter.submitList(articles) {
                                            // This completion callback runs after the adapter has
                                            // committed the new list, and only then lifts layout
                                            // suppression on rvArticles.
                                            rvArticles.suppressLayout(false)
                                        }
                                        // With nested scrolling off, the list moves with
                                        // nsvContent, whose scroll listener is installed just
                                        // below.
                                        ViewCompat.setNestedScrollingEnabled(rvArticles, false)

                                        // A fresh claim load resets paging to page 1 and sets
                                        // isPaginating to true; each SuccessPagination then
                                        // increments page.
                                        fragment.page = 1
                                        fragment.isPaginating = true

                                        // The listener is built once per fragment and reused, and
                                        // setOnScrollChangeListener replaces any earlier listener,
                                        // so repeated successes do not stack listeners.
                                        if (fragment.articleClaimScrollListener == null) {
                                            fragment.articleClaimScrollListener =
                                                DetailScrollResultListener(fragment)
                                        }
                                        nsvContent.setOnScrollChangeListener(
                                            requireNotNull(
                                                fragment.articleClaimScrollListener
                                            )
                                        )
                                        // Selection is enabled exactly when no slots remain: 0
                                        // remaining gives true, 2 remaining gives false.
                                        fragment.updateArticleCount(
                                            binding = binding,
                                            remaining = fragment.viewModel.getRemainingSlots(),
                                            enableSelected = fragment.viewModel.getRemainingSlots() <= 0,
                                        )

                                        fragment.updateArticleCount(
                                            binding = binding,
                                            remaining = fragment.viewModel.getRemainingSlots(),
                                            enableSelected = fragment.viewModel.getRemainingSlots() <= 0,
                                        )
                                    }
                                }
                            }

                            is EventCommunityDetailStatus.ClaimArticles.LoadingPagination -> {
                                // Only the pagination spinner changes; the list and page counter
                                // are left alone until the matching success or error.
                                fragment.setPaginationLoading(binding, loading = true)
                            }

                            is EventCommunityDetailStatus.ClaimArticles.SuccessPagination -> {
                                binding.apply {
                                    fragment.setPaginationLoading(binding, loading = false)

                                    // Unlike the first-page Success, this case neither resets
                                    // paging nor touches the scroll listener.
                                    data.dataView?.articles?.let { articles ->
                                        articleAdapter.submitList(articles)
                                        fragment.updateArticleCount(
                                            binding = fragment.binding!!,
                                            remaining = fragment.viewModel.getRemainingSlots(),
                                            enableSelected = fragment.viewModel.getRemainingSlots() <= 0,
                                        )

                                        // page advances only when articles are non-null, so a
                                        // SuccessPagination without articles keeps the same page
                                        // number.
                                        fragment.page++
                                    }
                                }
                            }
                        }
                    }
                    // submit article
                    is EventCommunityDetailStatus.SubmitArticle -> {
                        // Error and Loading of a submission are handled as no-ops; only Success
                        // changes anything.
                        when (status) {
                            is EventCommunityDetailStatus.SubmitArticle.Error -> {

                            }

                            is EventCommunityDetailStatus.SubmitArticle.Loading -> {

                            }

                            is EventCommunityDetailStatus.SubmitArticle.Success -> {
                                // Both trackers run only when dataView is present, while the
                                // confirmation sheet and anchor switch below run regardless.
                                data.dataView?.let {
                                    // The claimed articles are recorded by their slugs, taken from
                                    // the status rather than from dataView.
                                    fragment.trackEvent(
                                        event = ArticleClaimed(
                                            title = it.title,
                                            label = if (it.isJoin) fragment.getString(R.string.common_joined) else fragment.getString(R.string.event_community_detail_button_join),
                                            date = it.startDate,
                                            articlesClaimed = status.articles.map { it.slug },
                                        )
                                    )
                                    // A second event goes to Firebase Analytics, carrying the
                                    // whole dataView instead of selected fields.
                                    IDNFirebaseAnalytics.trackEvent(
                                        DetailEventCommunityTracker.ClaimSuccessful(
                                            dataView = it
                                        )
                                    )
                                }

                                // The sheet is created with only a fragment manager, so every
                                // other parameter keeps its default.
                                EventCommunityDetailBottomSheet(fragment.parentFragmentManager)
                                    .showSheet(true)
                                // Switching to the pending anchor goes through AnchorChanged,
                                // which then loads the claim list with the key "pending".
                                fragment.viewModel.handleIntent(EventCommunityDetailIntent.ChangeAnchor(slug = "pending"))
                            }
                        }
                    }
                    // article selected
                    is EventCommunityDetailStatus.ArticleSelected -> {
                        // Selecting an article refreshes the filtered rules, the article list and
                        // the slot counter in one pass.
                        rulesAdapter.submitList(fragment.viewModel.getFilteredRules())
                        articleAdapter.submitList(
                            data.dataView?.articles
                        )
                        // The counter uses the same rule as the other cases: selection is enabled
                        // once remaining slots drop to 0 or below.
                        fragment.updateArticleCount(
                            binding = fragment.binding!!,
                            remaining = fragment.viewModel.getRemainingSlots(),
                            enableSelected = fragment.viewModel.getRemainingSlots() <= 0,
                        )
                    }
                    // anchor changed and rule category loading
                    else -> {
                        when (status) {
                            is EventCommunityDetailStatus.AnchorChanged -> {
                                // The anchor bar is refreshed from dataView; a null dataView
                                // submits a null list.
                                fragment.anchorAdapter.submitList(data.dataView?.anchors)
                                // The claim button area is shown only for the all-article anchor.
                                binding.flClaim.isVisible = data.currentAnchor?.slug == "all-article"
                                // The article adapter falls back to the all-article key when no
                                // anchor is set, while flClaim above is hidden in that case.
                                articleAdapter.anchorKey = data.currentAnchor?.slug ?: "all-article"
                                // With a null anchor slug, nothing is tracked and no articles are
                                // requested.
                                data.currentAnchor?.slug?.let { key ->
                                    val event: ITrackerEvent? = when (key) {
                                        "approved" -> ApproveTab(title = data.dataView?.title.orEmpty())
                                        "pending" -> PendingTab(title = data.dataView?.title.orEmpty())
                                        "all-article" -> MyArticleTab(title = data.dataView?.title.orEmpty())
                                        "rejected" -> RejectTab(title = data.dataView?.title.orEmpty())
                                        else -> null
                                    }
                                    // Only the four known slugs produce a tab event; any other
                                    // slug skips tracking but still loads its articles below.
                                    if (event != null) {
                                        fragment.trackEvent(event = event)
                                    }
                                    // This is where an anchor change turns into a claim-article
                                    // load for that slug, which ends in a ClaimArticles status.
                                    fragment.viewModel.handleIntent(
                                        EventCommunityDetailIntent.LoadClaimArticles(key)
                                    )
                                }
                            }

                            is EventCommunityDetailStatus.LoadingChangeRuleCategory -> {
                                // The rules are resubmitted and the empty state hidden before the
                                // new category's articles arrive, and the label shows the category
                                // name or null.
                                rulesAdapter.submitList(fragment.viewModel.getFilteredRules())
                                binding.emptyState.isVisible = false
                                binding.tvRule.text = data.currentRule?.categoryName
                            }

                            else -> throw NoWhenBranchMatchedException()
                        }
                    }
                }
                return
            }

            // The sheet is only cast, which checks the argument's type; retry is triggered no
            // matter which sheet called.
            3 -> {
                (p1 as IDNBottomSheet)

                fragment.viewModel.retry()
                return
            }

            4 -> {

                // This branch configures a server-error sheet instead of reacting to it: it is
                // passed to ServerErrorBottomSheet.show in the effect handler below, and sets
                // retry to re-run the view model and cancel to dismiss this sheet.
                val sheet = p1 as ServerErrorBottomSheet
                sheet.apply {
                    onRetry = {
                        fragment.viewModel.retry()
                    }
                    onCancel = {
                        sheet.dismiss()
                    }
                }
                return
            }

            5 -> {
                // Only the rule's slug is sent; the resulting LoadingChangeRuleCategory state is
                // rendered in branch 2.
                val rule = p1 as EventCommunityDetailRuleDataView
                fragment.viewModel.handleIntent(
                    EventCommunityDetailIntent.ChangeRuleCategory(
                        rule.slug
                    )
                )
                return
            }

            // Apart from the cast type, this branch does the same as branch 3: the argument is
            // type-checked and retry is called.
            6 -> {

                (p1 as ServerErrorBottomSheet)

                fragment.viewModel.retry()
                return
            }

            else -> {
                // Effects are one-shot events, so they show sheets, snackbars or navigation
                // instead of changing persistent view state.
                val effect = p1 as EventCommunityDetailEffect
                when (effect) {
                    is EventCommunityDetailEffect.ShowWarningEventEnded -> {
                        // The event-ended warning sheet has no primary action callback of its own;
                        // the confirm text is its only customisation.
                        EventCommunityDetailBottomSheet(
                            fragmentManager = fragment.parentFragmentManager,
                            messageResId = R.string.event_community_detail_info_warning_event_ended,
                            titleResId = R.string.event_community_detail_info_warning_event_ended_title,
                            primaryActionResId = R.string.event_community_detail_info_warning_event_ended_confirm,
                        ).showSheet(true)
                    }

                    is EventCommunityDetailEffect.ErrorEventEnd -> {
                        // The not-found sheet's primary action calls retry on the view model, and
                        // its dismiss handler does nothing.
                        EventCommunityDetailBottomSheet(
                            fragmentManager = fragment.parentFragmentManager,
                            imageResId = R.drawable.img_detail_page_not_found,
                            messageResId = R.string.event_community_detail_error_not_found,
                            titleResId = R.string.event_community_detail_error_not_found_title,
                            primaryActionResId = R.string.event_community_detail_error_confirm,
                            onPrimaryAction = { fragment.viewModel.retry() },
                            onDismiss = { },
                        ).showSheet(true)
                    }

                    is EventCommunityDetailEffect.ErrorSaveClaim -> {
                        // The snackbar needs a binding, so this effect throws if it arrives while
                        // the fragment has no view; its action block is empty.
                        IDNSnackBar.makeErrorWithDefaults(
                            view = fragment.binding!!.root,
                            message = fragment.getString(R.string.common_something_when_wrong),
                        ) { }.show()
                    }
                    // join
                    is EventCommunityDetailEffect.Join -> {
                        when (effect) {
                            is EventCommunityDetailEffect.Join.Error -> {
                                // A join failure reuses the event-ended message under the
                                // join-error title, with a close button.
                                EventCommunityDetailBottomSheet(
                                    fragmentManager = fragment.parentFragmentManager,
                                    messageResId = R.string.event_community_detail_info_warning_event_ended,
                                    titleResId = R.string.event_community_detail_error_join_title,
                                    primaryActionResId = R.string.common_close,
                                ).showSheet(true)
                            }

                            is EventCommunityDetailEffect.Join.UserNotLoggedIn -> {
                                // The router is resolved from Koin through a throwaway
                                // KoinComponent; inject is lazy, so reading .router performs the
                                // lookup on each such effect.
                                val accountRouter = object : KoinComponent {
                                    val router: IAccountRouter by inject()
                                }.router
                                accountRouter.apply {
                                    // prepareLogin runs before navigate, which receives the
                                    // fragment's context and its nextRoute.
                                    prepareLogin()
                                    navigate(
                                        fragment.requireContext(),
                                        fragment.nextRoute,
                                    )
                                }
                            }
                        }
                    }
                    // network or server error
                    is EventCommunityDetailEffect.Error -> {
                        // Only NETWORK and SERVER errors produce UI; any other ResultError type is
                        // ignored.
                        when (effect.type) {
                            ResultError.NETWORK -> {
                                // This sheet is shown on the child fragment manager, while every
                                // other sheet in this class uses the parent fragment manager.
                                fragment.childFragmentManager.showConnectivityIssueBottomSheet(
                                    onRetry = { fragment.viewModel.retry() }
                                )
                            }

                            ResultError.SERVER -> {
                                when (effect.status) {
                                    HttpURLConnection.HTTP_NOT_FOUND -> {
                                        val fragmentManager = fragment.parentFragmentManager
                                        // Looking up the tag first keeps repeated 404 effects from
                                        // stacking several not-found sheets; the sheet's callback
                                        // is empty.
                                        if (fragmentManager.findFragmentByTag("PageNotFoundBottomSheet") == null) {
                                            PageNotFoundBottomSheet(fragmentManager) { }
                                                .show(fragmentManager, "PageNotFoundBottomSheet")
                                        }
                                    }

                                    else -> {
                                        // A new callback with branch 4 configures the sheet,
                                        // setting retry to re-run the view model and cancel to
                                        // dismiss it.
                                        ServerErrorBottomSheet.show(
                                            fragment.parentFragmentManager,
                                            EventCommunityDetailCallback(fragment, 4),
                                        )
                                    }
                                }
                            }

                            else -> {}
                        }
                    }
                }
                // Each effect ends here after its single UI action, and unmatched ResultError
                // types fall through to this return without any UI.
                return
            }
        }
    }
}
