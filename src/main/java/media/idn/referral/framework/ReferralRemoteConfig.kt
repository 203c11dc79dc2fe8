package media.idn.referral.framework

import media.idn.domain.interactor.appConfig.GetAppRemoteConfig
import media.idn.domain.model.appConfig.IRemoteConfig
import org.json.JSONObject

/**
 * The referral screens' remote config: the confetti of the rewards-claimed dialog and whether the
 * progress page offers to invite phone contacts.
 */
sealed class ReferralRemoteConfig : IRemoteConfig {

    class ClaimRewards(private val appConfig: GetAppRemoteConfig) : ReferralRemoteConfig() {

        /** The confetti animation's address; empty when the entry has none. */
        val confettiLottie: String by lazy {
            appConfig.fetch(KEY.REFERRAL_CLAIM_REWARDS)
            runCatching { JSONObject(appConfig.getString()!!).optString("confetti_lottie") }.getOrDefault("")
        }

        enum class KEY(override val key: String) : IRemoteConfig.Key {
            REFERRAL_CLAIM_REWARDS(key = "referral_claim_rewards"),
        }
    }

    class SectionContact(private val appConfig: GetAppRemoteConfig) : ReferralRemoteConfig() {

        fun showInviteFriend(): Boolean {
            appConfig.fetch(KEY.REFERRAL_SECTION_CONTACT)
            return GetAppRemoteConfig.getBoolean(appConfig)
        }

        enum class KEY(override val key: String) : IRemoteConfig.Key {
            REFERRAL_SECTION_CONTACT(key = "referral_section_contact"),
        }
    }
}
