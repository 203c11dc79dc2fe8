/*
 * Base of the publisher screen's one-shot effects; it declares no cases itself.
 */
package media.idn.explore.presentation.publisher

import media.idn.core.base.IEffect

sealed class PublisherEffect : IEffect
