package viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import api.FollowResult
import api.UserListResponse
import com.alnonia.alnonia.data.model.Resource
import media.idn.data.remote.service.factory.ApiServiceFactory

/** A user's followers and followings, a page at a time and searched by name, and following them. */
class FollowListViewModel : ViewModel() {

    private val qna = QnaDetailViewModel()

    val following = MediatorLiveData<Resource<UserListResponse>>()
    val followers = MediatorLiveData<Resource<UserListResponse>>()

    private fun service(): ProfileApiService = ApiServiceFactory("BASE_RETROFIT_BUILDER").createService<ProfileApiService>()

    fun loadFollowing(username: String, page: String, keyword: String) =
        following.takeFrom(qnaRequest(UserListResponse::class.java) { service().following(username, page, keyword) })

    fun loadFollowers(username: String, page: String, keyword: String) =
        followers.takeFrom(qnaRequest(UserListResponse::class.java) { service().followers(username, page, keyword) })

    /** [isFollowed] is the state before the tap: a followed user is unfollowed. */
    fun toggleFollow(username: String, isFollowed: Boolean): LiveData<Resource<FollowResult>> =
        qna.followUser(username, !isFollowed)
}
