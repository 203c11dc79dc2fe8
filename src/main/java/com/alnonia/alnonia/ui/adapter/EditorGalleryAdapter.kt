/*
 * Binds a caller-owned list of gallery entries to a grid and sorts each entry into one of three
 * row kinds by its fields alone: a loading spinner, the "add" tile or a picture. Both the add tile
 * and pictures use the same item layout, so every bind re-sets all visibilities for the row's
 * kind. Check marks live in a set of positions kept apart from the list. A corner-box tap does not
 * change that set itself. It only reports the toggled value to the listener, and the set changes
 * only through setChecked or reset.
 */
package com.alnonia.alnonia.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.alnonia.alnonia.R
import com.alnonia.alnonia.databinding.ItemGalleryBinding
import com.alnonia.alnonia.databinding.ItemGalleryLoaderBinding
import com.alnonia.alnonia.models.obj.MediaGallery
import com.alnonia.alnonia.ui.editor.gallery.EditorGalleryListener
import com.alnonia.alnonia.ui.editor.gallery.dialog.DialogAddNewImage
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

/**
 * The editor's media gallery grid. The blank first entry is the "add" tile (it opens the sheet to
 * add a picture or a gallery), an entry named "loading" is the next page's spinner, the others are
 * pictures: a tap picks one, the corner box checks it.
 */
class EditorGalleryAdapter(
    private val context: Context,
    private val listener: EditorGalleryListener,
    private val medias: ArrayList<MediaGallery>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holds adapter positions, not media, so each mark belongs to whatever entry sits at that
     * index.
     */
    private val checked = mutableSetOf<Int>()

    /** Unchecks every picture. */
    fun reset() {
        checked.clear()
        // Rebinds every row, because any row may have been showing a checked box.
        notifyDataSetChanged()
    }

    /**
     * Adding an already-checked position is a no-op because this is a set. Only the one row is
     * rebound.
     */
    fun setChecked(con: Boolean, position: Int) {
        if (con) checked.add(position) else checked.remove(position)
        notifyItemChanged(position)
    }

    override fun getItemCount(): Int = medias.size

    /**
     * The "loading" test runs first, so an entry named "loading" is a spinner even if its other
     * fields are null. The add tile needs mediaId, name and url all null.
     */
    override fun getItemViewType(position: Int): Int {
        val media = medias[position]
        return when {
            media.name == "loading" -> TYPE_LOADING
            media.mediaId == null && media.name == null && media.url == null -> TYPE_ADD
            else -> TYPE_MEDIA
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == TYPE_LOADING) {
            LoadingHolder(ItemGalleryLoaderBinding.inflate(inflater, parent, false))
        } else {
            MediaHolder(ItemGalleryBinding.inflate(inflater, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Spinner rows have nothing to bind.
        if (holder !is MediaHolder) return
        val binding = holder.binding
        val media = medias[position]
        if (getItemViewType(position) == TYPE_ADD) {
            binding.cvPlus.visibility = View.VISIBLE
            binding.cvCover.visibility = View.GONE
            binding.rlChoose.visibility = View.GONE
            binding.tvName.visibility = View.GONE
            binding.pbLoading.visibility = View.GONE
            // The sheet needs an AppCompatActivity's fragment manager. With any other context the
            // tap does nothing.
            binding.clRoot.setOnClickListener {
                (context as? AppCompatActivity)?.let { activity ->
                    DialogAddNewImage(listener).show(activity.supportFragmentManager, "DialogAddNewImage")
                }
            }
            return
        }
        binding.cvPlus.visibility = View.GONE
        binding.cvCover.visibility = View.VISIBLE
        binding.rlChoose.visibility = View.VISIBLE
        binding.tvName.visibility = View.VISIBLE
        binding.pbLoading.visibility = View.GONE
        // Shows the caption, or the name when there is no caption.
        binding.tvName.text = media.caption ?: media.name
        // Loads the thumbnail, or the full url when there is none, and shows a grey fill if
        // loading fails.
        Glide.with(context).load(media.thumbnail ?: media.url)
            .apply(RequestOptions().centerCrop().error(R.color.md_grey_500))
            .into(binding.ivItemGallery)
        val isChecked = position in checked
        binding.ivChoose.isSelected = isChecked
        binding.clRoot.setOnClickListener { listener.onMediaClicked(media) }
        binding.rlChoose.setOnClickListener {
            // The position is read at tap time rather than captured at bind. The value sent is the
            // opposite of the current mark: if 3 is not in checked, a tap on row 3 sends true.
            val at = holder.bindingAdapterPosition
            if (at != RecyclerView.NO_POSITION) listener.onMediaChecked(media, at !in checked, at)
        }
    }

    class MediaHolder(val binding: ItemGalleryBinding) : RecyclerView.ViewHolder(binding.root)

    class LoadingHolder(binding: ItemGalleryLoaderBinding) : RecyclerView.ViewHolder(binding.root)

    companion object {
        private const val TYPE_ADD = 0
        private const val TYPE_MEDIA = 1
        private const val TYPE_LOADING = 2
    }
}
