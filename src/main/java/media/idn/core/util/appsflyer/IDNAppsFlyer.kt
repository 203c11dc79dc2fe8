package media.idn.core.util.appsflyer

import android.app.Application
import android.content.Context
import com.appsflyer.AppsFlyerLib
import media.idn.config.SecureEnvs
import media.idn.core.framework.vendors.firebase.IDNFirebaseAnalytics

/**
 * Install attribution through AppsFlyer. The AppsFlyer id of the device is also set as a user
 * property of [vendor], so its events can be matched with AppsFlyer's.
 */
class IDNAppsFlyer(private val vendor: IDNFirebaseAnalytics) {

    val appsFlyerLib: AppsFlyerLib = AppsFlyerLib.getInstance()

    fun initialize(application: Application) {
        appsFlyerLib.init(SecureEnvs.getAppsflyerDevKey(application), application)
        appsFlyerLib.start(application)
        vendor.setUserProperty("appsflyer_id" to appsFlyerLib.getAppsFlyerUID(application))
    }

    /** Ties the attribution to the signed-in account; null when nobody is signed in. */
    fun setCustomerUserId(context: Context, uuid: String?) {
        appsFlyerLib.setCustomerUserId(uuid)
    }
}
