/*
 * Shows the camera effects in a DiffUtil-backed list. Rows match by uuid and redraw when any field
 * differs, so moving the selection rebinds both the old and the new row. A tap reports only the
 * row's position.
 */
package media.idn.live.presentation.cameraEffects

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import media.idn.live.R
import media.idn.live.databinding.ViewCameraEffectItemBinding

/** The effects in a row: icon and name, the selected one outlined; a tap gives its position. */
class CameraEffectAdapter(
    private val onClick: (position: Int) -> Unit,
) : ListAdapter<CameraEffectDataView.Filter, CameraEffectAdapter.ViewHolder>(Diff) {

    class ViewHolder(val binding: ViewCameraEffectItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
        ViewCameraEffectItemBinding.bind(
            LayoutInflater.from(parent.context).inflate(R.layout.view_camera_effect_item, parent, false)
        )
    )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        with(holder.binding) {
            imageView.setImageResource(item.icon)
            labelText.text = item.name
            val selected = item.state == CameraEffectDataView.Filter.State.Selected
            // The width is reset to 0 for rows that are not selected, because a recycled holder
            // keeps the last width bound to it.
            cardView.strokeWidth = if (selected) root.resources.getDimensionPixelSize(R.dimen.camera_effect_selected_stroke) else 0
            root.isSelected = selected
            // The position is read at tap time, so it stays right after rows move. It is
            // RecyclerView.NO_POSITION (-1) once the holder has left the adapter, and it is passed
            // on as it is.
            root.setOnClickListener { onClick(holder.bindingAdapterPosition) }
        }
    }

    private object Diff : DiffUtil.ItemCallback<CameraEffectDataView.Filter>() {
        override fun areItemsTheSame(oldItem: CameraEffectDataView.Filter, newItem: CameraEffectDataView.Filter) =
            oldItem.uuid == newItem.uuid

        override fun areContentsTheSame(oldItem: CameraEffectDataView.Filter, newItem: CameraEffectDataView.Filter) =
            oldItem == newItem
    }
}
