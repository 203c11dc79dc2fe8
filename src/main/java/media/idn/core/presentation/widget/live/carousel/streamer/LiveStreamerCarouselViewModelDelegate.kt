/*
 * A property delegate that gives a view group a LiveStreamerCarouselViewModel resolved through
 * Koin. The view model is kept in the activity's ViewModelStore, using the activity's creation
 * extras and Koin scope, and is then cached in this delegate.
 */
package media.idn.core.presentation.widget.live.carousel.streamer

import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.viewmodel.resolveViewModel

@OptIn(KoinInternalApi::class)
internal class LiveStreamerCarouselViewModelDelegate : ReadOnlyProperty<ViewGroup, LiveStreamerCarouselViewModel> {
    private var viewModel: LiveStreamerCarouselViewModel? = null

    /**
     * Casting the context throws ClassCastException when it is not a FragmentActivity; after the
     * first successful lookup, the cached instance is returned without going back to the store.
     */
    override fun getValue(thisRef: ViewGroup, property: KProperty<*>): LiveStreamerCarouselViewModel =
        viewModel ?: (thisRef.context as FragmentActivity).let { activity ->
            resolveViewModel(
                LiveStreamerCarouselViewModel::class,
                viewModelStore = activity.viewModelStore,
                extras = activity.defaultViewModelCreationExtras,
                qualifier = null,
                scope = activity.getKoinScope(),
                parameters = null,
            ).also { viewModel = it }
        }
}
