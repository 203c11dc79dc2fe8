package media.idn.core.presentation.widget.live.carousel.streamer

import media.idn.navigation.ILiveRouter
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.mp.KoinPlatformTools

/**
 * Koin component that exposes the live router as a lazily resolved value.
 */
internal class LiveRouterKoinComponent(parameters: (() -> ParametersHolder)?) :
    KoinComponent {
    /**
     * The lookup runs once, on first read of value, using Koin's default lazy thread-safety mode.
     */
    val router: Lazy<ILiveRouter> =
        lazy(KoinPlatformTools.defaultLazyMode(), LiveRouterKoinLookup(this, null, parameters))
}
