/*
 * Implements IExploreRouter in two steps. Each open call stores a target ExploreScreen and a
 * Bundle of arguments, and navigate turns them into an ExploreActivity intent. The state lives in
 * two mutable fields, so an open call must come before navigate on the same instance, and a later
 * open call replaces the earlier one. createExploreFragment uses none of this state.
 */
package media.idn.explore.navigation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import media.idn.explore.presentation.ExploreActivity
import media.idn.explore.presentation.explore.ExploreFragment
import media.idn.explore.presentation.exploredetail.ExploreDetailFragment
import media.idn.explore.presentation.exploredetail.ExploreDetailScreen
import media.idn.navigation.IExploreRouter

/**
 * Keeps the screen the last open* call asked for; navigate opens it in ExploreActivity.
 */
class ExploreRouter : IExploreRouter {

    /**
     * This default applies when navigate runs without any open call: the explore detail screen
     * with empty extras.
     */
    private var screen: ExploreScreen = ExploreScreen.EXPLORE_DETAIL

    private var extras: Bundle = Bundle()

    override fun openCategory(categorySlug: String) = openDetail(ExploreDetailScreen.CATEGORY, categorySlug)

    override fun openPublisher(publisherSlug: String) = openDetail(ExploreDetailScreen.PUBLISHER, publisherSlug)

    override fun openMoment(momentSlug: String) = openDetail(ExploreDetailScreen.MOMENT, momentSlug)

    override fun openTag(tagSlug: String) = openDetail(ExploreDetailScreen.MOMENT, tagSlug)

    override fun openEventDetail(slug: String, sourcePage: String?) {
        screen = ExploreScreen.EVENT_DETAIL
        // ExploreActivity copies these keys into the fragment's arguments. A null sourcePage is
        // stored as a null value under EXTRA_SOURCE.
        extras = bundleOf(ExploreActivity.EXTRA_SLUG to slug, ExploreActivity.EXTRA_SOURCE to sourcePage)
    }

    override fun openLiveSearch() {
        screen = ExploreScreen.SEARCH
        // Search takes no arguments, so extras left from an earlier open call are cleared.
        extras = Bundle()
    }

    override fun createExploreFragment(): Fragment = ExploreFragment()

    private fun openDetail(type: ExploreDetailScreen, slug: String) {
        screen = ExploreScreen.EXPLORE_DETAIL
        // createArguments builds the bundle that ExploreDetailFragment reads its type and slug
        // from.
        extras = ExploreDetailFragment.createArguments(type, slug)
    }

    override fun navigate(
        context: Context,
        launcher: ActivityResultLauncher<Intent>?,
        function: ((Intent) -> Unit?)?
    ) {
        val intent = ExploreActivity.createIntent(context, screen, extras)
        // Starting an activity from a context that is not an activity requires
        // FLAG_ACTIVITY_NEW_TASK.
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // function can change the intent, for example by adding flags or extras, before launch.
        // Its return value is ignored.
        function?.invoke(intent)
        // With a launcher, the result goes back to the caller's registration. Otherwise the
        // activity starts with no result.
        if (launcher != null) launcher.launch(intent) else context.startActivity(intent)
    }
}
