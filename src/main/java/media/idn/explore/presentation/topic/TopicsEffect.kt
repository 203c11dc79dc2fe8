package media.idn.explore.presentation.topic

import media.idn.core.base.IEffect

sealed class TopicsEffect : IEffect {
    /** The picks were saved. */
    data object Saved : TopicsEffect()
}
