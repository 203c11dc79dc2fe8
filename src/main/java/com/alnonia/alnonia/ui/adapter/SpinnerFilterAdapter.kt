/*
 * Lists place-picker rows, with each row's text built from its SpinnerFilter according to mode.
 * The same text is drawn and sent to the activity's onItemAction when the row is tapped. The
 * position is read at tap time, so a rebound row reports where it is now.
 */
package com.alnonia.alnonia.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alnonia.alnonia.R
import com.alnonia.alnonia.models.obj.SpinnerFilter
import com.alnonia.alnonia.ui.base.BaseActivity

/**
 * The place picker's rows ([mode] one of [ModeConstants]): a phone code shows as "+62 Indonesia".
 * A tap tells [listener] (sender 0) the row's text, the place and its position.
 */
class SpinnerFilterAdapter(
    private val items: List<SpinnerFilter>,
    private val mode: Int,
    private val listener: BaseActivity,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The modes are 0, 1 and 2. Only the code mode changes the row text. The state and city modes
     * show the name.
     */
    object ModeConstants {
        fun getState() = 0
        fun getCode() = 1
        fun getCity() = 2
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_spinner_filter, parent, false)
    ) {}

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        // Outside code mode, a null name shows as an empty row.
        val text = if (mode == ModeConstants.getCode()) "+${item.phoneCode} ${item.name}" else item.name.orEmpty()
        holder.itemView.findViewById<TextView>(R.id.tv_spinner_item).text = text
        holder.itemView.setOnClickListener {
            val at = holder.bindingAdapterPosition
            // The item is looked up again at tap time, so it matches the position sent.
            if (at != RecyclerView.NO_POSITION) listener.onItemAction(it, 0, text, items[at], at)
        }
    }
}
