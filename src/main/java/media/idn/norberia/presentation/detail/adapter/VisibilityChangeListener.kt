/*
 * Callback given to player pages for reporting visibility as a boolean.
 */
package media.idn.norberia.presentation.detail.adapter

interface VisibilityChangeListener {

    fun onVisibilityChanged(visible: Boolean)
}
