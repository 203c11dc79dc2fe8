package media.idn.navigation

import androidx.fragment.app.Fragment

interface IHomeRouter {

    /** The home page shown in the main screen's home tab. */
    fun createHomeFragment(): Fragment
}
