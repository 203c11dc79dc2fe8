/*
 * Turns two-argument callbacks from LiveHomeFragment into LiveHomeIntents for its view model, with
 * kind selecting item impressions, a category chosen through a result Bundle, or a room tap. Each
 * branch casts both arguments to the types its kind expects.
 */
package media.idn.live.presentation.home

import android.os.Bundle
import media.idn.core.presentation.widget.live.LiveCardDataView

class LiveHomeEventHandler(private val fragment: LiveHomeFragment, private val kind: Int) :
    (Any?, Any?) -> Unit {
    override fun invoke(p1: Any?, p2: Any?) {
        when (kind) {
            0 -> {
                val firstVisibleItemPosition = p1 as Int
                val currentPosition = p2 as Int
                fragment.viewModel().handleIntent(
                    LiveHomeIntent.ItemsImpressed(
                        firstVisibleItemPosition,
                        currentPosition
                    )
                )
            }
            1 -> {
                p1 as String
                val result = p2 as Bundle
                // The first argument is only cast, never read, and no intent is sent when the
                // Bundle has no "category_slug" string.
                val slug = result.getString("category_slug") ?: return
                fragment.viewModel().handleIntent(LiveHomeIntent.ChangeCategoryBySlug(slug))
            }
            else -> {
                // Kind 2 and any other value end up here as a room tap with its position.
                val item = p1 as LiveCardDataView.Room
                val position = p2 as Int
                fragment.viewModel().handleIntent(LiveHomeIntent.ChooseRoom(item, position))
            }
        }
    }

}
