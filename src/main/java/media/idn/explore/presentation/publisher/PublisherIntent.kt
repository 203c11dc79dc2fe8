/*
 * The publisher screen's one request: Load, which fetches every publisher again.
 */
package media.idn.explore.presentation.publisher

import media.idn.core.base.IIntent

sealed class PublisherIntent : IIntent {
    data object Load : PublisherIntent()
}
