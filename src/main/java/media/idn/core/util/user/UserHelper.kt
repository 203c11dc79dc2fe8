/*
 * Exposes UserProfileManager through a Lazy, so Koin resolves it only on first access.
 */
package media.idn.core.util.user

import org.koin.core.component.KoinComponent
import org.koin.core.component.get

object UserHelper : KoinComponent {
    val lazy: Lazy<UserProfileManager> = lazy { get<UserProfileManager>() }
}
