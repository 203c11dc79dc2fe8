/*
 * Lists the editorial team in a bottom sheet, each row reusing the comment row layout: the name,
 * the status in the comment slot and the username in the date slot. create() is the only place
 * where the editors and the listener are set. Tapping a row asks the listener to open that user's
 * profile and then closes the sheet.
 */
package com.alnonia.alnonia.ui.article

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.alnonia.alnonia.databinding.BottomsheetEditorialsBinding
import com.alnonia.alnonia.databinding.ItemCommentParentBinding
import com.alnonia.alnonia.models.obj.User
import com.alnonia.alnonia.ui.BaseBottomSheetDialogFragment

/** The article's editorial team in a sheet; a tap on one opens their profile. */
class EditorsDialog : BaseBottomSheetDialogFragment() {

    private var editors: List<User> = emptyList()
    private var listener: ArticleDetailListener? = null
    /**
     * Set in onCreateView and cleared in onDestroyView, so the sheet does not hold the view after
     * it is destroyed.
     */
    private var binding: BottomsheetEditorialsBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return BottomsheetEditorialsBinding.inflate(inflater, container, false).also { binding = it }.root
    }

    override fun setupViews() {
        // Returns early and wires nothing when the binding is not set.
        val binding = binding ?: return
        binding.imgDown.setOnClickListener { dismiss() }
        binding.recyclerViewEditorial.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerViewEditorial.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount(): Int = editors.size

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                val item = ItemCommentParentBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                // The row's binding is kept in the item view's tag and read back in
                // onBindViewHolder, because an anonymous holder has no field to hold it.
                return object : RecyclerView.ViewHolder(item.root) {}.also { it.itemView.tag = item }
            }

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                val editor = editors[position]
                (holder.itemView.tag as ItemCommentParentBinding).apply {
                    fullname.text = editor.name
                    comment.text = editor.status
                    date.text = editor.username
                    avatar.load(editor.avatar)
                }
                holder.itemView.setOnClickListener {
                    // A user with no username opens no profile, but the sheet still closes.
                    editor.username?.let { listener?.openProfile(it) }
                    dismiss()
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    companion object {
        const val tag = "EditorsDialog"

        fun create(editorsList: List<*>, itemClickListener: ArticleDetailListener) = EditorsDialog().apply {
            // Items that are not User are dropped, so a list holding other objects gives an empty
            // sheet.
            editors = editorsList.filterIsInstance<User>()
            listener = itemClickListener
        }
    }
}
