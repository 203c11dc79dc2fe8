package media.idn.referral.presentation

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import media.idn.navigation.IReferralRouter
import media.idn.referral.R
import media.idn.referral.navigation.ReferralNavigator
import media.idn.referral.presentation.detail.ReferralDetailFragment

/**
 * Holds the referral screens in its container: the landing page first, the code entry and the
 * friends' list over it.
 */
class ReferralActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_referral)
        if (savedInstanceState == null) {
            val detail = intent.getSerializableExtra(EXTRA_DETAIL) as IReferralRouter.DetailReferral?
            val fragment = ReferralNavigator.createDetailFragment(ReferralDetailFragment.createArguments(detail))
            supportFragmentManager.beginTransaction().replace(R.id.container, fragment, "DETAIL").commit()
        }
    }

    companion object {
        /** Which tab of the landing page shows first; the progress tab when absent. */
        const val EXTRA_DETAIL = "detail_referral"
    }
}
