/*
 * Koin module for the in-app browser: a new router per request, bound to the navigation interface,
 * and a view model built from a uri parameter.
 */
package media.idn.inappbrowser.framework

import media.idn.inappbrowser.navigation.InAppBrowserRouter
import media.idn.inappbrowser.presentation.InAppBrowserViewModel
import media.idn.navigation.IInAppBrowserRouter
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.bind
import org.koin.dsl.module

val inAppBrowserModule = module {
    factory { InAppBrowserRouter() } bind IInAppBrowserRouter::class
    // The uri must be passed with parametersOf at lookup; the second argument comes from the
    // graph.
    viewModel { (uri: String) -> InAppBrowserViewModel(uri, get()) }
}
