package media.idn.explore.navigation

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.core.os.bundleOf
import media.idn.core.util.link.routing.IDNSchemeDeeplinkRoutingStrategy
import media.idn.explore.presentation.ExploreActivity
import media.idn.navigation.IExploreRouter
import org.koin.core.component.get

/**
 * idnapp://event opens the events list (on the group of its "category_group" query, when given);
 * idnapp://event/{slug} opens that event.
 */
class EventSchemeDeeplinkRouting : IDNSchemeDeeplinkRoutingStrategy() {

    override fun route(context: Context, then: ((Boolean) -> Unit)?) {
        val slug = mainPath()
        if (slug == null) {
            // A missing category_group query stores a null value under the key, so the events
            // screen receives the key either way.
            val extras = bundleOf(KEY_CATEGORY_GROUP to uri?.getQueryParameter(KEY_CATEGORY_GROUP))
            val intent = ExploreActivity.createIntent(context, ExploreScreen.EVENTS, extras)
            // Starting an activity from a context that is not an activity requires
            // FLAG_ACTIVITY_NEW_TASK.
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        } else {
            // navigate opens whatever screen the last open call stored on this same instance, so
            // openEventDetail must come first.
            val router = get<IExploreRouter>()
            router.openEventDetail(slug, source)
            router.navigate(context)
        }
        // Success is reported in both branches; this routing never reports false.
        then?.invoke(true)
    }

    private companion object {
        const val KEY_CATEGORY_GROUP = "category_group"
    }
}
