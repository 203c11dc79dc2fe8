/*
 * Describes an article share as the Article_Shared tracker event, whose bundle pairs the title and
 * medium with the login state.
 */
package media.idn.explore.eventTracker

import android.os.Bundle
import androidx.core.os.bundleOf
import media.idn.core.base.ITrackerEvent
import media.idn.core.framework.wrapper.AccountWrapper
import media.idn.domain.interactor.account.isLoggedIn

data class ExploreArticleShared(
    private val title: String,
    private val medium: String,
) : ExploreShareTracker(), ITrackerEvent {

    override val eventName: String get() = "Article_Shared"

    /**
     * The login state is read from AccountWrapper each time the bundle is built, not when the
     * event is created.
     */
    override fun toBundle(): Bundle = bundleOf(
        "articleTitle" to title,
        "medium" to medium,
        "isLoggedIn" to AccountWrapper.getAccount.isLoggedIn()
    )
}
