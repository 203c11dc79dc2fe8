package media.idn.domain.interactor.article.config

import com.google.gson.JsonObject
import media.idn.domain.model.appConfig.AppBuildConfig
import media.idn.domain.model.getData
import media.idn.domain.repository.account.IAccountRepository
import media.idn.domain.repository.appconfig.IAppConfigRepository
import media.idn.domain.repository.article.IArticleConfigRepository
import media.idn.domain.util.GsonUtil

/*
 * The news remote configs. Each gives this build's entry of its key as JSON, or null when there is
 * none; the ones given an account repository also give null when the entry is switched off for
 * the signed-in account.
 */

private fun remoteConfigJson(appConfigRepository: IAppConfigRepository, key: String): JsonObject? =
    GsonUtil.toJsonObject(appConfigRepository.getRemoteAppConfig(key).data.configByBuildType)

private fun enabledRemoteConfigJson(
    appConfigRepository: IAppConfigRepository,
    accountRepository: IAccountRepository,
    key: String,
): JsonObject? {
    val remoteConfig = appConfigRepository.getRemoteAppConfig(key).data
    val account = accountRepository.getAccount().getData()
    if (!remoteConfig.isConfigEnabled(account, true)) return null
    return GsonUtil.toJsonObject(remoteConfig.configByBuildType)
}

/**
 * The adult content warning on the news detail page. The stored acceptance of the warning lives
 * in [articleConfigRepository]; the config itself needs only remote config and account.
 */
fun journeyNewsDetailWarningConfig(
    appConfigRepository: IAppConfigRepository,
    accountRepository: IAccountRepository,
    articleConfigRepository: IArticleConfigRepository,
): JsonObject? = enabledRemoteConfigJson(appConfigRepository, accountRepository, "article_adult_warning")

/**
 * The suggestion shown when the reader steps back from an article; [appBuildConfig] is the build
 * the config is read for.
 */
fun journeyNewsBackStepSuggestionConfig(
    appConfigRepository: IAppConfigRepository,
    accountRepository: IAccountRepository,
    appBuildConfig: AppBuildConfig,
): JsonObject? = enabledRemoteConfigJson(appConfigRepository, accountRepository, "article_back_step_suggestion")

fun articleCommunityWriterConfig(
    accountRepository: IAccountRepository,
    appConfigRepository: IAppConfigRepository,
): JsonObject? = enabledRemoteConfigJson(appConfigRepository, accountRepository, "article_community_writer")

fun newsDetailRelateSwipeConfig(
    appConfigRepository: IAppConfigRepository,
    accountRepository: IAccountRepository,
): JsonObject? = enabledRemoteConfigJson(appConfigRepository, accountRepository, "article_related_swipe_gesture")

fun newsDetailAdsRemoteConfig(
    appConfigRepository: IAppConfigRepository,
): JsonObject? = remoteConfigJson(appConfigRepository, "article_detail_ads")

fun newsDetailPreviewConfig(
    accountRepository: IAccountRepository,
    appConfigRepository: IAppConfigRepository,
): JsonObject? = enabledRemoteConfigJson(appConfigRepository, accountRepository, "article_detail_preview_article")

/**
 * The swipe gestures between articles on the news detail page.
 */
fun newsSwipeGestureConfig(
    accountRepository: IAccountRepository,
    appConfigRepository: IAppConfigRepository,
    articleConfigRepository: IArticleConfigRepository,
): JsonObject? = enabledRemoteConfigJson(appConfigRepository, accountRepository, "article_swipe_gesture")
