package ad

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Filter
import android.widget.TextView
import com.alnonia.alnonia.models.obj.User

/**
 * The suggestions of a mention field: each user by name. The field fills the list with the
 * backend's answer to what is typed, so the filter keeps every user it was given.
 */
class MentionAdapter(context: Context) :
    ArrayAdapter<User>(context, android.R.layout.simple_dropdown_item_1line, ArrayList()) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = super.getView(position, convertView, parent) as TextView
        view.text = getItem(position)?.name
        return view
    }

    override fun getFilter(): Filter = object : Filter() {
        override fun performFiltering(constraint: CharSequence?) = FilterResults().apply { count = this@MentionAdapter.count }

        override fun publishResults(constraint: CharSequence?, results: FilterResults?) = notifyDataSetChanged()

        override fun convertResultToString(resultValue: Any?): CharSequence = (resultValue as? User)?.name ?: ""
    }
}
