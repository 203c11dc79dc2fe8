package navigation

import android.content.Context
import media.idn.navigation.IProfileRouter
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/** Opens the screens of other parts of the app from the older screens. */
object Navigator : KoinComponent {

    /** The public profile of the user named [username]. */
    fun openProfile(context: Context, username: String) {
        val profileRouter = get<IProfileRouter>()
        profileRouter.openPublicProfile(null, username)
        profileRouter.navigate(context)
    }
}
