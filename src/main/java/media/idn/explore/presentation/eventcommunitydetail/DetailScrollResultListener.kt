/*
 * Serves a detail fragment in two roles. As a scroll listener, it asks the view model for the next
 * page of claimed articles once the bottom is reached. As an activity result callback, it reopens
 * the detail screen for the current slug after a successful result.
 */
package media.idn.explore.presentation.eventcommunitydetail

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.widget.NestedScrollView
import media.idn.core.extension.navigateToFragment

class DetailScrollResultListener(private val fragment: EventCommunityDetailFragment) : NestedScrollView.OnScrollChangeListener, ActivityResultCallback<ActivityResult> {

    override fun onScrollChange(view: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        with(fragment) {
            val childView = view.getChildAt(0)
            // Load the next page once the content is scrolled to the bottom
            if (scrollY == childView.measuredHeight - view.measuredHeight && isPaginating) {
                viewModel.handleIntent(EventCommunityDetailIntent.LoadNextClaimArticles(page + 1))
            }
        }
    }

    override fun onActivityResult(result: ActivityResult) {
        // Any result code other than RESULT_OK is ignored, and nothing happens if the fragment has
        // no activity.
        if (result.resultCode == Activity.RESULT_OK) {
            fragment.activity?.let {
                // The new fragment gets the slug from the view model's current state and a null
                // second argument, and is shown with addToBackStack set to false.
                val bundle = EventCommunityDetailFragment.createBundle(fragment.viewModel.currentState.slug, null)
                val detailFragment = EventCommunityDetailFragment()
                detailFragment.arguments = bundle
                navigateToFragment(
                    activity = it,
                    fragment = detailFragment,
                    tag = "DETAIL_EVENT_COMMUNITY",
                    addToBackStack = false
                )
            }
        }
    }
}
