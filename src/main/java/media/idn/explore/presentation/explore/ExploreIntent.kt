/*
 * The explore tab's single action, which loads its sections.
 */
package media.idn.explore.presentation.explore

import media.idn.core.base.IIntent

sealed class ExploreIntent : IIntent {
    data object Load : ExploreIntent()
}
