/*
 * Defines the closed set of outcomes that the referral progress flow reports, each one an IResult.
 * The outcomes are grouped by concern: initial load, referral code, claim-code toggle, friends
 * progress, account balance, referee eligibility, contact invites, social share and reward claims.
 * Most groups follow a Loading, Success, Error pattern. Because the hierarchy is sealed, a `when`
 * used as an expression over it must cover every subtype.
 */
package media.idn.referral.presentation.progress

import media.idn.core.base.IResult
import media.idn.domain.model.ResultError
import media.idn.domain.model.reward.ClaimedRewards
import media.idn.referral.presentation.detail.dataviews.AccountBalanceDataView
import media.idn.referral.presentation.detail.dataviews.ClaimCodeDataView
import media.idn.referral.presentation.detail.dataviews.FriendsProgressDataView
import media.idn.referral.presentation.detail.dataviews.SocialShareDataView

sealed class ReferralProgressResult: IResult {
    data object Idle: ReferralProgressResult()

    sealed class Initial : ReferralProgressResult() {
        data object Loading : Initial()

        /**
         * Every section defaults to null, so a successful initial load can report only the
         * sections it actually produced.
         */
        data class Success(
            val socialShareDataView: SocialShareDataView? = null,
            val claimCodeDataView: ClaimCodeDataView? = null,
            val accountBalanceDataView: AccountBalanceDataView? = null,
            val friendsProgressDataView: FriendsProgressDataView? = null,
        ) : Initial()

        /**
         * accountBalanceDataView has no default and must always be passed, even as null, so any
         * balance data already at hand can travel with the failure.
         */
        data class Error(
            val accountBalanceDataView: AccountBalanceDataView?,
            val status: Int? = null,
            val type: ResultError,
            val title: String? = null,
            val message: String? = null
        ) : Initial()
    }

    sealed class ReferralCode : ReferralProgressResult() {
        /**
         * This is a plain class with a mutable code, not a data class. Its equals, hashCode and
         * toString are written by hand to give value semantics based on code alone. Reassigning
         * code after the object is stored in a hash-based collection changes its hash.
         */
        class Success : ReferralCode() {
            var code: String? = null

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is ReferralCode.Success) return false
                return code == other.code
            }

            /**
             * A null code hashes to 0, so two instances whose code is null are equal and share a
             * hash.
             */
            override fun hashCode(): Int = code?.hashCode() ?: 0

            override fun toString(): String = "Success(code=$code)"
        }

        class Error : ReferralCode() {
            var status: Int? = null
            /**
             * Reading type before it is assigned throws UninitializedPropertyAccessException, and
             * that includes reads made through equals, hashCode and toString.
             */
            lateinit var type: ResultError
            var message: String? = null

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is ReferralCode.Error) return false
                if (status != other.status) return false
                if (type != other.type) return false
                return message == other.message
            }

            /**
             * Fields are folded with the multiplier 31. For example, with status and message both
             * null the result is (0*31 + type.hashCode())*31 + 0, which is 31 times
             * type.hashCode().
             */
            override fun hashCode(): Int {
                var result = status?.hashCode() ?: 0
                result = result * 31 + type.hashCode()
                result = result * 31 + (message?.hashCode() ?: 0)
                return result
            }

            override fun toString(): String = "Error(status=$status, type=$type, message=$message)"
        }
    }

    data class ToggleClaimCode(
        val data: ClaimCodeDataView
    ): ReferralProgressResult()

    sealed class FriendsProgress : ReferralProgressResult() {
        data object Loading : FriendsProgress()

        data class Success(val data: FriendsProgressDataView) : FriendsProgress()

        /**
         * Only type is required. The other fields are optional, and systemMessage is kept apart
         * from the user-facing message.
         */
        data class Error(
            val type: ResultError,
            val statusCode: Int? = null,
            val title: String? = null,
            val message: String? = null,
            val systemMessage: String? = null
        ) : FriendsProgress()
    }

    sealed class AccountBalance : ReferralProgressResult() {
        data object Loading : AccountBalance()

        data class Success(val dataView: AccountBalanceDataView) : AccountBalance()

        data class Error(
            val status: Int? = null,
            val type: ResultError,
            val message: String? = null
        ) : AccountBalance()
    }

    data object SeeAllFriendsProgress : ReferralProgressResult()

    data class RefereeInfo(val isEligible: Boolean) : ReferralProgressResult()

    sealed class InviteContact: ReferralProgressResult() {
        /**
         * Both Loading and Success carry the page number, so a consumer can tell which page a
         * result belongs to.
         */
        data class Loading(val page: Int): InviteContact()
        /**
         * dataView is typed List<Any>, so the compiler does not check the element types.
         */
        data class Success(val page: Int, val dataView: List<Any>) : InviteContact()
    }

    sealed class SocialShare : ReferralProgressResult() {
        data object Loading : SocialShare()

        data class Success(val dataView: SocialShareDataView) : SocialShare()

        data class Error(
            val status: Int? = null,
            val type: ResultError,
            val message: String? = null
        ) : SocialShare()
    }

    sealed class ClaimReward : ReferralProgressResult() {
        data object Loading : ClaimReward()

        /**
         * All three fields are required and have no defaults, so the rewards are always paired
         * with a uuid and an Int position.
         */
        data class Success(
            val rewards: ClaimedRewards,
            val uuid: String,
            val position: Int
        ) : ClaimReward()

        data class Error(
            val type: ResultError,
            val statusCode: Int? = null,
            val title: String? = null,
            val message: String? = null,
            val systemMessage: String? = null
        ) : ClaimReward()
    }
}
