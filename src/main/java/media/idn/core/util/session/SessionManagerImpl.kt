/*
 * On session end, shows a toast asking the user to log in again, then selects the home tab and
 * opens the main screen through a Koin-injected router.
 */
package media.idn.core.util.session

import android.content.Context
import android.widget.Toast
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import media.idn.domain.util.session.SessionManager
import media.idn.navigation.IMainRouter
import media.idn.navigation.MainTab
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class SessionManagerImpl(
    val context: Context
) : SessionManager,KoinComponent {
    private val router: IMainRouter by inject()

    override fun sessionEnded() {
        // The main dispatcher lets callers on any thread trigger the toast and navigation.
        CoroutineScope(Dispatchers.Main).launch {
            Toast.makeText(context, "Sesi kamu telah habis, yuk login kembali!", Toast.LENGTH_SHORT).show()
            router.selectTab(MainTab.HOME)
            router.openMain(context, true)
        }
    }

    companion object
}
