/*
 * Opens the home screen from a context and takes an onNext callback; this is not an IRouter.
 */
package media.idn.navigation

import android.content.Context

interface ILegacyRouter {

    fun openHome(context: Context, onNext: () -> Unit)
}
