package media.idn.profile.presentation.profile.publicpage

import android.view.View
import media.idn.profile.databinding.FragmentPublicProfileBinding

/**
 * Basic info while loading shows its skeleton; once loaded it shows the content and the follow
 * buttons, and after a failure the error view instead.
 */
fun FragmentPublicProfileBinding.setBasicInfoState(isLoading: Boolean, isSuccess: Boolean) {
    basicInfo.skeletonLayout.visibility = if (isLoading) View.VISIBLE else View.GONE
    basicInfo.contentLayout.visibility = if (!isLoading && isSuccess) View.VISIBLE else View.INVISIBLE
    basicInfo.informationSection.emptyView.visibility = if (!isLoading && !isSuccess) View.VISIBLE else View.GONE
    header.skeleton.visibility = if (isLoading) View.VISIBLE else View.GONE
}

/**
 * The follow counts and the follow buttons show once the counts are in; while loading or after a
 * failure they are hidden.
 */
fun FragmentPublicProfileBinding.setFollowCountState(isLoading: Boolean, isSuccess: Boolean) {
    val shown = !isLoading && isSuccess
    basicInfo.informationSection.countText.visibility = if (shown) View.VISIBLE else View.INVISIBLE
    basicInfo.informationSection.statusText.visibility = if (shown) View.VISIBLE else View.INVISIBLE
    if (!shown) {
        basicInfo.firstButton.visibility = View.GONE
        basicInfo.secondButton.visibility = View.GONE
    }
}
