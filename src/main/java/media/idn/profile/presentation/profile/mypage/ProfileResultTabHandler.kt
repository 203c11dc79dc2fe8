/*
 * Serves as an activity-result callback and as a tab titler for the profile pager. As a callback,
 * type picks the reaction. Type 0 reloads all profile data on RESULT_OK. Type 1 resets the bio
 * truncation status and reloads on RESULT_OK, and otherwise notifies callbackListener. Any other
 * type notifies on RESULT_OK and refreshes on 201. Tab titles do not depend on type.
 */
package media.idn.profile.presentation.profile.mypage

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import media.idn.profile.presentation.profile.ContentTabDataView
import media.idn.profile.presentation.profile.ProfileContainerPagerAdapter

class ProfileResultTabHandler(
    private val fragment: MyProfileFragment,
    // Selects which activity result this instance handles
    private val type: Int
) : ActivityResultCallback<ActivityResult>, TabLayoutMediator.TabConfigurationStrategy {

    override fun onActivityResult(result: ActivityResult) {
        when (type) {
            0 -> {
                if (result.resultCode == Activity.RESULT_OK) {
                    fragment.viewModel.handleIntent(MyProfileIntent.GetAllProfileData)
                }
            }

            1 -> {
                if (result.resultCode == Activity.RESULT_OK) {
                    // The bio truncation status is reset before the reload is requested, the same
                    // order as in the 201 branch.
                    fragment.viewModel.handleIntent(MyProfileIntent.ResetTruncatedBioStatus)
                    fragment.viewModel.handleIntent(MyProfileIntent.GetAllProfileData)
                } else {
                    fragment.callbackListener.onResult()
                }
            }

            else -> {
                // Result codes other than RESULT_OK and 201, including cancellation, are ignored
                // here.
                when (result.resultCode) {
                    Activity.RESULT_OK -> {
                        fragment.callbackListener.onResult()
                    }

                    // Result code 201 asks for a profile refresh
                    201 -> {
                        fragment.viewModel.handleIntent(MyProfileIntent.ResetTruncatedBioStatus)
                        fragment.viewModel.handleIntent(MyProfileIntent.GetAllProfileData)
                    }
                }
            }
        }
    }

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        // Each call builds a new ProfileContainerPagerAdapter over ContentTabDataView.tabs and
        // takes the title at position, so position must lie within that list.
        val contentTabMenuList = ContentTabDataView.tabs
        val pagerAdapter = ProfileContainerPagerAdapter(
            fragment,
            contentTabMenuList
        )
        val page = pagerAdapter.contentTabMenuList[position]
        tab.text = page.title
    }
}
