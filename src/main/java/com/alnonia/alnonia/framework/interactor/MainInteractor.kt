/*
 * Groups eight use cases and the ForceLogout remote-config entry into one read-only value, so a
 * consumer can take them as a single constructor argument; it does no work itself.
 */
package com.alnonia.alnonia.framework.interactor

import media.idn.core.framework.CoreRemoteConfig
import media.idn.domain.interactor.account.GetAccount
import media.idn.domain.interactor.account.RemoveAccount
import media.idn.domain.interactor.appConfig.GetForceUpdateConfig
import media.idn.domain.interactor.appConfig.GetGeofenceConfig
import media.idn.domain.interactor.appConfig.GetLoggerWhitelist
import media.idn.domain.interactor.appConfig.HomeHighlightCreateContentConfig
import media.idn.domain.interactor.article.config.GetArticleCommunityWriterConfig
import media.idn.domain.interactor.auth.LoadAuth

/**
 * As a data class it gets equals, hashCode and copy over all nine properties, so copy can replace
 * one dependency and keep the rest.
 */
data class MainInteractor(
    val forceLogoutConfig: CoreRemoteConfig.ForceLogout,
    val accountUseCase: GetAccount,
    val getArticleCommunityWriterConfig: GetArticleCommunityWriterConfig,
    val updateConfig: GetForceUpdateConfig,
    val getGeofenceConfig: GetGeofenceConfig,
    val getLoggerWhitelist: GetLoggerWhitelist,
    val onboardingUseCase: HomeHighlightCreateContentConfig,
    val authUseCase: LoadAuth,
    val removeAccount: RemoveAccount
)
