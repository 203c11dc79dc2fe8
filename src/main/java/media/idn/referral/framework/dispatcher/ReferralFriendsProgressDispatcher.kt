/*
 * Turns referral friends-progress intents into result streams for the presentation layer. Each
 * intent gets a fresh LiveData whose block emits one or more results in order. Most branches call
 * a single interactor through a private helper and map the domain Result into a success or error
 * result. Error results copy the type, status, title, message and systemMessage fields. Idle and
 * RefreshPage emit their result without calling any interactor, and no state is kept between calls
 * beyond the injected interactors and mapper.
 */
package media.idn.referral.framework.dispatcher

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import media.idn.core.base.IDispatcher
import media.idn.core.framework.wrapper.AccountWrapper
import media.idn.domain.model.Result
import media.idn.domain.model.referral.ReferralFriendsProgress as CampaignData
import media.idn.referral.framework.interactor.ReferralFriendsProgressInteractors
import media.idn.referral.presentation.detail.dataviews.FriendsProgressDataView
import media.idn.referral.presentation.friendsprogress.ReferralFriendsProgressIntent
import media.idn.referral.presentation.friendsprogress.ReferralFriendsProgressResult

/**
 * The mapper receives the domain data as nullable, so it must build a data view even when no data
 * is passed.
 */
class ReferralFriendsProgressDispatcher(
    private val interactors: ReferralFriendsProgressInteractors,
    private val mapFriendsProgressToDataView: (CampaignData?) -> FriendsProgressDataView
) : IDispatcher<ReferralFriendsProgressIntent, ReferralFriendsProgressResult> {

    /**
     * The liveData builder runs this block only once the returned LiveData has an active observer,
     * and emits results in the order written.
     */
    override fun dispatchAction(intent: ReferralFriendsProgressIntent): LiveData<ReferralFriendsProgressResult> = liveData {
        when (intent) {
            ReferralFriendsProgressIntent.Idle -> {
                emit(ReferralFriendsProgressResult.Idle)
            }
            is ReferralFriendsProgressIntent.LoadFriendsProgress -> {
                emit(ReferralFriendsProgressResult.FriendsProgress.Loading)
                // Both the success and the error result carry the requested page.
                emit(loadFriendsProgress(intent.page, intent.type))
            }
            is ReferralFriendsProgressIntent.RemindFriend -> {
                emit(remindFriend(intent.uuid, intent.position))
            }
            ReferralFriendsProgressIntent.ClaimAllReward -> {
                // An empty uuid claims every reward at once
                emit(claimReward("", -1))
            }
            is ReferralFriendsProgressIntent.ClaimReward -> {
                emit(claimReward(intent.uuid, intent.position))
            }
            ReferralFriendsProgressIntent.RefreshPage -> {
                emit(ReferralFriendsProgressResult.RefreshPage)
            }
        }
    }

    /**
     * The position is only kept in a single-claim success; the -1 passed for claim-all never
     * reaches any result.
     */
    private suspend fun claimReward(uuid: String, position: Int) = when (val result = interactors.claimReward.invoke(uuid)) {
        is Result.Success -> {
            // The choice between claim-all and single-claim results is made from the uuid, not the
            // intent, so a ClaimReward intent with an empty uuid also produces ClaimAllReward
            // results.
            if (uuid.isEmpty()) ReferralFriendsProgressResult.ClaimAllReward.Success(result.data)
            else ReferralFriendsProgressResult.ClaimReward.Success(result.data, uuid, position)
        }
        is Result.Error -> {
            if (uuid.isEmpty()) ReferralFriendsProgressResult.ClaimAllReward.Error(result.type, result.status, result.title, result.message, result.systemMessage)
            else ReferralFriendsProgressResult.ClaimReward.Error(result.type, result.status, result.title, result.message, result.systemMessage)
        }
    }

    /**
     * When no account is present, an empty string is passed as the account uuid.
     */
    private suspend fun loadFriendsProgress(page: Int, type: String) = when (val result = interactors.getFriendsProgress.invoke(
    page, type, AccountWrapper.getAccount()?.uuid ?: "")) {
        is Result.Success -> ReferralFriendsProgressResult.FriendsProgress.Success(page, mapFriendsProgressToDataView(result.data))
        is Result.Error -> ReferralFriendsProgressResult.FriendsProgress.Error(page, result.type, result.status, result.title, result.message, result.systemMessage)
    }

    /**
     * Success returns the friend's uuid and list position along with the data, while the error
     * result carries neither.
     */
    private suspend fun remindFriend(uuid: String, position: Int) = when (val result = interactors.remindFriendProgress.invoke(uuid)) {
        is Result.Success -> ReferralFriendsProgressResult.RemindFriend.Success(uuid, result.data, position)
        is Result.Error -> ReferralFriendsProgressResult.RemindFriend.Error(result.type, result.status, result.title, result.message, result.systemMessage)
    }

}
