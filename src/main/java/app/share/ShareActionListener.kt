/*
 * Share-selection callbacks, each a function object that is called with a string, a share channel
 * and a possibly null Intent after the user picks a target. The quiz handlers always log a
 * Firebase share event first. Only when an Intent is present do they push a CleverTap event and
 * start it, and the activity-based one shows a toast otherwise. The event handlers launch first
 * and then log two events, while the article handler logs both events before launching.
 * SelectCancellationHandler is separate: a three-argument callback that forwards its captured
 * fields to BufferedChannel. Each instance keeps only what its constructor received, with no state
 * shared between classes.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.share

import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.channels.BufferedChannel
import kotlinx.coroutines.selects.SelectInstance
import media.idn.core.extension.analyticsValue
import media.idn.core.extension.cleverTapValue
import media.idn.core.extension.launchIntent
import media.idn.core.extension.showToast
import media.idn.core.framework.vendors.firebase.IDNFirebaseAnalytics
import media.idn.core.presentation.widget.bottomsheet.share.IDNShareBottomSheet
import media.idn.core.util.IDNShareHelper
import media.idn.core.util.clevertap.IDNCleverTapHelper
import media.idn.explore.eventTracker.DetailEventCommunityTracker
import media.idn.explore.eventTracker.DetailEventTracker
import media.idn.explore.eventTracker.EventShared
import media.idn.explore.eventTracker.ExploreArticleShared
import media.idn.explore.eventTracker.ExploreDetailTracker
import media.idn.explore.presentation.eventcommunitydetail.EventCommunityDetailFragment
import media.idn.explore.presentation.eventcommunitydetail.view.EventCommunityDetailDataView
import media.idn.explore.presentation.eventdetail.EventDetailDataView
import media.idn.explore.presentation.exploredetail.ExploreDetailScreen
import media.idn.explore.presentation.exploredetail.view.ArticleItemDataView
import media.idn.quiz.databinding.ViewQuizDetailNavbarBinding
import media.idn.quiz.eventTracker.QuizDetailTracker
import media.idn.quiz.eventTracker.QuizShared
import media.idn.quiz.presentation.detail.QuizDetailMainDataView

/**
 * The launch goes through bottomSheet.context with a safe call, so if the sheet has no context
 * nothing starts, yet the CleverTap event below has already been pushed.
 */
class ShareActionListener(
    val clicked: QuizDetailMainDataView,
    val quickShare: ViewQuizDetailNavbarBinding,
    val bottomSheet: IDNShareBottomSheet,
    val kind: Int,
) : (String, IDNShareHelper.Channel, Intent?) -> Unit {
    override fun invoke(
        str: String,
        p: IDNShareHelper.Channel,
        selectedChannel: Intent?,
    ) {
        // This is logged before the null check, so it records every selection, including ones that
        // produced no Intent.
        IDNFirebaseAnalytics.trackEvent(
            event = QuizDetailTracker.ShareContent(
                data = clicked,
                bottomSheetTitle = p.analyticsValue(),
            ),
        )
        // With a null Intent only the Firebase event above is recorded: there is no CleverTap
        // event, no launch and no user feedback.
        if (selectedChannel != null) {
            IDNCleverTapHelper.getInstance()
                .pushEvent(
                    QuizShared(
                        quizId = clicked.detailPart.quizId,
                        shareTo = p.cleverTapValue(),
                    ),
                )
            bottomSheet.context?.launchIntent(selectedChannel)
        }
    }
}

/**
 * Same flow as ShareActionListener, except the Intent is started straight from the activity and a
 * null Intent produces a toast.
 */
class QuizActivityShareListener(
    val clicked: QuizDetailMainDataView,
    val quickShare: ViewQuizDetailNavbarBinding,
    val bottomSheet: AppCompatActivity,
    val kind: Int,
) : (String, IDNShareHelper.Channel, Intent?) -> Unit {
    override fun invoke(
        str: String,
        p: IDNShareHelper.Channel,
        selectedChannel: Intent?,
    ) {
        IDNFirebaseAnalytics.trackEvent(
            event = QuizDetailTracker.ShareContent(
                data = clicked,
                bottomSheetTitle = p.analyticsValue(),
            ),
        )
        if (selectedChannel != null) {
            IDNCleverTapHelper.getInstance()
                .pushEvent(
                    QuizShared(
                        quizId = clicked.detailPart.quizId,
                        shareTo = p.cleverTapValue(),
                    ),
                )
            // startActivity is called directly, so if no installed app can handle the Intent,
            // Android throws ActivityNotFoundException here.
            bottomSheet.startActivity(selectedChannel)
        } else {
            // The toast takes its context from the navbar binding's root layout, not from the
            // activity field.
            showToast(2132018969, quickShare.rootLayout.context)
        }
    }
}

