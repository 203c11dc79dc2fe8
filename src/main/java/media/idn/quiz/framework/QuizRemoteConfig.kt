package media.idn.quiz.framework

import media.idn.domain.interactor.appConfig.GetAppRemoteConfig
import media.idn.domain.model.appConfig.IRemoteConfig

/**
 * The quiz screens' remote config: whether the home list and the quiz detail show ads. Each flag
 * is read once, on first use, through [AdsEnabledProvider].
 */
sealed class QuizRemoteConfig : IRemoteConfig {

    class HomeAds(@JvmField val appConfig: GetAppRemoteConfig) : QuizRemoteConfig() {

        val isEnabled: Boolean by lazy { AdsEnabledProvider(this, 1).invoke() as Boolean }

        enum class KEY(override val key: String) : IRemoteConfig.Key {
            QUIZ_HOME_ADS(key = "quiz_home_ads"),
        }
    }

    class DetailAds(@JvmField val appConfig: GetAppRemoteConfig) : QuizRemoteConfig() {

        val isEnabled: Boolean by lazy { AdsEnabledProvider(this, 0).invoke() as Boolean }

        enum class KEY(override val key: String) : IRemoteConfig.Key {
            QUIZ_DETAIL_ADS(key = "quiz_detail_ads"),
        }
    }
}
