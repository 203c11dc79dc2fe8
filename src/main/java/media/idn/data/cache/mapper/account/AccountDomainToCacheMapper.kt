/*
 * Shrinks a domain Account into the AccountCache form that is stored, keeping identity, tokens,
 * contact data, permissions, age, status, point visibility and shortID and dropping everything
 * else.
 */
package media.idn.data.cache.mapper.account

import media.idn.data.cache.model.account.AccountCache
import media.idn.domain.model.account.Account

class AccountDomainToCacheMapper : (Account) -> AccountCache {

    override fun invoke(domain: Account): AccountCache {
        // A null domain age is stored as 0.
        return AccountCache(
            username = domain.username,
            token = domain.token,
            refreshToken = domain.refreshToken,
            name = domain.name,
            avatar = domain.avatar,
            permissions = domain.permissions,
            uuid = domain.uuid,
            email = domain.email,
            phoneNumber = domain.phoneNumber,
            age = domain.age ?: 0,
            status = domain.status?.run {
                // When status is present, its userIdentity and nextPage must be non-null, or the
                // !! throws a NullPointerException.
                AccountCache.Status(
                    userIdentity = userIdentity!!,
                    nextPage = nextPage!!,
                    activityOtp = activityOtp,
                    resetPasswordToken = resetPasswordToken,
                )
            },
            isPointHidden = domain.isPointsHidden,
            shortID = domain.shortID,
        )
    }
}
