/*
 * Rebuilds a domain Account from the cached account snapshot, copying the fields the cache keeps
 * and filling every other constructor slot with an empty string, 0L, null, an empty list or false.
 */
package media.idn.data.cache.mapper.account

import media.idn.data.cache.model.account.AccountCache
import media.idn.domain.model.account.Account

class AccountCacheToDomainMapper : (AccountCache) -> Account {

    override fun invoke(cache: AccountCache): Account {
        // Arguments are positional, so their order must track Account's constructor exactly; a
        // null cached avatar becomes an empty string.
        return Account(
            cache.username,
            cache.token,
            cache.refreshToken,
            cache.name,
            cache.avatar.orEmpty(),
            "",
            0L,
            "",
            cache.email,
            cache.phoneNumber,
            "",
            null,
            null,
            null,
            null,
            null,
            null,
            cache.permissions,
            cache.uuid,
            cache.status?.run {
                // A null cached status stays null; otherwise its four fields carry over unchanged.
                Account.Status(
                    userIdentity = userIdentity,
                    nextPage = nextPage,
                    activityOtp = activityOtp,
                    resetPasswordToken = resetPasswordToken,
                )
            },
            "",
            cache.age,
            "",
            "",
            0L,
            0L,
            "",
            null,
            emptyList(),
            false,
            "",
            cache.isPointHidden,
            cache.shortID,
        )
    }
}
