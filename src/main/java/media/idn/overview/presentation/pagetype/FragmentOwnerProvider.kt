/*
 * Returns the same wrapped fragment on every call.
 */
package media.idn.overview.presentation.pagetype

import androidx.fragment.app.Fragment

class FragmentOwnerProvider(private val fragment: Fragment) : () -> Fragment {
	override fun invoke(): Fragment = fragment
}
