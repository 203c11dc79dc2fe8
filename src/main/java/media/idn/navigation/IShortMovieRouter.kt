/*
 * Short movie routing: prepareDetail sets a slug, with an optional series and episode, before
 * navigate.
 */
package media.idn.navigation

import androidx.fragment.app.Fragment

interface IShortMovieRouter : IRouter {

    fun prepareDetail(slug: String, seriesId: String? = null, episode: String? = null)

    fun createHomeFragment(): Fragment
}
