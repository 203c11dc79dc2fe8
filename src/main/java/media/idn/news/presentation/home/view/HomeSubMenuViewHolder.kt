/*
 * Wraps a sub-menu layout binding as a RecyclerView row holder, exposing the binding internally
 * for callers to fill.
 */
package media.idn.news.presentation.home.view

import androidx.recyclerview.widget.RecyclerView

import media.idn.core.databinding.ViewCommonSubMenuBinding

internal class HomeSubMenuViewHolder(internal val binding: ViewCommonSubMenuBinding) :
    RecyclerView.ViewHolder(binding.root)
