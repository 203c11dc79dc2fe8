/*
 * Reports whether ads are enabled by reading one boolean from a remote config chosen by mode each
 * time it is invoked. Mode 0 requires a QuizRemoteConfig.DetailAds and fetches the QUIZ_DETAIL_ADS
 * key; any other mode requires a HomeAds and fetches QUIZ_HOME_ADS. The result is boxed as a
 * Boolean because Function0 returns Object.
 */
package media.idn.quiz.framework;

import kotlin.jvm.functions.Function0;

import media.idn.domain.interactor.appConfig.GetAppRemoteConfig;

public final class AdsEnabledProvider implements Function0 {
    public final int mode;
    public final QuizRemoteConfig config;

    public AdsEnabledProvider(QuizRemoteConfig quizRemoteConfig, int mode) {
        this.mode = mode;
        this.config = quizRemoteConfig;
    }

    @Override
    public final Object invoke() {
        boolean enabled;
        switch (this.mode) {
            case 0:
                // The cast throws ClassCastException if the config passed to the constructor does
                // not match the mode.
                QuizRemoteConfig.DetailAds detailAds = (QuizRemoteConfig.DetailAds) this.config;
                // fetch is called with the key before getBoolean reads from the same appConfig
                // object, and the code relies on that order.
                detailAds.appConfig.fetch(QuizRemoteConfig.DetailAds.KEY.QUIZ_DETAIL_ADS);
                enabled = GetAppRemoteConfig.getBoolean(detailAds.appConfig);
                break;
            default:
                QuizRemoteConfig.HomeAds homeAds = (QuizRemoteConfig.HomeAds) this.config;
                homeAds.appConfig.fetch(QuizRemoteConfig.HomeAds.KEY.QUIZ_HOME_ADS);
                enabled = GetAppRemoteConfig.getBoolean(homeAds.appConfig);
                break;
        }
        return Boolean.valueOf(enabled);
    }
}
