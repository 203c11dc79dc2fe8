/*
 * Feeds fragment and activity results back into the member search model as intents. A fragment
 * result carries the search container's keyword: a non-blank keyword starts a search, otherwise
 * recommendations load. For activity results, the caller id picks the role. Id 1 handles the
 * return from a profile screen and reports the follow state chosen there for the remembered
 * member. Any other id reloads the current query after an OK result.
 */
package media.idn.explore.presentation.search.member

import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentResultListener

internal class SearchMemberResultListener(
    private val fragment: SearchMemberFragment,
    private val callerId: Int
) : FragmentResultListener, ActivityResultCallback<ActivityResult> {
    override fun onFragmentResult(requestKey: String, bundle: Bundle) {
        val keyword = bundle.getString("KEY_CONTAINER_KEYWORD")
        if (!keyword.isNullOrBlank()) {
            fragment.model.handleIntent(
                SearchMemberIntent.SearchMember(keyword = keyword)
            )
        } else {
            fragment.model.handleIntent(
                SearchMemberIntent.LoadRecommendations
            )
        }
    }

    override fun onActivityResult(result: ActivityResult) {
        when (callerId) {
            1 -> {
                if (result.resultCode == AppCompatActivity.RESULT_OK) {
                    val data = result.data
                    // A missing intent or extra reads as false, so an OK result without isFollow
                    // is sent as an unfollow.
                    if (data?.getBooleanExtra("isFollow", false) == true) {
                        fragment.model.handleIntent(
                            SearchMemberIntent.FollowFromProfile(
                                fragment.memberSelectedPosition,
                                fragment.memberSelected
                            )
                        )
                    } else {
                        fragment.model.handleIntent(
                            SearchMemberIntent.UnfollowFromProfile(
                                fragment.memberSelectedPosition,
                                fragment.memberSelected
                            )
                        )
                    }
                }
            }

            else -> {
                if (result.resultCode == AppCompatActivity.RESULT_OK) {
                    // Clearing the list first drops the stale rows before the reload. The stored
                    // keyword then decides between search and recommendations, just as for
                    // fragment results.
                    fragment.memberAdapter.submitList(null)
                    val keyword = fragment.model.currentState.currentKeyword
                    if (!keyword.isNullOrBlank()) {
                        fragment.model.handleIntent(
                            SearchMemberIntent.SearchMember(keyword = keyword)
                        )
                    } else {
                        fragment.model.handleIntent(SearchMemberIntent.LoadRecommendations)
                    }
                }
            }
        }
    }
}
