/*
 * Opens the user's web dashboard in a browser after checking that the user's sign-in token is
 * still valid. launch checks the host, then runs a main-thread coroutine that asks IDNAuth whether
 * the token was revoked and fetches an access token. Failures go to onTokenRevoked together with a
 * toast. On success, the token and the requested URI go into a custom-auth URL, which is opened by
 * trying three ways in turn: a Custom Tab in a fixed browser package, then the first installed
 * Custom Tabs browser, then a plain view intent.
 */
package media.idn.core.util.idndashboard

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.ResolveInfo
import android.net.Uri
import android.widget.Toast
import androidx.browser.customtabs.CustomTabsIntent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import media.idn.auth.IDNAuth
import media.idn.auth.IDNAuthException
import media.idn.auth.IDNAuthResponse
import media.idn.auth.IDNNotAuthorizedException
import media.idn.auth.IDNUserNotFoundException
import media.idn.core.R
import media.idn.core.extension.applyIntentDefaults

class IDNDashboard(
  private val context: Context
) {
  /**
   * Any IDNAuthException becomes null, which launch handles the same way as a revoked token.
   */
  private suspend fun getAccessToken(): IDNAuthResponse? {
    return try {
      IDNAuth.getAccessToken()
    } catch (e: IDNAuthException) {
      null
    }
  }

  /**
   * Only a missing user or a missing authorization counts as revoked; any other failure, such as a
   * network error, returns false, so launch goes on to fetch a token.
   */
  private suspend fun isTokenRevoked(): Boolean {
    return try {
      IDNAuth.validateToken()
      false
    } catch (exception: Exception) {
      exception is IDNUserNotFoundException || exception is IDNNotAuthorizedException
    }
  }

  fun launch(
    uri: Uri,
    onBind: ((browserIntent: Intent) -> Unit)?,
    onTokenRevoked: (() -> Unit)?
  ) {
    val baseURL = Uri.parse("https://dashboard.example/")
    // Thrown before any coroutine starts, so the caller gets the failure directly; only the host
    // is compared, not the path.
    if (uri.host != baseURL.host) throw IllegalStateException("URL $uri is not part of Acme Dashboard")
    // Validating and fetching the token suspend in a coroutine on the main thread, which they
    // do not hold while they wait.
    CoroutineScope(Dispatchers.Main).launch {
      val revoked = isTokenRevoked()
      if (revoked) {
        onTokenRevoked?.let {
          Toast
            .makeText(context, R.string.idn_core_message_invalid_account, Toast.LENGTH_SHORT)
            .apply { show() }
          it()
        }
        return@launch
      }

      val connection = IDNDashboardBrowserHelper.instance(context)

      getAccessToken()?.let { accessToken ->
        val token = accessToken.accessToken
        if (accessToken.userId != null && token != null) {
          // The dashboard gets the token and, as latest_page, the full requested URI to return to.
          val urlWithToken = baseURL.buildUpon()
            .appendEncodedPath("my-account/custom-auth")
            .appendQueryParameter("access_token", token)
            .appendQueryParameter("latest_page", uri.toString())
            .build()
          try {
            // buildCustomTabsIntent starts the tab at once; if that package is not installed,
            // launchUrl throws ActivityNotFoundException and the catch below tries the other ways.
            val chromeIntent = buildCustomTabsIntent(urlWithToken, "com.android.chrome")
            onBind?.invoke(chromeIntent)
            return@let chromeIntent

          } catch (e: ActivityNotFoundException) {

            // Keeps the packages that both view http links and expose the Custom Tabs service, and
            // caches them on the shared helper; for example, two browsers where only one resolves
            // the service give a one-item list.
            fun getSupportedBrowsers(): List<String> {
              if (IDNDashboardBrowserHelper.intent == null) return emptyList()
              val browsers: List<ResolveInfo> = IDNDashboardBrowserHelper.packageManager
                ?.queryIntentActivities(IDNDashboardBrowserHelper.intent!!, 0)
                .orEmpty()
              if (browsers.isEmpty()) return emptyList()

              val supportedBrowsers: ArrayList<String> = arrayListOf()
              val serviceIntent = Intent().apply { action = "android.support.customtabs.action.CustomTabsService" }

              browsers.forEach {
                serviceIntent.setPackage(it.activityInfo.packageName)
                if (IDNDashboardBrowserHelper.packageManager?.resolveService(serviceIntent, 0) != null) {
                  supportedBrowsers.add(it.activityInfo.packageName)
                }
              }
              connection.supportedBrowsers = supportedBrowsers
              return supportedBrowsers
            }

            val browserSupported = getSupportedBrowsers().isNotEmpty()
            // Read from the cache that was just filled, so this is the first supported browser the
            // query returned.
            val firstBrowser: String? = connection.supportedBrowsers?.firstOrNull()

            if (browserSupported) {
              return@let buildCustomTabsIntent(urlWithToken, firstBrowser)
                .also { onBind?.invoke(it) }
            } else {
              // The activity is started inside apply, so the returned Intent has already been
              // launched; if no app can view the URL, a toast is shown and null is returned.
              fun browserApplication(): Intent? = try {
                Intent().apply {
                  action = Intent.ACTION_VIEW
                  data = urlWithToken
                  context.startActivity(this)
                }
              } catch (exception: ActivityNotFoundException) {
                val message = exception.localizedMessage ?: "Browser not found on device."
                Toast
                  .makeText(context, "Acme Dashboard tidak dapat dibuka", Toast.LENGTH_SHORT)
                  .apply { show() }
                null
              }

              return@let browserApplication()
                ?.also { onBind?.invoke(it) } ?: Unit
            }
          }
        }
        // Reached only when userId or the token is null, because every branch above leaves the let
        // block.
        onTokenRevoked?.let {
          Toast
            .makeText(context, R.string.idn_core_message_invalid_account, Toast.LENGTH_SHORT)
            .apply { show() }
          it()
        }
      } ?: return@launch onTokenRevoked?.let {
        Toast
          .makeText(context, R.string.idn_core_message_invalid_account, Toast.LENGTH_SHORT)
          .apply { show() }
        it()
      } ?: Unit
    }
  }

  fun openPath(
    path: IDNDashboardPath,
    onBind: ((browserIntent: Intent) -> Unit)?,
    onTokenRevoked: (() -> Unit)?
  ) {
    val url = Uri.parse("https://dashboard.example/")
      .buildUpon()
      .appendEncodedPath(path.path)
      .build()
    launch(url, onBind, onTokenRevoked)
  }

  private fun buildCustomTabsIntent(url: Uri, browser: String?): Intent {
    val intent = CustomTabsIntent.Builder().build()
    intent.intent.apply {
      if (browser != null) {
        setPackage(browser)
      }
    }.applyIntentDefaults()

    intent.launchUrl(context, url)
    return intent.intent
  }
}
