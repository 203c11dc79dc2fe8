/*
 * Holds an embedded-post row's binding so bind code can reach its WebView.
 */
package media.idn.news.presentation.detail.view.content

import androidx.recyclerview.widget.RecyclerView
import media.idn.news.databinding.ViewNewsDetailWebviewBinding

class WebViewViewHolder(val binding: ViewNewsDetailWebviewBinding) : RecyclerView.ViewHolder(binding.root)
