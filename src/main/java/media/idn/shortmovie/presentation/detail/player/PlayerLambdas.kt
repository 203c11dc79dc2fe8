/*
 * Picks one of many small untyped callbacks by an index fixed at construction, so one instance
 * always runs the same branch. Each branch casts its argument to the type it expects and then
 * either returns an updated copy of a player or banner view state, returns a lowercased or
 * unchanged string, returns a call result, or does some work and returns Unit. Two branches add
 * quiz definitions to a Koin module. An argument of the wrong type throws ClassCastException.
 */
package media.idn.shortmovie.presentation.detail.player

import android.content.Intent
import com.clevertap.android.sdk.inapp.images.repo.FileResourcesRepo
import media.idn.core.extension.setNewTaskFlags
import media.idn.core.presentation.widget.IDNSnackBar
import media.idn.core.util.link.routing.QuizSchemeDeeplinkRouting
import media.idn.navigation.IQuizRouter
import media.idn.norberia.presentation.detail.player.NorbeRiaPlayerViewState
import media.idn.quiz.framework.QuizRemoteConfig
import media.idn.quiz.framework.interactor.QuizDetailInteractors
import media.idn.quiz.framework.interactor.QuizHomeInteractors
import media.idn.quiz.navigation.QuizRouter
import media.idn.quiz.presentation.detail.QuizDetailMainDataView
import media.idn.quiz.presentation.detail.QuizDetailViewModel
import media.idn.quiz.presentation.home.QuizHomeViewModel
import media.idn.quiz.presentation.home.view.QuizHomeDataView
import media.idn.shortmovie.presentation.widget.banner.ShortMovieBannerViewState
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.core.module.Module

class PlayerLambdas(
    private val index: Int,
) : Function1<Any?, Any?> {
    /**
     * Branches 0, 15, 16, 17 and 18 work on the argument and return Unit, and all other branches
     * return a new value.
     */
    override fun invoke(arg: Any?): Any? = when (index) {
        0 -> {
            (arg as IDNSnackBar).setDismissable(true)
            Unit
        }

        // Indexes 1, 2 and 4 each reset only the player status to Idle and copy every other field
        // unchanged.
        1 -> (arg as NorbeRiaPlayerViewState).copy(status = NorbeRiaPlayerViewState.Status.Idle)

        2 -> (arg as NorbeRiaPlayerViewState).copy(status = NorbeRiaPlayerViewState.Status.Idle)

        // Marks the player as loading a reward claim and leaves the other fields as they were.
        3 -> (arg as NorbeRiaPlayerViewState).copy(status = NorbeRiaPlayerViewState.Status.RewardClaimLoading)

        4 -> (arg as NorbeRiaPlayerViewState).copy(status = NorbeRiaPlayerViewState.Status.Idle)

        // Clears the age-confirmation flag and returns to Idle in a single copy, so both changes
        // land in one new state.
        5 -> (arg as NorbeRiaPlayerViewState).copy(
            isAgeConfirmationNeeded = false,
            status = NorbeRiaPlayerViewState.Status.Idle,
        )

        // Only this branch works on the banner state instead of the player state.
        6 -> (arg as ShortMovieBannerViewState).copy(status = ShortMovieBannerViewState.Status.Error)

        // Indexes 7 to 14 cast the argument to Map or Pair, pass it straight to
        // FileResourcesRepo.DefaultImpls and return whatever that call returns.
        7 -> FileResourcesRepo.DefaultImpls.e(arg as Map<*, *>)
        8 -> FileResourcesRepo.DefaultImpls.a(arg as Pair<*, *>)
        9 -> FileResourcesRepo.DefaultImpls.c(arg as Pair<*, *>)
        10 -> FileResourcesRepo.DefaultImpls.b(arg as Map<*, *>)
        11 -> FileResourcesRepo.DefaultImpls.f(arg as Pair<*, *>)
        12 -> FileResourcesRepo.DefaultImpls.g(arg as Pair<*, *>)
        13 -> FileResourcesRepo.DefaultImpls.d(arg as Pair<*, *>)
        14 -> FileResourcesRepo.DefaultImpls.h(arg as Pair<*, *>)
        15 -> {
            (arg as Intent).setNewTaskFlags()
            Unit
        }

        16 -> {
            (arg as Intent).setNewTaskFlags()
            Unit
        }

        // Quiz module definitions
        17 -> (arg as Module).run {
            // A factory definition builds a fresh instance on every lookup, and each get() inside
            // it resolves a constructor argument by type from the same Koin graph, so those types
            // must also be registered for the lookup to succeed.
            factory<QuizRemoteConfig.HomeAds>(
                qualifier = null,
            ) { QuizRemoteConfig.HomeAds(_rc = get()) }

            factory<QuizRemoteConfig.DetailAds>(
                qualifier = null,
            ) { QuizRemoteConfig.DetailAds(_rc = get()) }

            factory<IQuizRouter>(
                qualifier = null,
            ) { QuizRouter(currentClassGetter = get()) }

            factory<QuizHomeInteractors>(
                qualifier = null,
            ) {
                QuizHomeInteractors(
                    getQuizzesUseCase = get(),
                    ratingPromptUseCase = get(),
                    quizHomeAdsRef = get(),
                    quizMapper = get(),
                )
            }

            factory<QuizDetailInteractors>(
                qualifier = null,
            ) {
                QuizDetailInteractors(
                    getQuizDetailUseCase = get(),
                    getRelatedQuizUseCase = get(),
                    quizDetailAdsRef = get(),
                    quizMapper = get(),
                )
            }

            // viewModelOf resolves every QuizHomeViewModel constructor parameter by type, while
            // the detail view model is given exactly two arguments, each resolved by type.
            viewModelOf(::QuizHomeViewModel)
            viewModel { QuizDetailViewModel(get(), get()) }
            Unit
        }

        // Quiz deeplink routing, created at start
        18 -> (arg as Module).run {
            // With createdAtStart, Koin builds this one shared instance when the container starts,
            // not on its first lookup.
            single<QuizSchemeDeeplinkRouting>(
                createdAtStart = true,
                qualifier = null,
            ) { QuizSchemeDeeplinkRouting() }
            Unit
        }

        // Indexes 19 to 23 and 25 use lowercase(), which ignores the device locale, so "QUIZ"
        // becomes "quiz".
        19 -> (arg as String).lowercase()
        20 -> (arg as String).lowercase()
        21 -> (arg as String).lowercase()
        22 -> (arg as String).lowercase()
        23 -> (arg as String).lowercase()
        // Index 24 returns the string unchanged, and so does any index that has no branch, such as
        // 29 or -1.
        24 -> (arg as String).let {
            it
        }

        25 -> (arg as String).lowercase()
        // Indexes 26 and 27 lowercase the enum constant's name, so a constant named ABC_DEF yields
        // "abc_def".
        26 -> (arg as QuizHomeDataView.Tag).name.lowercase()
        27 -> (arg as QuizHomeDataView.Tag).name.lowercase()
        // Converts the detail-part tag's name the same way.
        28 -> (arg as QuizDetailMainDataView.DetailPartDataView.Tag).name.lowercase()
        else -> (arg as String).let {
            it
        }
    }
}
