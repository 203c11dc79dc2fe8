package media.idn.explore.presentation.explore

import androidx.lifecycle.LifecycleOwner
import media.idn.explore.presentation.explore.adapter.EventsSectionAdapter

/** Makes the adapters of the explore tab's sections. */
internal object ExploreAdapterFactory {

    /**
     * The headline events carousel; its autoplay follows [lifecycleOwner]. [dispatcher] is the
     * tab's view model the section belongs to.
     */
    fun headline(dispatcher: ExploreViewModel, lifecycleOwner: LifecycleOwner): EventsSectionAdapter =
        EventsSectionAdapter(lifecycleOwner)
}
