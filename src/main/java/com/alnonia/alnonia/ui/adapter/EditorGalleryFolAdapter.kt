/*
 * Backs a gallery dropdown with a caller-owned list, which getCount, getItem and getView read
 * directly. Its filter ignores the typed text and always hands back the whole list, and publishing
 * only triggers a redraw. When a gallery is picked, convertResultToString writes its name into the
 * field.
 */
package com.alnonia.alnonia.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Filter
import android.widget.TextView
import com.alnonia.alnonia.R
import com.alnonia.alnonia.models.obj.Galleries

/**
 * The galleries of the editor's gallery dropdowns (an AutoCompleteTextView's list), each shown by
 * its name in [layout]. The dropdown always lists every gallery, whatever the field holds.
 */
class EditorGalleryFolAdapter(
    context: Context,
    private val layout: Int,
    private val galleries: ArrayList<Galleries>
) : ArrayAdapter<Galleries>(context, layout, galleries) {

    override fun getCount(): Int = galleries.size

    /**
     * An out-of-range position yields null instead of throwing.
     */
    override fun getItem(position: Int): Galleries? = galleries.getOrNull(position)

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // Reuses the recycled row when there is one. The layout must contain tvFilter.
        val view = convertView ?: LayoutInflater.from(context).inflate(layout, parent, false)
        view.findViewById<TextView>(R.id.tvFilter).text = galleries[position].name
        return view
    }

    override fun getFilter(): Filter = object : Filter() {
        override fun performFiltering(constraint: CharSequence?): FilterResults =
            FilterResults().apply {
                values = galleries
                count = galleries.size
            }

        override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
            notifyDataSetChanged()
        }

        override fun convertResultToString(resultValue: Any?): CharSequence =
            (resultValue as? Galleries)?.name.orEmpty()
    }
}
