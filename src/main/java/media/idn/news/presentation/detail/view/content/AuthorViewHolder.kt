/*
 * Holds an author row binding so an adapter can reach its views.
 */
package media.idn.news.presentation.detail.view.content

import androidx.recyclerview.widget.RecyclerView
import media.idn.news.databinding.ViewNewsDetailAuthorBinding

class AuthorViewHolder(val binding: ViewNewsDetailAuthorBinding) : RecyclerView.ViewHolder(binding.root)
