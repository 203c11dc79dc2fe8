package com.alnonia.alnonia.di

import com.alnonia.alnonia.navigation.AppSettingDeeplinkRouting
import media.idn.core.util.link.IDNSchemeDeeplink
import media.idn.core.util.link.IDNSchemeDeeplinkQualifier
import org.koin.dsl.module

val appSettingSchemeDeeplinkModule = module {
    // One shared routing, made at start so the app-setting host is in the routing map before any
    // link is handled.
    single(createdAtStart = true) {
        AppSettingDeeplinkRouting().also {
            get<MutableMap<String, Any>>(IDNSchemeDeeplinkQualifier)[IDNSchemeDeeplink.Host.APP_SETTING.path] = it
        }
    }
}
