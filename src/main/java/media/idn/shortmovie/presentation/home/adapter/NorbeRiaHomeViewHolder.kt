/*
 * Holds the inflated NorbeRia home row binding so an adapter can bind data through it.
 */
package media.idn.shortmovie.presentation.home.adapter

import androidx.recyclerview.widget.RecyclerView
import media.idn.norberia.databinding.ViewNorbeRiaHomeBinding

class NorbeRiaHomeViewHolder(
  val binding: ViewNorbeRiaHomeBinding,
) : RecyclerView.ViewHolder(binding.root)
