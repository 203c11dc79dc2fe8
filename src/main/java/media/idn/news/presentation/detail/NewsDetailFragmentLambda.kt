/*
 * Packs many zero-argument closures of NewsDetailFragment into one Function0, where the caseIndex
 * fixed at construction picks the branch that invoke runs. Some branches build objects for the
 * fragment: adapters, a slide transition, a gesture detector, scroll listeners, the container view
 * model and an animation handler. The others run click or navigation callbacks and return Unit.
 * Branch 7 and the else branch dereference _binding with !!, so they must run while the view
 * binding is set.
 */
package media.idn.news.presentation.detail

import android.view.GestureDetector
import android.view.Gravity
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.ConcatAdapter
import androidx.transition.Slide
import media.idn.core.presentation.widget.bottomsheetV2.bottomsheets.showLoginBottomSheet
import media.idn.news.presentation.detail.adapter.ContentAdapter
import media.idn.news.presentation.detail.adapter.FooterAdapter
import media.idn.news.presentation.detail.adapter.SectionRelatedNewsAdapter
import media.idn.news.presentation.detail.container.NewsDetailContainerViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.viewmodel.resolveViewModel

/* ktlint-disable max-line-length */
/* ktlint-disable filename */
/* ktlint-disable indent */

// Lazy initializers and callbacks of NewsDetailFragment, selected by caseIndex.
class NewsDetailFragmentLambda(
    val fragment: NewsDetailFragment,
    val caseIndex: Int
) : Function0<Any?> {
    /**
     * Any caseIndex outside 0..15, negatives included, falls through to the else branch.
     */
    override fun invoke(): Any? {
        return when (caseIndex) {
            // Shows the login bottom sheet on the parent fragment manager and passes
            // trackClickLogin as the login-click callback.
            0 -> with(NewsDetailFragment.Companion) {
                showLoginBottomSheet(
                    fragment.parentFragmentManager,
                    onTrackClickLogin = fragment::trackClickLogin
                )
                Unit
            }

            1 -> with(NewsDetailFragment.Companion) {
                // Calls Z() only when the fragment is added and the activity is at least RESUMED;
                // a null activity gives a null state, so the call is skipped.
                if (fragment.isAdded) {
                    val state = fragment.activity?.lifecycle?.currentState
                    if (state != null && state.isAtLeast(Lifecycle.State.RESUMED)) {
                        fragment.activity?.supportFragmentManager?.Z()
                    }
                }
                Unit
            }

            2 -> with(NewsDetailFragment.Companion) {
                // Returns the "position" argument plus one, so position 0 gives 1.
                // requireArguments throws when no bundle was set, and a missing key reads as 0.
                val position = fragment.requireArguments().getInt("position")
                position + 1
            }

            3 -> with(NewsDetailFragment.Companion) {
                // Both the content adapter and the footer adapter take their counts from
                // totalItemCount.
                ContentAdapter(fragment).apply {
                    isCoverEnabled = true
                    totalCount = fragment.totalItemCount()
                }
            }

            4 -> with(NewsDetailFragment.Companion) {
                FooterAdapter(fragment).apply {
                    count = fragment.totalItemCount()
                }
            }

            5 -> with(NewsDetailFragment.Companion) {
                // requireActivity throws if the fragment is not attached to an activity.
                SectionRelatedNewsAdapter(fragment.requireActivity(), fragment)
            }

            6 -> with(NewsDetailFragment.Companion) {
                // Adapter order sets list order: content first, then footer, then related news.
                ConcatAdapter(
                    fragment.contentAdapter,
                    fragment.footerAdapter,
                    fragment.sectionRelatedNewsAdapter
                )
            }

            7 -> with(NewsDetailFragment.Companion) {
                // The slide enters from the bottom and targets only cardView.
                Slide(Gravity.BOTTOM).addTarget(fragment._binding!!.cardView)
            }

            8 -> with(NewsDetailFragment.Companion) {
                // The context is null once the fragment is detached.
                GestureDetector(fragment.context, NewsDetailGestureListener(fragment))
            }

            9 -> with(NewsDetailFragment.Companion) {
                HideArticleNextStickyOnScrollListener(fragment)
            }

            10 -> with(NewsDetailFragment.Companion) {
                // Branches 10 and 11 only forward an intent to the view model.
                fragment.viewModel.sendIntent(NewsDetailIntent.ProfileBottomSheet.TrackOnFollowClicked)
                Unit
            }

            11 -> with(NewsDetailFragment.Companion) {
                fragment.viewModel.sendIntent(NewsDetailIntent.FooterSection.NavigationClicked)
                Unit
            }

            12 -> with(NewsDetailFragment.Companion) {
                // Only while added and not detached, hands a bundle with KEY_ON_RELEASE_TOUCH set
                // to true and the key "REQ_KEY_DETAIL" to p0 on the parent fragment manager.
                if (fragment.isAdded && !fragment.isDetached) {
                    val onReleaseTouch = bundleOf("KEY_ON_RELEASE_TOUCH" to true)
                    fragment.parentFragmentManager.p0(onReleaseTouch, "REQ_KEY_DETAIL")
                }
                Unit
            }

            13 -> with(NewsDetailFragment.Companion) {
                // Unlike branch 1, this calls Z() without checking the lifecycle state.
                fragment.activity?.supportFragmentManager?.Z()
                Unit
            }

            14 -> with(NewsDetailFragment.Companion) {
                // Resolves NewsDetailContainerViewModel from the parent fragment's store, creation
                // extras and Koin scope, so it is tied to the parent rather than to this fragment.
                // requireParentFragment throws if there is no parent.
                val parentFragment = fragment.requireParentFragment()
                resolveViewModel(
                    NewsDetailContainerViewModel::class,
                    parentFragment.viewModelStore,
                    null,
                    parentFragment.defaultViewModelCreationExtras,
                    null,
                    parentFragment.getKoinScope(),
                    null
                )
            }

            15 -> with(NewsDetailFragment.Companion) {
                LoadRelatedArticleOnScrollListener(fragment)
            }

            else -> with(NewsDetailFragment.Companion) {
                // Reached for any caseIndex not matched above.
                MoveAndScaleAnimationHandler(binding = fragment._binding!!)
            }
        }
    }
}
