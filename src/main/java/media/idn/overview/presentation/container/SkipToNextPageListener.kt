/*
 * Handles a skip request from a child fragment by logging an analytics event with the current page
 * and whether it is the last, then sending an intent to the container view model.
 */
package media.idn.overview.presentation.container

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import media.idn.core.framework.vendors.firebase.IDNFirebaseAnalytics
import media.idn.overview.eventtracker.OverviewTracker

class SkipToNextPageListener(private val fragment: OverviewContainerFragment) :
	FragmentResultListener {
	override fun onFragmentResult(requestKey: String, result: Bundle) = with(fragment) {
		val isLastPage =
			viewModel.state.currentPage == viewModel.lastIndex

		IDNFirebaseAnalytics.trackEvent(
			OverviewTracker.ClickSkipToNextPage(
				viewModel.state.currentPage, isLastPage
			)
		)

		// On the last page there is no page to skip to, so the overview ends instead of
		// fast-forwarding.
		if (isLastPage) {
			viewModel.processIntent(OverviewIntent.EndOverview)
		} else {
			viewModel.processIntent(OverviewIntent.FastForward)
		}
	}
}
