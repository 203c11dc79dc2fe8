/*
 * Handles the result of the login screen that the hosting BaseOverviewFragment launched. On
 * RESULT_OK it saves the current app version code and refreshes the app config. It then selects
 * the home tab and opens the main screen. If the result carries a "url_after_login" string, it
 * opens that link as a deeplink, uninstalls the overview module and finishes the host activity.
 * Any other result code is ignored.
 */
package media.idn.overview.presentation.pagetype

import android.app.Activity
import android.net.Uri
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import media.idn.core.util.link.IDNSchemeDeeplink
import media.idn.navigation.IMainRouter
import media.idn.navigation.MainTab
import media.idn.overview.utils.uninstallOverviewModule
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

internal class LoginResultCallback(private val fragment: BaseOverviewFragment) :
	ActivityResultCallback<ActivityResult> {
	override fun onActivityResult(result: ActivityResult) {
		when (result.resultCode) {
			Activity.RESULT_OK -> {
				fragment.apply {
					pageConfig.value.apply {
						val newVersion = appInfo.getVersionCode()
						appConfigRepository.apply {
							saveVersionCode(newVersion)
							refresh()
						}
					}
					viewLifecycleOwner.apply {
						activity?.apply {
							// The router comes from Koin through a throwaway KoinComponent,
							// because this callback is not a KoinComponent itself.
							val mainRouter = object : KoinComponent {
								val router: IMainRouter by inject()
							}.router
							mainRouter.selectTab(MainTab.HOME)
							baseContext?.apply {
								mainRouter.openMain(this, true)
								val data = result.data?.getStringExtra("url_after_login")
								// The activity is finished only when the extra is present and
								// parses to a Uri. Without a "url_after_login" extra the user is
								// left on the main screen and the overview activity stays open.
								activity?.baseContext?.let { context ->
									if (data != null) {
										Uri.parse(data)?.let { uri ->
											IDNSchemeDeeplink.openDeeplink(context, uri, {}, 4)
											uninstallOverviewModule()
											activity?.finish()
										}
									}
								}
							}
						}
					}
				}
			}

			else -> {}
		}
	}
}
