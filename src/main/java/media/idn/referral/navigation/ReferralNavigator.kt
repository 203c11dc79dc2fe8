/*
 * Builds the three referral fragments and attaches the given bundle unchanged as each one's
 * arguments. Nothing is committed here: the caller places the returned fragment.
 */
package media.idn.referral.navigation

import android.os.Bundle
import androidx.fragment.app.Fragment
import media.idn.referral.presentation.detail.ReferralDetailFragment
import media.idn.referral.presentation.friendsprogress.ReferralFriendsProgressFragment
import media.idn.referral.presentation.inputcode.ReferralInputCodeFragment

/** Makes the referral screens, each with the arguments its createArguments built. */
object ReferralNavigator {

    /**
     * A null bundle leaves the fragment without arguments, and ReferralDetailFragment calls
     * requireArguments while rendering. Pass the bundle from its createArguments.
     */
    fun createDetailFragment(arguments: Bundle?): Fragment = ReferralDetailFragment().apply { this.arguments = arguments }

    fun createInputCodeFragment(arguments: Bundle?): Fragment = ReferralInputCodeFragment().apply { this.arguments = arguments }

    fun friendsProgress(arguments: Bundle?): Fragment = ReferralFriendsProgressFragment().apply { this.arguments = arguments }
}
