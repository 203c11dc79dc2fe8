/*
 * Holds one shared helper, plus the package manager and a browsable http view intent, which
 * IDNDashboard uses to find browsers that support Custom Tabs.
 */
package media.idn.core.util.idndashboard

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import java.util.ArrayList

internal class IDNDashboardBrowserHelper private constructor() {
  companion object {
    @Volatile
    var instance: IDNDashboardBrowserHelper? = null

    @Volatile
    var packageManager: PackageManager? = null

    @Volatile
    var intent: Intent? = null

    fun instance(context: Context): IDNDashboardBrowserHelper {
      // Double-checked locking: both fields are set only once, on first creation, from the
      // application context.
      return instance ?: synchronized(this) {
        instance ?: IDNDashboardBrowserHelper().also {
          packageManager = context.applicationContext.packageManager
          intent = Intent().apply {
            action = Intent.ACTION_VIEW
            addCategory(Intent.CATEGORY_BROWSABLE)
            // Gives the intent only the http scheme, so the query matches apps that handle web
            // links in general.
            data = Uri.fromParts("http", "", null)
          }
          instance = it
        }
      }
    }
  }

  /**
   * Get list of browsers that supports Custom Tabs.
   */
  var supportedBrowsers: ArrayList<String>? = null
}
