/*
 * Supplies the subscription package view model to a view by looking it up once through Koin in the
 * activity that hosts the view, using that activity's ViewModelStore, creation extras and Koin
 * scope. The result is cached in the delegate, so each later read returns the same instance
 * without a new lookup.
 */
package media.idn.core.presentation.widget.subscription

import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.viewmodel.resolveViewModel

@OptIn(KoinInternalApi::class)
internal class ViewModelDelegate :
    ReadOnlyProperty<ViewGroup, SubscriptionPackageViewModel> {

    /**
     * Stays null until the first read; one delegate serves one view instance.
     */
    private var cachedViewModel: ViewModel? = null

    override fun getValue(
        thisRef: ViewGroup,
        property: KProperty<*>
    ): SubscriptionPackageViewModel {
        if (cachedViewModel == null) {
            // The view's context is cast directly, so a view inflated with a non-activity context
            // throws ClassCastException here.
            val storeOwner = thisRef.context as FragmentActivity
            // Because the activity's store is used, the view model lives as long as that store
            // rather than as long as the view.
            val viewModelStore = storeOwner.viewModelStore
            val extras = storeOwner.defaultViewModelCreationExtras
            val koinScope = storeOwner.getKoinScope()
            cachedViewModel = resolveViewModel(
                SubscriptionPackageViewModel::class,
                viewModelStore,
                extras = extras,
                qualifier = null,
                scope = koinScope,
                parameters = null
            )
        }
        // Safe to cast because the only value ever cached is the one requested by this class.
        return cachedViewModel as SubscriptionPackageViewModel
    }
}
