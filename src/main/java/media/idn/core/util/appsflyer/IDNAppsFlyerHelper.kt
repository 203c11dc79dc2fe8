package media.idn.core.util.appsflyer

import android.app.Application
import android.content.Context
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * Reaches the app's [IDNAppsFlyer], which the AppsFlyer Koin module makes.
 */
object IDNAppsFlyerHelper : KoinComponent {

    fun initialize(application: Application) {
        get<IDNAppsFlyer>().initialize(application)
    }

    fun setCustomerUserId(context: Context, uuid: String?) {
        get<IDNAppsFlyer>().setCustomerUserId(context, uuid)
    }
}
