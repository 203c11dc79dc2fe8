package media.idn.overview.presentation.pagetype

import androidx.core.os.bundleOf
import media.idn.overview.presentation.container.OverviewContainerViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.viewmodel.resolveViewModel

/**
 * An action bound to a [BaseOverviewFragment], selected by [type].
 *
 * - 0 resolves the [OverviewContainerViewModel] from the parent fragment's view model store.
 * - Any other value notifies the parent fragment manager that the "Later" button was pressed.
 *
 * @property fragment The fragment the action works on.
 * @property type Which action is run.
 */
class OverviewContainerInitializer(
    private val fragment: BaseOverviewFragment,
    private val type: Int
) : Function0<Any> {

    /**
     * Runs the selected action.
     *
     * @return The [OverviewContainerViewModel] for type 0, otherwise [Unit].
     */
    @OptIn(KoinInternalApi::class)
    override fun invoke(): Any {
        // The return type is Any so both branches fit: the view model for type 0, otherwise Unit
        // from setFragmentResult.
        return when (type) {
            0 -> {
                val parentFragment = fragment.requireParentFragment()
                // Resolving against the parent's store and scope makes every page fragment share
                // the one view model owned by the container.
                resolveViewModel(
                    OverviewContainerViewModel::class,
                    parentFragment.viewModelStore,
                    extras = parentFragment.defaultViewModelCreationExtras,
                    qualifier = null,
                    scope = parentFragment.getKoinScope(),
                    parameters = null
                )
            }
            else -> {
                // The bundle is empty because the key alone carries the signal. The parent must
                // listen on exactly "on_later_listener".
                fragment.parentFragmentManager.setFragmentResult("on_later_listener", bundleOf())
            }
        }
    }
}
