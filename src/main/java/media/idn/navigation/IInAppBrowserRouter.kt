/*
 * Router for an in-app browser; setUrl chooses the page that navigate opens.
 */
package media.idn.navigation

interface IInAppBrowserRouter : IRouter {

    fun setUrl(url: String)
}
