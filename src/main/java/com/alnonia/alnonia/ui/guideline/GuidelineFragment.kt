/*
 * Shows the writer guideline as a list. Once the view exists, it collects the repository's
 * guideline flow on the view lifecycle's scope and puts in a new adapter for each successful
 * emission. The link listener comes from newInstance, or failing that from the parent fragment or
 * host context at attach time. Rows call it on tap.
 */
package com.alnonia.alnonia.ui.guideline

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alnonia.alnonia.R
import kotlinx.coroutines.launch
import media.idn.domain.model.Result
import media.idn.domain.model.user.GuidelineArticle
import media.idn.domain.repository.user.IUserRepository
import org.koin.android.ext.android.inject

/**
 * The writer guideline's articles (from the user repository), one row each; a tap hands the
 * article's link to the [OnUrlClickListener] the fragment was made with.
 */
class GuidelineFragment : Fragment() {

    /**
     * Set by newInstance before attach. A fragment the system recreates through its no-argument
     * constructor starts with null here, and onAttach then fills it in.
     */
    private var listener: OnUrlClickListener? = null
    private val userRepository: IUserRepository by inject()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A listener passed through newInstance is kept. Only a null one is replaced, with the
        // parent fragment tried before the context.
        if (listener == null) listener = parentFragment as? OnUrlClickListener ?: context as? OnUrlClickListener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_guideline, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val list = view.findViewById<RecyclerView>(R.id.rv_guideline)
        list.layoutManager = LinearLayoutManager(requireContext())
        // Bound to the view's lifecycle, so collection stops when the view is destroyed. Error and
        // other results leave the list as it was.
        viewLifecycleOwner.lifecycleScope.launch {
            userRepository.getWriterGuidelineArticles(1).collect { result ->
                if (result is Result.Success) list.adapter = Rows(result.data)
            }
        }
    }

    /**
     * An inner class, so each row reads the fragment's current listener at tap time.
     */
    private inner class Rows(private val articles: List<GuidelineArticle>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_guideline, parent, false)
        ) {}

        override fun getItemCount() = articles.size

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val article = articles[position]
            holder.itemView.findViewById<TextView>(R.id.tv_guideline_title).text = article.title
            // With no listener found, the tap does nothing.
            holder.itemView.setOnClickListener { listener?.onUrlClick(article.url) }
        }
    }

    companion object {
        fun newInstance(listener: OnUrlClickListener) = GuidelineFragment().apply { this.listener = listener }
    }
}
