/*
 * Builds one of three home-screen adapters, chosen by kind, and returns it as Any for the caller
 * to cast. The third choice chains the fragment's series and hero adapters, in that order, in one
 * shared view-type space.
 */
package media.idn.shortmovie.presentation.home

import androidx.recyclerview.widget.ConcatAdapter
import media.idn.shortmovie.presentation.home.adapter.NorbeRiaHomeAdapter
import media.idn.shortmovie.presentation.home.adapter.NorbeRiaHomeSectionAdapter

class NorbeRiaHomeAdapterFactory(
    private val fragment: NorbeRiaHomeFragment,
    // 0: item adapter, 1: section adapter, otherwise: the concatenated adapter
    private val kind: Int,
) : () -> Any {
    override fun invoke(): Any =
        when (kind) {
            0 -> NorbeRiaHomeAdapter(fragment)
            // Reading viewLifecycleOwner throws before the fragment's view exists, so kind 1 must
            // be built after the view is created.
            1 -> NorbeRiaHomeSectionAdapter(fragment.viewLifecycleOwner, fragment)
            else ->
                ConcatAdapter(
                    ConcatAdapter.Config.Builder()
                        .setIsolateViewTypes(false)
                        .build(),
                    fragment.seriesAdapter.value,
                    fragment.heroAdapter.value,
                )
        }
}
