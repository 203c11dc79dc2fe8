/*
 * Maps account API responses to the domain Account and AccountFollow, field by field, and builds
 * the nested city, province, country, status, general type and referral types inline.
 */
package media.idn.data.remote.mapper.account

import media.idn.data.remote.model.account.AccountFollowResponse
import media.idn.data.remote.model.account.AccountResponse
import media.idn.domain.model.account.Account
import media.idn.domain.model.account.ReferralProgram
import media.idn.domain.model.account.follow.AccountFollow

/**
 * Account answers in their domain form. Fields the API leaves out become empty text, an empty
 * permission list or false.
 */
object AccountMapper {

    /**
     * Only some fields get defaults. Missing username, token, refreshToken, name, avatar and
     * userStatus become empty text, permissions become an empty list, and isVerified and
     * isPointsHidden become false. Everything else, such as email, birthDate and the validity
     * flags, passes through as given, nulls included. isPointsHidden is read from isPointHidden.
     */
    fun toAccount(response: AccountResponse): Account = Account(
        username = response.username.orEmpty(),
        token = response.token.orEmpty(),
        refreshToken = response.refreshToken.orEmpty(),
        name = response.name.orEmpty(),
        avatar = response.avatar.orEmpty(),
        description = response.description,
        birthDate = response.birthDate,
        birthDateLegacy = response.birthDateLegacy,
        email = response.email,
        phoneNumber = response.phoneNumber,
        gender = response.gender,
        isEmailValid = response.isEmailValid,
        isPhoneValid = response.isPhoneValid,
        isPasswordEmpty = response.isPasswordEmpty,
        city = response.city?.let { Account.City(it.name, it.slug) },
        province = response.province?.let { Account.Province(it.name, it.slug) },
        country = response.country?.let { Account.Country(it.name, it.slug) },
        permissions = response.permissions.orEmpty(),
        uuid = response.uuid,
        status = response.status?.let {
            // Built only when the response has a status block. Its four values pass through as
            // given.
            Account.Status(it.userIdentity, it.nextPage, it.activityOtp, it.resetPasswordToken)
        },
        cover = response.cover,
        age = response.age,
        acquisitionType = response.acquisitionType,
        registrationDateLegacy = response.registrationDateLegacy,
        registrationDate = response.registrationDate,
        lastLogin = response.lastLogin,
        signUpFrom = response.signUpFrom,
        generalType = response.generalType?.let { Account.UserGeneralType(it.name, it.slug) },
        roles = response.roles,
        isVerified = response.isVerified ?: false,
        userStatus = response.userStatus.orEmpty(),
        isPointsHidden = response.isPointHidden ?: false,
        shortID = response.shortID,
        referralProgram = response.referralProgram?.let {
            // A missing referral flag counts as false. For example, eligible null, claimable true
            // and claimed null give false, true, false. slug and code pass through.
            ReferralProgram(it.slug, it.code, it.isEligible ?: false, it.isClaimable ?: false, it.isClaimed ?: false)
        }
    )

    /**
     * Every followed account goes through toAccount in the response's order. nextCursor is passed
     * on unchanged.
     */
    fun toAccountFollow(response: AccountFollowResponse): AccountFollow =
        AccountFollow(response.accounts.map(::toAccount), response.nextCursor)
}
