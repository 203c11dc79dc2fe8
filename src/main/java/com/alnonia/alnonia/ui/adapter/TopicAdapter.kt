/*
 * Backs the topic dropdown with a caller-owned list, read directly by getCount, getItem and
 * getView. Its filter ignores the typed text: performFiltering returns the full list and
 * publishResults just redraws. Choosing a topic writes its name into the field through
 * convertResultToString.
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
import com.alnonia.alnonia.models.obj.TopicE

/**
 * The topics of the article editor's topic field (an AutoCompleteTextView's dropdown), each shown
 * by its name in [layout]; the dropdown always lists them all.
 */
class TopicAdapter(
    context: Context,
    private val layout: Int,
    private val topics: ArrayList<TopicE>
) : ArrayAdapter<TopicE>(context, layout, topics) {

    override fun getCount(): Int = topics.size

    /**
     * An out-of-range position gives null rather than throwing.
     */
    override fun getItem(position: Int): TopicE? = topics.getOrNull(position)

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // A recycled row is reused when given. The layout must contain tvTopicName.
        val view = convertView ?: LayoutInflater.from(context).inflate(layout, parent, false)
        view.findViewById<TextView>(R.id.tvTopicName).text = topics[position].name
        return view
    }

    override fun getFilter(): Filter = object : Filter() {
        override fun performFiltering(constraint: CharSequence?): FilterResults =
            FilterResults().apply {
                values = topics
                count = topics.size
            }

        override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
            notifyDataSetChanged()
        }

        override fun convertResultToString(resultValue: Any?): CharSequence =
            (resultValue as? TopicE)?.name.orEmpty()
    }
}
