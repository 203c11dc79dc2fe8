/*
 * Callbacks from locked episode pages; the adapter calls onLockedClick whenever one attaches.
 */
package media.idn.norberia.presentation.detail.adapter

interface LockedViewListener {

    fun onLockedClick()

    fun onTermsClick()
}
