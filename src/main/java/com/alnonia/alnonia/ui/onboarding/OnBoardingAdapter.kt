/*
 * Feeds a pager with intro pages. The title and text arrays are read once at construction, and
 * page i shows element i of each.
 */
package com.alnonia.alnonia.ui.onboarding

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alnonia.alnonia.R

/** The intro's [pageCount] pages: a title and a text each, from the onboarding string arrays. */
class OnBoardingAdapter(context: Context, private val pageCount: Int) :
    RecyclerView.Adapter<OnBoardingAdapter.Page>() {

    /**
     * Both arrays must hold at least pageCount entries, because binding indexes them by position
     * directly.
     */
    private val titles = context.resources.getStringArray(R.array.onboarding_titles)
    private val texts = context.resources.getStringArray(R.array.onboarding_texts)

    class Page(view: android.view.View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.tv_onboarding_title)
        val text: TextView = view.findViewById(R.id.tv_onboarding_text)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Page(LayoutInflater.from(parent.context).inflate(R.layout.item_onboarding_page, parent, false))

    /**
     * The count comes from the caller, not from the arrays' lengths.
     */
    override fun getItemCount() = pageCount

    override fun onBindViewHolder(holder: Page, position: Int) {
        // For example, position 0 shows the first title and the first text.
        holder.title.text = titles[position]
        holder.text.text = texts[position]
    }
}
