package media.idn.domain.model.account.follow

import media.idn.domain.model.account.Account

/**
 * One page of a user's followers or followings; nextCursor is null on the last page.
 */
data class AccountFollow(
    val accounts: List<Account>,
    val nextCursor: String?,
)
