/*
 * Registers one shared UserProfileManager in Koin, with all four constructor arguments resolved
 * from the container.
 */
package media.idn.core.util.user

import org.koin.dsl.module

val userModule = module {
    single {
        UserProfileManager(
            context = get(),
            accountRepository = get(),
            generatedUuidAppConfig = get(),
            appBuildConfig = get(),
        )
    }
}
