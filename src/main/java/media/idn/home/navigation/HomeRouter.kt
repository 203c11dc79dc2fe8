/*
 * Gives navigation a new home container fragment each time one is asked for.
 */
package media.idn.home.navigation

import androidx.fragment.app.Fragment
import media.idn.home.presentation.container.HomeContainerFragment
import media.idn.navigation.IHomeRouter

class HomeRouter : IHomeRouter {
    override fun createHomeFragment(): Fragment = HomeContainerFragment()
}
