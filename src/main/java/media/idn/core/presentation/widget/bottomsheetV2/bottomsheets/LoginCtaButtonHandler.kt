/*
 * Login click handler that ignores the button identifier. It runs onBeforeLogin and looks up the
 * account router. If the sheet still has a context, it prepares the login with the bundle and
 * source, navigates with the launcher, and then runs onResult with the sheet as receiver.
 */
package media.idn.core.presentation.widget.bottomsheetV2.bottomsheets

import android.content.Intent
import android.os.Bundle

import androidx.activity.result.ActivityResultLauncher

import media.idn.core.presentation.widget.bottomsheetV2.IDNBottomSheet
import media.idn.core.presentation.widget.bottomsheetV2.button.ButtonIdentifier
import media.idn.navigation.IAccountRouter

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

internal class LoginCtaButtonHandler(
    private val onBeforeLogin: (() -> Unit)?,
    private val bundle: Bundle?,
    private val source: String?,
    private val launcher: ActivityResultLauncher<*>?,
    private val onResult: (IDNBottomSheet.() -> Unit)?,
) : suspend (IDNBottomSheet, ButtonIdentifier) -> Unit {
    override suspend fun invoke(
        bottomSheet: IDNBottomSheet,
        identifier: ButtonIdentifier
    ) {
        onBeforeLogin?.invoke()
        // Resolved through Koin from a throwaway component
        val accountRouter = object : KoinComponent {
            val value: IAccountRouter by inject()
        }.value
        // A null context returns here after onBeforeLogin has already run, so neither navigation
        // nor onResult happens.
        val context = bottomSheet.context ?: return
        accountRouter.prepareLogin(bundle, source)
        @Suppress("UNCHECKED_CAST")
        accountRouter.navigate(context, launcher as ActivityResultLauncher<Intent>?)
        onResult?.invoke(bottomSheet)
    }
}
