/*
 * Bundles small callbacks behind one function object chosen by `kind`. Kind 0 registers the
 * overview config and view models in a Koin module. Kinds 1 through 8 return a copy of an
 * OverviewViewState with a new stateView. Every other kind sets task flags on an Intent.
 */
package app.overview.di

import android.content.Intent
import media.idn.domain.interactor.appConfig.OverviewConfig
import media.idn.overview.presentation.OverviewDefault
import media.idn.overview.presentation.container.OverviewContainerViewModel
import media.idn.overview.presentation.container.OverviewStateView
import media.idn.overview.presentation.container.OverviewViewState
import media.idn.overview.presentation.pagetype.OverviewPageViewModel
import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.core.module.Module
import org.koin.core.module.dsl.factoryOf

class OverviewModuleLambda(
    val kind: Int,
) : Function1<Any?, Any?> {

    override fun invoke(value: Any?): Any? {
        return when (kind) {
            0 -> {
                with(value as Module) {
                    // factoryOf builds a new OverviewConfig on each request, while viewModelOf
                    // ties each view model to its owner's ViewModel lifetime.
                    factoryOf(::OverviewConfig)
                    viewModelOf(::OverviewContainerViewModel)
                    viewModelOf(::OverviewPageViewModel)
                }
                Unit
            }
            // The input state is left unchanged; copy keeps every other field, and only kind 7
            // also resets dataView to the default view.
            1 -> (value as OverviewViewState).copy(
                stateView = OverviewStateView.End
            )
            2 -> (value as OverviewViewState).copy(
                stateView = OverviewStateView.Skip
            )
            3 -> (value as OverviewViewState).copy(
                stateView = OverviewStateView.Resumed
            )
            4 -> (value as OverviewViewState).copy(
                stateView = OverviewStateView.Forward
            )
            5 -> (value as OverviewViewState).copy(
                stateView = OverviewStateView.Rewind
            )
            6 -> (value as OverviewViewState).copy(
                stateView = OverviewStateView.Paused
            )
            7 -> (value as OverviewViewState).copy(
                stateView = OverviewStateView.Started,
                dataView = OverviewDefault.defaultView
            )
            8 -> (value as OverviewViewState).copy(
                stateView = OverviewStateView.Empty
            )
            // FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TOP
            9 -> {
                (value as Intent).setFlags(0x14000000)
                // setFlags replaces all flags already on the Intent instead of adding to them;
                // kind 9 and every other unlisted kind, negative ones included, do the same.
                Unit
            }
            else -> {
                (value as Intent).setFlags(0x14000000)
                Unit
            }
        }
    }
}
