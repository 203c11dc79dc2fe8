package media.idn.shortmovie.presentation.home.adapter

import androidx.recyclerview.widget.ListAdapter
import media.idn.core.base.IDataView

/**
 * Shows the rows the home's state holds now: the state keeps the whole list (later pages added to
 * the ones before), so it replaces what the adapter shows; null leaves it as it is.
 */
fun ListAdapter<IDataView, *>.append(items: List<IDataView>?) {
    items?.let { submitList(it) }
}
