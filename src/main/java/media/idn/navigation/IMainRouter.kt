package media.idn.navigation

import android.content.Context
import android.net.Uri

/**
 * The select calls choose what the main screen shows; openMain then starts it.
 */
interface IMainRouter {

    fun selectTab(tab: MainTab)

    fun selectHomeMenu(menu: HomeMenu)

    fun selectLiveCategory(categorySlug: String)

    fun openMain(context: Context, clearTask: Boolean)

    fun openInitial(context: Context, uri: Uri)
}
