/*
 * Binds each Comment from a fixed list into one parent-comment row. The commenter's name falls
 * back to the username, the timestamp is formatted by formatDate, and the avatar image is loaded
 * with Coil.
 */
package com.alnonia.alnonia.ui.article

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.alnonia.alnonia.databinding.ItemCommentParentBinding
import com.alnonia.alnonia.models.obj.Comment
import com.alnonia.alnonia.util.formatDate

/** The comments under the article: the commenter's avatar and name, the comment and its date. */
class ArticleCommentAdapter(private val comments: List<Comment>) : RecyclerView.Adapter<ArticleCommentAdapter.ViewHolder>() {

    override fun getItemCount(): Int = comments.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(ItemCommentParentBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = comments[position]
        with(holder.binding) {
            // Shows the display name, or the username when there is no name. With no user, the
            // field stays empty.
            fullname.text = item.user?.name ?: item.user?.username
            comment.text = item.comment
            date.text = formatDate(item.createdAt)
            avatar.load(item.user?.avatar)
        }
    }

    class ViewHolder(val binding: ItemCommentParentBinding) : RecyclerView.ViewHolder(binding.root)
}
