/*
 * Runs one of several single-argument callbacks, picked by the integer kind fixed at construction,
 * on configuration objects, widgets and view states. Each branch casts its argument to one exact
 * type, so a caller must pass the type its kind expects, or the cast throws ClassCastException.
 * Builder and widget branches change the object in place and return Unit. State branches return a
 * new copy, and one branch returns a String.
 */
package media.idn.profile.util

import coil.request.CachePolicy
import coil.request.ImageRequest
import media.idn.core.framework.CoreKoinDefinitions
import media.idn.core.framework.vendors.firebase.IDNFirebaseAnalytics
import media.idn.core.presentation.widget.IDNSnackBar
import media.idn.core.presentation.widget.bottomsheet.PageNotFoundBottomSheet
import media.idn.core.presentation.widget.bottomsheet.share.IDNShareBottomSheet
import media.idn.core.util.IDNShareHelper
import media.idn.explore.presentation.exploredetail.ShareResultHandler
import media.idn.pubsub.IDNPubSub
import media.idn.quiz.eventTracker.QuizHomeTracker
import media.idn.quiz.presentation.detail.QuizDetailStatus
import media.idn.quiz.presentation.detail.QuizDetailViewState
import media.idn.quiz.presentation.home.view.QuizHomeDataView
import media.idn.norberia.presentation.detail.NorbeRiaDetailDataView
import media.idn.norberia.presentation.detail.info.synopsis.NorbeRiaSynopsisViewState
import media.idn.norberia.presentation.detail.info.synopsis.adapter.NorbeRiaRecommendationDataView
import org.koin.core.definition.Definition
import org.koin.core.module.Module

/**
 * Single-argument callbacks shared by the profile, quiz and short movie screens,
 * selected by [kind].
 */
class ProfileActionFunction(val kind: Int) : (Any) -> Any {

    /**
     * The unchecked cast of CoreKoinDefinitions to Definition<IDNPubSub> is not checked at
     * runtime, so a wrong definition type would only fail later, when Koin resolves it.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any): Any = when (kind) {
        0 -> {
            (value as ImageRequest.Builder).apply {
                // Kinds 0, 18 and 20 share this setup: a software bitmap, with no memory or disk
                // caching, so every request loads the image again.
                allowHardware(false)
                val disabledCache: CachePolicy = CachePolicy.DISABLED
                memoryCachePolicy(disabledCache)
                diskCachePolicy(disabledCache)
            }
            Unit
        }

        // Registers IDNPubSub in the given Koin module as a factory with no qualifier, so each
        // injection builds a new instance from the definition.
        1 -> {
            (value as Module).factory<IDNPubSub>(
                null,
                CoreKoinDefinitions(16) as Definition<IDNPubSub>
            )
            Unit
        }

        2 -> {
            (value as PageNotFoundBottomSheet).apply {
                // The sheet's cancel action only dismisses the sheet.
                onCancel = { dismiss() }
            }
            Unit
        }

        // Kinds 3 and 4 move the quiz detail state to Loading, and copy keeps every other field.
        3 -> (value as QuizDetailViewState).copy(status = QuizDetailStatus.Loading)
        4 -> (value as QuizDetailViewState).copy(status = QuizDetailStatus.Loading)
        // Kinds 5 to 14 all return the state unchanged except for status Idle.
        5 -> (value as QuizDetailViewState).copy(status = QuizDetailStatus.Idle)
        6 -> (value as QuizDetailViewState).copy(status = QuizDetailStatus.Idle)
        7 -> (value as QuizDetailViewState).copy(status = QuizDetailStatus.Idle)
        8 -> (value as QuizDetailViewState).copy(status = QuizDetailStatus.Idle)
        9 -> (value as QuizDetailViewState).copy(status = QuizDetailStatus.Idle)
        10 -> (value as QuizDetailViewState).copy(status = QuizDetailStatus.Idle)
        11 -> (value as QuizDetailViewState).copy(status = QuizDetailStatus.Idle)
        12 -> (value as QuizDetailViewState).copy(status = QuizDetailStatus.Idle)
        13 -> (value as QuizDetailViewState).copy(status = QuizDetailStatus.Idle)
        14 -> (value as QuizDetailViewState).copy(status = QuizDetailStatus.Idle)

        15 -> (value as QuizDetailViewState).run {
            // Moves to the next question: a null index becomes 1, and an index of 2 becomes 3.
            copy(status = QuizDetailStatus.Idle, currentIndex = (currentIndex ?: 0) + 1)
        }

        16 -> (value as QuizDetailViewState).run {
            // Moves to the previous question: a null index becomes 0, and an index of 0 becomes
            // -1.
            copy(status = QuizDetailStatus.Idle, currentIndex = (currentIndex ?: 1) - 1)
        }

        17 -> {
            // Sends a quiz impression event for the given quiz item to Firebase Analytics.
            IDNFirebaseAnalytics.trackEvent(QuizHomeTracker.QuizImpression(value as QuizHomeDataView))
            Unit
        }

        18 -> {
            (value as ImageRequest.Builder).apply {
                allowHardware(false)
                val disabledCache: CachePolicy = CachePolicy.DISABLED
                memoryCachePolicy(disabledCache)
                diskCachePolicy(disabledCache)
            }
            Unit
        }

        // Kinds 19 and 21 never cast their argument, so they accept any value.
        19 -> Unit

        20 -> {
            (value as ImageRequest.Builder).apply {
                allowHardware(false)
                val disabledCache: CachePolicy = CachePolicy.DISABLED
                memoryCachePolicy(disabledCache)
                diskCachePolicy(disabledCache)
            }
            Unit
        }

        21 -> Unit

        22 -> {
            (value as IDNSnackBar).apply {
                // Kinds 22, 24, 25 and 26 share this with the else branch, so any kind not listed
                // still expects an IDNSnackBar.
                setDismissible(true)
            }
            Unit
        }

        // Replaces the synopsis recommendation section with a Loading one, so the other synopsis
        // data stays as it was.
        23 -> NorbeRiaSynopsisViewState.copyWithRecommendation(
            value as NorbeRiaSynopsisViewState,
            NorbeRiaRecommendationDataView(NorbeRiaRecommendationDataView.Status.Loading)
        )

        24 -> {
            (value as IDNSnackBar).apply {
                setDismissible(true)
            }
            Unit
        }

        25 -> {
            (value as IDNSnackBar).apply {
                setDismissible(true)
            }
            Unit
        }

        26 -> {
            (value as IDNSnackBar).apply {
                setDismissible(true)
            }
            Unit
        }

        27 -> {
            (value as IDNShareBottomSheet).apply {
                withChannel(IDNShareHelper.Channel.INSTAGRAM_STORY)
                // The handler receives the sheet itself, and the Instagram story channel is set
                // before it.
                onChannelSelected = ShareResultHandler(this, 5)
            }
            Unit
        }

        // Only this branch returns a String, the tag's name.
        28 -> (value as NorbeRiaDetailDataView.Tag).name

        else -> {
            (value as IDNSnackBar).apply {
                setDismissible(true)
            }
            Unit
        }
    }
}
