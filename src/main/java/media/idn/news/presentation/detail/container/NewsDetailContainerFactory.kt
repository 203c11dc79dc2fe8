/*
 * Supplies the values the container fragment builds lazily, chosen by kind. Kind 0 gives Koin
 * parameters from the session id and current position in the fragment arguments, and throws if
 * there are no arguments. Kind 1 gives the pager adapter on the child fragment manager and
 * lifecycle. Any other kind gives the back-press callback.
 */
package media.idn.news.presentation.detail.container

import org.koin.core.parameter.parametersOf

class NewsDetailContainerFactory(
    val fragment: NewsDetailContainerFragment,
    val kind: Int
) : Function0<Any> {
    override fun invoke(): Any {
        return when (this.kind) {
            0 -> parametersOf(
                this.fragment.requireArguments().getString("session_id"),
                this.fragment.requireArguments().getInt("current_position")
            )
            1 -> NewsDetailContainerAdapter(
                this.fragment.childFragmentManager,
                this.fragment.lifecycle
            )
            else -> NewsDetailContainerBackPressedCallback(this.fragment)
        }
    }
}
