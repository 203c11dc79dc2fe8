/*
 * Resolves a SplitInstallManager from Koin on first read of koinLazy, passing the optional f as
 * the parameter source and taking the holder's own scope when it is a scope component, otherwise
 * Koin's root scope.
 */
package media.idn.overview.utils

import com.google.android.play.core.splitinstall.SplitInstallManager
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.mp.KoinPlatformTools

/**
 * Lazily resolves a [SplitInstallManager] from Koin.
 */
@OptIn(KoinInternalApi::class)
internal class KoinLazyHolder(
    f: (() -> ParametersHolder)? = null
) : KoinComponent {
    /**
     * The lazy mode comes from Koin's platform default, so locking on first resolution follows
     * that setting.
     */
    val koinLazy = lazy(KoinPlatformTools.defaultLazyMode()) {
        val scope = (this as? KoinScopeComponent)?.scope ?: this.getKoin().scopeRegistry.rootScope
        scope.get<SplitInstallManager>(SplitInstallManager::class, null, f)
    }
}