/**
 * The launch comes before tracking, so both analytics events are sent whether or not an Intent was
 * supplied.
 */
class EventShareListener(
    val clicked: EventDetailDataView,
    val quickShare: EventDetailDataView,
    val bottomSheet: IDNShareBottomSheet,
    val kind: Int,
) : (String, IDNShareHelper.Channel, Intent?) -> Unit {
    override fun invoke(
        str: String,
        p: IDNShareHelper.Channel,
        selectedChannel: Intent?,
    ) {
        if (selectedChannel != null) {
            bottomSheet.context?.let {
                it.launchIntent(selectedChannel)
            }
        }

        // The section title is fixed, and sharedTo receives the raw channel, while the second
        // event receives its analyticsValue() mapping.
        IDNFirebaseAnalytics.trackEvent(
            event = EventShared(
                eventId = clicked.eventId,
                sectionTitle = "Detail Event",
                sharedTo = p,
            ),
        )
        IDNFirebaseAnalytics.trackEvent(
            event = DetailEventTracker.ShareContent(
                item = quickShare,
                channel = p.analyticsValue(),
            ),
        )
    }
}

/**
 * Mirrors EventShareListener for community events, but both events go through
 * EventCommunityDetailFragment's static trackEvent instead of calling IDNFirebaseAnalytics
 * directly.
 */
class EventCommunityShareListener(
    val clicked: EventCommunityDetailDataView,
    val quickShare: EventCommunityDetailDataView,
    val bottomSheet: IDNShareBottomSheet,
    val kind: Int,
) : (String, IDNShareHelper.Channel, Intent?) -> Unit {

    // The fragment is accepted but not used.
    @Suppress("UNUSED_PARAMETER")
    constructor(
        clicked: EventCommunityDetailDataView,
        fragment: EventCommunityDetailFragment,
        quickShare: EventCommunityDetailDataView,
        bottomSheet: IDNShareBottomSheet,
    ) : this(clicked, quickShare, bottomSheet, 2)

    override fun invoke(
        str: String,
        p: IDNShareHelper.Channel,
        selectedChannel: Intent?,
    ) {
        if (selectedChannel != null) {
            bottomSheet.context?.let {
                it.launchIntent(selectedChannel)
            }
        }

        EventCommunityDetailFragment.trackEvent(
            EventShared(
                eventId = clicked.eventId,
                sectionTitle = "Detail Event",
                sharedTo = p,
            ),
        )
        EventCommunityDetailFragment.trackEvent(
            DetailEventCommunityTracker.ShareContent(
                item = quickShare,
                channel = p.analyticsValue(),
            ),
        )
    }
}

/**
 * Here quickShare is the Context used to launch the Intent, and bottomSheet is the screen handed
 * to the tracker as its screen name.
 */
class ArticleShareListener(
    val clicked: ArticleItemDataView,
    val quickShare: Context,
    val bottomSheet: ExploreDetailScreen,
    val kind: Int,
) : (String, IDNShareHelper.Channel, Intent?) -> Unit {
    override fun invoke(
        str: String,
        p: IDNShareHelper.Channel,
        selectedChannel: Intent?,
    ) {
        // Both events are sent unconditionally and before any launch, so a null Intent still
        // counts as a share in CleverTap and Firebase.
        IDNCleverTapHelper.getInstance()
            .pushEvent(
                ExploreArticleShared(
                    articleId = clicked.articleId,
                    sharedTo = p.cleverTapValue(),
                ),
            )
        IDNFirebaseAnalytics.trackEvent(
            event = ExploreDetailTracker.ShareContent(
                screenName = bottomSheet,
                item = clicked,
                channel = p.analyticsValue(),
            ),
        )
        if (selectedChannel != null) {
            quickShare.launchIntent(intent = selectedChannel)
        }
    }
}

/**
 * A callback over a BufferedChannel and a select instance, which keeps the element it was built
 * with so the later call can supply it.
 */
class SelectCancellationHandler(
    val element: Any?,
    val channel: BufferedChannel<*>,
    val select: SelectInstance<*>,
    val kind: Int,
) : (Throwable?, Any?, CoroutineContext?) -> Any? {
    override fun invoke(
        cause: Throwable?,
        value: Any?,
        context: CoroutineContext?,
    ): Any? {
        // All three captured fields and the three call arguments are forwarded in this order, and
        // the result is returned unchanged.
        return BufferedChannel.a(element, channel, select, cause, value, context)
    }
}
