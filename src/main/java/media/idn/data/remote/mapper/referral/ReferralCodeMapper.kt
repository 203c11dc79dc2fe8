/*
 * Wraps the response's code in a ReferralCode as a function-typed mapper; no other field is
 * copied.
 */
package media.idn.data.remote.mapper.referral

import media.idn.data.remote.model.referral.ReferralCodeResponse
import media.idn.domain.model.referral.ReferralCode

class ReferralCodeMapper : (ReferralCodeResponse) -> ReferralCode {
    override fun invoke(response: ReferralCodeResponse): ReferralCode = ReferralCode(code = response.code)
}
